/*
 * Wraps an export as a no-argument action to run later, keeping the fragment and two untyped
 * arguments. Kind 0 exports an app list in a chosen format through the app list fragment; any
 * other kind asks the fragment's view model to export one app's icon. ExportDialogClickListener
 * builds kind 0 and hands it to the rewarded ad callback.
 */
package app.export;

import android.graphics.Bitmap;

import app.base.FragmentContext;
import app.base.ViewModelBase;
import app.events.Screen;
import app.export2.ExportFormat;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import icons.Dimensions;

import java.util.List;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    // Selects whether this instance exports the app list or an app icon.
    public final int kind;
    public final FragmentContext fragment;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredAction(FragmentContext fragment, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final Object invoke() {
        Screen screen;
        switch (this.kind) {
            case 0:
                ((AppListFragment) this.fragment).exportApps((List) this.firstArg, (ExportFormat) this.secondArg);
                return kotlin.Unit.INSTANCE;
            default:
                // Here the first argument must be an AppInfo and the second a Dimensions;
                // compression format, quality and screen are read from the fragment when the
                // action runs, not at construction.
                FragmentContext fragmentContext = this.fragment;
                AppInfo appInfo = (AppInfo) this.firstArg;
                ViewModelBase viewModelBase = fragmentContext.getViewModel();
                String str = appInfo.packName;
                Bitmap.CompressFormat compressFormat = fragmentContext.compressFormat;
                int quality = fragmentContext.quality;
                screen = fragmentContext.getScreen();
                viewModelBase.exportIcon(str, appInfo.appName, compressFormat, quality, (Dimensions) this.secondArg, screen);
                return kotlin.Unit.INSTANCE;
        }
    }
}
