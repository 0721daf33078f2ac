/*
 * Holds two untyped fields, target and cache, whose types depend on which constructor and kind
 * built the instance, and each method casts them to the pair it expects. The pairs include two
 * TreeMaps of rules, an F_2 with an EventHandler, a BoundsCallback with one reusable BoundFlags, a
 * Context with a lazily filled backend map, a database, a PreferenceGroup with its adapter, a
 * ConsentHolder with a Handler, and a ki with a ResumableContinuation. Calling a method on an
 * instance built for a different pair fails with ClassCastException.
 */
import app.appset.AppSetInfo;
import app.callbacks.FailureRunnable;
import app.coroutines.ResumableContinuation;
import app.db.BaseDatabase;
import app.db.SqlQuery;
import app.dbutil.DbUtils;
import app.defaults.KeyTable;
import app.events.EventTarget;
import app.events.ForwardedEvent;
import app.events.ValueEvent;
import app.handlers.EventHandler;
import app.layout.BoundFlags;
import app.layout.BoundsCallback;
import app.prefs.PreferenceAdapter;
import app.prefs.PreferenceCallback;
import app.result.FetchResult;
import app.tasks.CompletionListener;
import app.tasks.PendingTask;
import app.tasks.ResultRunnable;
import app.time.TimeSpan;
import app.time.TimeSpanUnit;
import app.timeutil.TimeSpanConversions;
import ads_mobile_sdk.ae1;
import ads_mobile_sdk.bv0;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.jr;
import ads_mobile_sdk.ki;
import androidx.lifecycle.F_2;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n_2;
import app.core.ConsentHolder;
import app.core.DisconnectedTask;
    // The kind selects which pair of objects the helper holds.
    public ComponentHelper(int kind) {
        // Kinds 7, 10 and 12 only fill both fields. Any other value builds the event pair and
        // immediately dispatches the initial event through it.
        switch (kind) {
            // Kind 7 gives two empty TreeMaps, the pair that applyServiceRules reads as its two
            // rule sets.
            case 7:
                this.target = new TreeMap();
                this.cache = new TreeMap();
                return;
            // Kind 10 pairs a new SparseIntArray with the shared KeyTable.DEFAULT instance itself.
            case 10:
                KeyTable defaultTable = KeyTable.DEFAULT;
                this.target = new SparseIntArray();
                this.cache = defaultTable;
                return;
            // Kind 12 pairs two separate AtomicIntegers, both starting at 0.
            case 12:
                this.target = new AtomicInteger();
                this.cache = new AtomicInteger();
                return;
            default:
                this.target = new F_2();
                this.cache = new EventHandler();
                // Dispatch must come after both fields are set, since dispatchEvent casts target
                // and cache.
                dispatchEvent(EventTarget.INITIAL_EVENT);
                return;
        }
    }

    /**
     * This pair serves findChildWithinBounds and isViewInBounds. Its single BoundFlags is created
     * here with flags 0.
     */
    public ComponentHelper(BoundsCallback callback) {
        this.target = callback;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.cache = boundFlags;
    }

    /**
     * Receives the finished app set id task and resumes the continuation in cache with an hv0, ev0
     * or bv0 result.
     */
    @Override
    public void onComplete(PendingTask appSetIdInfoTask) {
        // A null task throws here, before target is cast or the continuation is touched, so
        // nothing is resumed.
        Intrinsics.checkNotNullParameter(appSetIdInfoTask, "appSetIdInfoTask");
        ki appSetProvider = (ki) this.target;
        // Each path calls resumeWith exactly once: success, cancellation or failure. The early
        // returns keep the continuation from being resumed twice.
        if (appSetIdInfoTask.isSuccessful()) {
            AppSetInfo appSetInfo = (AppSetInfo) appSetIdInfoTask.getResult();
            int timeMarker = TimeSpan.MARKER;
            // This getClass() call fails with NullPointerException when c is null, before any
            // result is built; it has no other effect.
            appSetProvider.c.getClass();
            // The timestamp is elapsed realtime in milliseconds at completion, not wall-clock
            // time.
            jr appSetIdResult = new jr(appSetInfo, TimeSpanConversions.toTimeSpan(SystemClock.elapsedRealtime(), TimeSpanUnit.MILLISECONDS));
            ((ResumableContinuation) this.cache).resumeWith(new hv0(appSetIdResult));
            return;
        }
        // Cancellation resumes with an ev0 that carries ae1.INTERNAL_ERROR and a fixed message,
        // while failure resumes with a bv0 that holds the exception.
        if (appSetIdInfoTask.canceled) {
            appSetProvider.b.a("AppSet Id task was cancelled", new CancellationException("AppSet Id task was cancelled"));
            ((ResumableContinuation) this.cache).resumeWith(new ev0("Gms Task for getting AppSetId was cancelled", ae1.INTERNAL_ERROR));
            return;
        }
        Exception exception = appSetIdInfoTask.getException();
        // A failed task may carry no exception, so a placeholder keeps the logged and resumed
        // error non-null.
        if (exception == null) {
            exception = new Exception("AppSet Id task wasn't successful or cancelled, but had no exception.");
        }
        appSetProvider.b.a("Task failed while getting AppSet Id", exception);
        ((ResumableContinuation) this.cache).resumeWith(new bv0(exception, null, null, 6));
    }

    public void dispatchEvent(NotificationUtils event) {
        ((F_2) this.target).i(event);
        // Every event reaches target first. The handler then sees it only if it is a
        // ForwardedEvent or a ValueEvent.
        boolean z = event instanceof ForwardedEvent;
        Object obj = this.cache;
        EventHandler handler = (EventHandler) obj;
        if (z) {
            // A ForwardedEvent returns here, so an event that is also a ValueEvent never reaches
            // handleValue.
            handler.handleForwarded((ForwardedEvent) event);
            return;
        }
        if (event instanceof ValueEvent) {
            // Only the wrapped value is handed on, not the event.
            handler.handleValue(((ValueEvent) event).value);
        }
    }

    /**
     * Ignores its preference argument. It sets S_3 on the target group to Integer.MAX_VALUE and
     * reposts the adapter's syncTask on its handler, so the work runs later on that handler's
     * thread.
     */
    @Override
    public void schedulePreferenceRefresh(Preference preference) {
        ((PreferenceGroup) this.target).S_3 = Integer.MAX_VALUE;
        PreferenceAdapter adapter = (PreferenceAdapter) this.cache;
        // handler and syncTask are read from the adapter on each call, so the task object that is
        // removed is the same one that is posted.
        Handler handler = adapter.handler;
        DisconnectedTask disconnectedTask = adapter.syncTask;
        // Removing the pending task before posting it again collapses repeated requests into one
        // queued run.
        handler.removeCallbacks(disconnectedTask);
        handler.post(disconnectedTask);
    }

    /**
     * Scans children from index i toward i2, with i2 excluded, in either direction. A child
     * matching the i3 flags is returned at once. Otherwise the result is the last child matching
     * the i4 flags, or null. A zero flag set skips that check, and when i equals i2 no child is
     * examined.
     */
    public View findChildWithinBounds(int i, int i2, int i3, int i4) {
        BoundsCallback callback = (BoundsCallback) this.target;
        // The parent bounds are read once before the loop and are not refreshed while children are
        // checked.
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        // step is the sign of i2 - i, and the loop stops on equality, so it runs |i2 - i| times.
        // Example: a scan from 5 to 2 visits 5, 4 and 3.
        int step = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View child = callback.host.getChildAt(i);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            // The same BoundFlags instance is reused for every child and by isViewInBounds, so its
            // fields reflect only the last check made.
            BoundFlags boundFlags = (BoundFlags) this.cache;
            boundFlags.parentStart = parentStart;
            boundFlags.parentEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            if (i3 != 0) {
                boundFlags.flags = i3;
                // The i3 test runs first, so a child matching both flag sets is returned at once
                // rather than kept as the fallback.
                if (boundFlags.matches()) {
                    return child;
                }
            }
            if (i4 != 0) {
                boundFlags.flags = i4;
                if (boundFlags.matches()) {
                    // Later matches overwrite earlier ones, so the fallback is the match farthest
                    // along the scan.
                    view = child;
                }
            }
            i += step;
        }
        return view;
    }


    // Backend names map to the class names listed under "backend:" keys in the discovery service's metadata.
    public CctBackendFactory getTransportBackend(String name) {
        // Metadata is read only on the first call and the resulting map is stored in cache. A
        // failed lookup stores an empty map, so later calls do not retry.
        Map map = (Map) this.cache;
        if (map == null) {
            Context context = (Context) this.target;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    // Each failure path leaves bundle null, which the check below turns into an
                    // empty map.
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // 128 is PackageManager.GET_META_DATA; without it, metaData is not filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    } else {
                        // metaData is null when the service declares no meta-data, which also ends
                        // in the empty map.
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.EMPTY_MAP;
            } else {
                HashMap backends = new HashMap();
                // Only String values under prefixed keys count: a "backend:" key holding an
                // Integer adds nothing, and neither does a key without the prefix.
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        // Limit -1 keeps trailing empty parts, and the isEmpty check then drops
                        // them. For example, "a, ,b," yields a and b.
                        for (String part : ((String) obj).split(",", -1)) {
                            // trim removes surrounding spaces, so " b" and "b" give the same
                            // backend name.
                            String backendName = part.trim();
                            if (!backendName.isEmpty()) {
                                // substring(8) strips the 8-character "backend:" prefix. For
                                // example, key "backend:com.x.Factory" with value "a, b" maps both
                                // a and b to com.x.Factory. A name listed under two keys keeps
                                // whichever key is iterated last.
                                backends.put(backendName, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            this.cache = map;
        }
        // A name absent from the map returns null without any reflection, and once the map is
        // empty this holds for every name.
        String className = (String) ((Map) this.cache).get(name);
        if (className == null) {
            return null;
        }
        try {
            // Every call builds a new instance through the no-argument constructor. A class that
            // is not a CctBackendFactory makes asSubclass throw ClassCastException, which none of
            // these catches handle.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            // Each reflection failure is logged with the class name and returns null, the same
            // result as an unknown name.
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    public ArrayList getTagsForWorkSpec(String workSpecId) {
        // The single placeholder is bound as argument 1, and DISTINCT makes each tag appear at
        // most once for the spec.
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            // A null id is bound as SQL NULL, and work_spec_id=NULL matches no rows, so the list
            // is empty.
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        BaseDatabase database = (WorkDatabase_Impl) this.target;
        database.assertNotMainThread();
        Cursor cursor = DbUtils.query(database, query, false);
        try {
            // getCount only sizes the list up front; the loop still reads rows until moveToNext
            // returns false.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL tag is kept as a null entry, not skipped.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Fills the shared BoundFlags with the parent bounds and this view's bounds, then tests them
     * against the fixed flag set 24579, the same test findChildWithinBounds makes for each child.
     */
    public boolean isViewInBounds(View view) {
        BoundsCallback callback = (BoundsCallback) this.target;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        BoundFlags boundFlags = (BoundFlags) this.cache;
        boundFlags.parentStart = parentStart;
        boundFlags.parentEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        // Every field is rewritten before matches() runs, so values left by findChildWithinBounds
        // do not affect this result.
        boundFlags.flags = 24579;
        return boundFlags.matches();
    }

    /**
     * Rules in target run in ascending key order, each against value2 as left by the previous
     * rule. Rules in cache then run in key order with no snapshot or restore.
     */
    public void applyServiceRules(EvaluationContext evaluationContext, WrapperHolder wrapperHolder) {
        // One S2_2 built from wrapperHolder is passed, as a single-element list, to every rule in
        // both maps.
        S2_2 argument = new S2_2(wrapperHolder);
        // target and cache must both be TreeMaps with Integer keys, as kind 7 creates them.
        TreeMap map = (TreeMap) this.target;
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            // The snapshot is taken just before each rule, so a restore undoes only that rule's
            // changes.
            c_2 snapshot = (c_2) ((c_2) wrapperHolder.value2).clone();
            m_2 result = ((n_2) map.get(((Integer) it.next()))).d(evaluationContext, Collections.singletonList(argument));
            // -1 stands for a result that is not an f_2, and it is handled like code 2.
            int code = -1;
            if (result instanceof f_2) {
                code = N_2.k(((f_2) result).a);
            }
            // Restore the snapshot unless the rule reported another outcome.
            if (code == 2 || code == -1) {
                // Example: with rules under keys 1 and 2, if rule 1 yields code 0, rule 2 starts
                // from rule 1's changes. If rule 1 yields code 2 or a non-f_2 result, rule 2
                // starts from the value2 that existed before rule 1.
                wrapperHolder.value2 = snapshot;
            }
        }
        TreeMap map2 = (TreeMap) this.cache;
        Iterator it2 = map2.keySet().iterator();
        while (it2.hasNext()) {
            m_2 result2 = ((n_2) map2.get(((Integer) it2.next()))).d(evaluationContext, Collections.singletonList(argument));
            if (result2 instanceof f_2) {
                N_2.k(((f_2) result2).a);
            }
        }
    }

    /**
     * Status 0 posts the value, and any other status posts a failure carrying that status. Both
     * run later on the handler's thread, never inline.
     */
    public void handleResult(FetchResult result) {
        int status = result.status;
        Handler handler = (Handler) this.cache;
        ConsentHolder consentHolder = (ConsentHolder) this.target;
        // Any nonzero status, positive or negative, counts as a failure.
        if (status == 0) {
            // Example: status 0 posts ResultRunnable(holder, value, 9, false), and status 3 posts
            // FailureRunnable(3, 1, holder).
            handler.post(new ResultRunnable(consentHolder, result.value, 9, false));
        } else {
            handler.post(new FailureRunnable(status, 1, consentHolder));
        }
    }
