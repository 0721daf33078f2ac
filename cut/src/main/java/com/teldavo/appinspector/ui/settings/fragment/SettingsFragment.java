        return (EventLogger) ((LazyValue) this.lazyViewModel).getValue();
        PrefsHelper manager = preferenceManager;
        // The preference manager exists only after super.onCreate, so an earlier call fails here.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        Context context = k();
        // Inflate the preference hierarchy from XML without committing edits meanwhile.
        manager.noCommit = true;
        XmlPreferenceInflater inflater = new XmlPreferenceInflater(context, manager);
        XmlResourceParser xml = context.getResources().getXml(2132148227);
        PreferenceGroup group;
        try {
            group = inflater.inflate(xml);
        } finally {
            // Closed in finally so the parser is released even when inflation throws.
            xml.close();
        PreferenceScreen screen = (PreferenceScreen) group;
        Preference preference = screen;
        preference.k(manager);
        // Edits held back while noCommit was set are written in one apply(), before noCommit is
        // cleared.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) manager.editor;
        if (editor != null) {
            editor.apply();
        manager.noCommit = false;
        // With a rootKey, only that nested screen is shown. A key naming anything other than a
        // PreferenceScreen throws.
        if (rootKey != null) {
            preference = screen.y(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey,
                        " is not a PreferenceScreen"));
        PreferenceScreen targetScreen = (PreferenceScreen) preference;
        PrefsHelper currentManager = preferenceManager;
        PreferenceGroup oldScreen = (PreferenceScreen) currentManager.preferenceScreen;
        // Setting the same screen again changes nothing and queues no rebind.
        if (targetScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.n();
            currentManager.preferenceScreen = targetScreen;
            if (targetScreen != null) {
                hasPreferences = true;
                // Request a rebind of the list once the new screen is set.
                if (initialized) {
                    Handler handler = this.handler;
                    // The hasMessages check keeps at most one rebind message queued, however often
                    // this runs.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
        }
        }
        }
        // Runs once per category because w is set first. Removing the task before posting it keeps
        // a single refresh queued.
        if (adsCategory != null && !adsCategory.w) {
            adsCategory.w = true;
            PreferenceListAdapter adapter = adsCategory.G;
            if (adapter != null) {
                Handler adapterHandler = adapter.handler;
                RefreshTask refreshTask = adapter.refreshTask;
                adapterHandler.removeCallbacks(refreshTask);
                adapterHandler.post(refreshTask);
            }
        }
        }
        }
        }
        }
    }
}
