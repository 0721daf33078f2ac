/*
 * Builds the service connector for an activity only when the Play Store check passes; otherwise
 * the connector stays null, and tasks that later use it throw NullPointerException.
 */
package hpoa.client;

import android.app.Activity;
import android.content.Intent;

import app.config.FlagProvider;

import app.util.PlayStoreVerifier;

public final class HpoaClient implements SectionTypeHolder {
    public final HpoaServiceConnector connector;
    public final Activity activity;

    public HpoaClient(Intent intent, Activity activity) {
        this.activity = activity;
        if (PlayStoreVerifier.isPlayStoreGenuine(activity)) {
            connector = new HpoaServiceConnector(
                activity.getApplicationContext(),
                "HpoaService",
                intent,
                new FlagProvider(25)
            );
        } else {
            connector = null;
        }
    }
}
