/*
 * Logs a "search" event with an empty parameter map when a search menu item is acted on, for
 * whichever fragment the case selects, and returns true. Each fragment supplies its own screen
 * value. The app picker, components and permissions fragments log through the EventLogger taken
 * from their Lazy analytics field.
 */
import com.teldavo.appinspector.ui.analysis.fragment.AppPickerFragment;
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment;
            case 0:
                /**
                 * checkNotNullParameter throws before any logging when item is null, so a null
                 * item logs nothing.
                 */
                Intrinsics.checkNotNullParameter(item, "item");
                AppPickerFragment appPickerFragment = (AppPickerFragment) this.host;
                ((EventLogger) ((Lazy) appPickerFragment.analytics).getValue()).logEvent("search", MapsKt.emptyMap(), appPickerFragment.screen);
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(item, "item");
                ExportedFilesFragment exportedFilesFragment = (ExportedFilesFragment) this.host;
                // This host logs through getPreferences().
                exportedFilesFragment.getPreferences().logEvent("search", MapsKt.emptyMap(), exportedFilesFragment.screen);
                return true;
import com.teldavo.appinspector.ui.components.fragment.AppComponentsFragment;
import com.teldavo.appinspector.ui.permissions.fragment.AppPermissionsFragment;
            case 3:
                Intrinsics.checkNotNullParameter(item, "item");
                AppComponentsFragment appComponentsFragment = (AppComponentsFragment) this.host;
                ((EventLogger) ((Lazy) appComponentsFragment.analytics).getValue()).logEvent("search", MapsKt.emptyMap(), appComponentsFragment.screen);
                return true;
                AppPermissionsFragment appPermissionsFragment = (AppPermissionsFragment) this.host;
                ((EventLogger) ((Lazy) appPermissionsFragment.analytics).getValue()).logEvent("search", MapsKt.emptyMap(), appPermissionsFragment.screen);
