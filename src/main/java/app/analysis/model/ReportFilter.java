/*
 * Tests one AppScan against one rule of a ReportConfig and returns a Boolean, with kind choosing
 * which of four rules applies. invoke casts its argument to AppScan, so any other object fails
 * with a ClassCastException.
 */
package app.analysis.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFilter implements Function1 {
    public final int kind;
    public final ReportConfig config;

    public ReportFilter(ReportConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    // kind 0: excluded system app, 1: excluded disabled app, 2: ignored package, otherwise: matches the install source.
    @Override
    public final Object invoke(Object obj) {
        boolean matches;
        int i = this.kind;
        AppScan app = (AppScan) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(app, "it");
                // The config flag gates the check. When excludeSystemApps is false, no app matches
                // kind 0, and kind 1 works the same way with excludeDisabledApps.
                return config.excludeSystemApps && app.isSystem;
            case 1:
                Intrinsics.checkNotNullParameter(app, "it");
                return config.excludeDisabledApps && !app.isEnabled;
            case 2:
                Intrinsics.checkNotNullParameter(app, "it");
                return config.ignoredPackages.contains(app.packageName);
            default:
                Intrinsics.checkNotNullParameter(app, "it");
                // Ordinal 0 accepts every app. Ordinal 1 accepts only an installerSource of
                // exactly "com.android.vending". Ordinal 2 accepts every other value, including
                // null. Any other ordinal throws NoWhenBranchMatchedException. For example, a null
                // installerSource gives false under ordinal 1 and true under ordinal 2.
                int ordinal = config.installSource.ordinal();
                if (ordinal != 0) {
                    String installerSource = app.installerSource;
                    if (ordinal == 1) {
                        matches = Intrinsics.areEqual(installerSource, "com.android.vending");
                    } else {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        matches = !Intrinsics.areEqual(installerSource, "com.android.vending");
                    }
                } else {
                    matches = true;
                }
                return Boolean.valueOf(matches);
        }
    }
}
