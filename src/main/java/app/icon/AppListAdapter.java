package app.icon;

import app.core.ConsentHolder;

import hpoa.client.FabVisibilityHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.IntUtils;

import com.teldavo.appinspector.domain.AppInfo;

import androidx.recyclerview.widget.ListAdapter;

import app.events.EventLogger;
import app.events.Screen;

import app.export.AppListCallback;

import ui.analysis.adapter.ActionClickListener;
import ui.analysis.adapter.AppInfoDiffCallback;

import ui.binding.AppInfoItemBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Lists AppInfo rows. DIFF_CALLBACK works out item changes when a new list is submitted, and row
 * actions go to the four callbacks.
 */
public final class AppListAdapter extends ListAdapter<AppInfo, AppRowViewHolder> {

    public static final AppInfoDiffCallback DIFF_CALLBACK = new AppInfoDiffCallback(4);
    public final ConsentHolder owner;
    public final AppListCallback onOpenApp;
    public final AppListCallback onAppSettings;
    public final AppListCallback onSaveIcon;
    public final AppListCallback onUninstall;
    public final CoroutineScope scope;
    public final EventLogger logger;
    /**
     * Read on every bind to show or hide the subtitle. Starts true.
     */
    public boolean showButtons;

    public AppListAdapter(ConsentHolder owner, AppListCallback onOpenApp, AppListCallback onAppSettings, AppListCallback onSaveIcon, AppListCallback onUninstall, CoroutineScope scope, EventLogger logger) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.owner = owner;
        this.onOpenApp = onOpenApp;
        this.onAppSettings = onAppSettings;
        this.onSaveIcon = onSaveIcon;
        this.onUninstall = onUninstall;
        this.scope = scope;
        this.logger = logger;
        this.showButtons = true;
    }

    @Override
    public void onBindViewHolder(AppRowViewHolder holder, int position) {
        AppInfo app = getItem(position);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Replaced on every bind because the listener captures this position's app. Otherwise a
        // recycled holder would report the app it showed before.
        FabVisibilityHelper.setLoggedClickListener(itemView, logger, Screen.APP_LIST, "app_row", IntUtils.mapOf("package_name", app.packName), new ActionClickListener(this, 7, app));
        boolean showButtons = this.showButtons;
        holder.binding.setApp(app);
        String packName = app.packName;
        AppListAdapter adapter = holder.adapter;
        // The icon loads on the IO dispatcher in the adapter's scope, so bind returns before the
        // icon is set.
        BuildersKt.launch(adapter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppIconLoader(holder, packName, adapter, null));
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden subtitle takes no space.
        holder.binding.subtitle.setVisibility(showButtons ? 0 : 8);
        // Applies the data binding now instead of on the next frame, so a recycled row does not
        // briefly show the previous app's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public AppRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        AppInfoItemBinding binding = AppInfoItemBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AppRowViewHolder(this, binding);
    }
}
