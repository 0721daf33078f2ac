/*
 * Handles choices in a row's popup menu. It finds the app now at the holder's position, logs the
 * choice under the app list screen, and then passes that AppInfo to the matching adapter callback.
 * It returns true for the four known menu items. It returns false otherwise, so an unknown item,
 * or a row with no valid position, is reported as not consumed.
 */
package app.icon;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.events.Screen;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppRowMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AppListAdapter adapter;
    public final AppRowViewHolder holder;

    public AppRowMenuListener(AppListAdapter adapter, AppRowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AppListAdapter listAdapter = adapter;
        List<AppInfo> currentList = listAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // The app is looked up at click time, not captured at bind. getOrNull returns null for
        // NO_POSITION (-1) while the row is being removed, or for an index past the end, such as
        // position 5 in a 3-item list.
        AppInfo appInfo = CollectionsKt.getOrNull(currentList, holder.getBindingAdapterPosition());
        if (appInfo != null) {
            int itemId = item.getItemId();
            if (itemId == R.id.open_app) {
                listAdapter.logger.logInteraction("app_row_menu_open_app", MapsKt.emptyMap(), Screen.APP_LIST);
                listAdapter.onOpenApp.invoke(appInfo);
            } else if (itemId == R.id.app_settings) {
                listAdapter.logger.logInteraction("app_row_menu_app_settings", MapsKt.emptyMap(), Screen.APP_LIST);
                listAdapter.onAppSettings.invoke(appInfo);
            } else if (itemId == R.id.uninstall_app) {
                // Only the uninstall event records the package name; the other events log an empty
                // map.
                listAdapter.logger.logInteraction("app_row_menu_uninstall_app", MapsKt.mapOf(new Pair<>("package_name", appInfo.packName)), Screen.APP_LIST);
                listAdapter.onUninstall.invoke(appInfo);
            } else {
                if (itemId != R.id.save_icon) {
                    return false;
                }

                listAdapter.logger.logInteraction("app_row_menu_save_icon", MapsKt.emptyMap(), Screen.APP_LIST);
                listAdapter.onSaveIcon.invoke(appInfo);
            }
            return true;
        }
        return false;
    }
}
