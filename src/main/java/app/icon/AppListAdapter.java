/*
 * Binds a list of AppInfo items to recycled rows. onCreateViewHolder inflates a row binding and
 * wraps it in an AppRowViewHolder tied to this adapter. onBindViewHolder fills that row with the
 * app at its position, attaches a logged row click and starts an icon load. The five callbacks
 * receive the chosen AppInfo from the row's click and menu handlers. Icon jobs are kept per holder
 * so that each rebind can cancel the load started for the holder's previous item.
 */
package app.icon;

import hpoa.client.FabVisibilityHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.appinspector.domain.AppInfo;

import androidx.recyclerview.widget.ListAdapter;

import app.events.EventLogger;
import app.events.Screen;

import ui.analysis.adapter.ActionClickListener;
import ui.analysis.adapter.InspectorDiffCallback;

import ui.binding.AppInfoItemBinding;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AppListAdapter extends ListAdapter<AppInfo, AppRowViewHolder> {

    /**
     * One static diff callback is shared by every adapter instance; ListAdapter uses it to compare
     * the old and new lists on each submitList.
     */
    public static final InspectorDiffCallback DIFF_CALLBACK = new InspectorDiffCallback(4);
    public final Function1 onAppClick;
    public final Function1 onOpenApp;
    public final Function1 onAppSettings;
    public final Function1 onSaveIcon;
    public final Function1 onUninstall;
    public final CoroutineScope scope;
    public final EventLogger logger;
    /**
     * Starts true and is read only in onBindViewHolder, so a change reaches a row only when that
     * row is next bound.
     */
    public boolean showPackageName;
    /**
     * Weak keys let a holder's entry disappear once the holder is collected; otherwise an entry is
     * only replaced on rebind and is never removed.
     */
    private final Map<AppRowViewHolder, Job> iconJobs = new WeakHashMap<>();

    public AppListAdapter(Function1 onAppClick, Function1 onOpenApp, Function1 onAppSettings, Function1 onSaveIcon, Function1 onUninstall, CoroutineScope scope, EventLogger logger) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.onAppClick = onAppClick;
        this.onOpenApp = onOpenApp;
        this.onAppSettings = onAppSettings;
        this.onSaveIcon = onSaveIcon;
        this.onUninstall = onUninstall;
        this.scope = scope;
        this.logger = logger;
        this.showPackageName = true;
    }

    @Override
    public void onBindViewHolder(AppRowViewHolder holder, int position) {
        AppInfo app = getItem(position);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The listener is replaced on every bind and holds the app bound now, so a recycled row
        // never reports its previous app; the package name is sent as event data.
        FabVisibilityHelper.setLoggedClickListener(itemView, logger, Screen.APP_LIST, "app_row", MapsKt.mapOf(new Pair("package_name", app.packName)), new ActionClickListener(this, 7, app));
        boolean showPackageName = this.showPackageName;
        holder.binding.setApp(app);
        String packName = app.packName;
        AppListAdapter adapter = holder.adapter;
        // The icon loads on the IO dispatcher in the adapter's scope, so bind returns before the
        // icon is set. A load still running for this holder's previous app is cancelled first.
        Job previousIconJob = iconJobs.get(holder);
        if (previousIconJob != null) {
            previousIconJob.cancel((CancellationException) null);
        }
        iconJobs.put(holder, new AppIconLoader(holder, packName, adapter).start(adapter.scope));
        // A hidden subtitle is GONE, so it takes no space.
        holder.binding.subtitle.setVisibility(showPackageName ? View.VISIBLE : View.GONE);
        // Applies the setApp change right away instead of on the next frame, so a recycled row
        // does not briefly show the old app's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public AppRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        AppInfoItemBinding binding = AppInfoItemBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AppRowViewHolder(this, binding);
    }
}
