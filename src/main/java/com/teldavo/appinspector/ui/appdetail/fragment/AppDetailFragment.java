/*
 * Shows the detail screen for one installed package and handles its toolbar actions. onCreateView
 * gets an AppInfo from the navigation arguments, or builds one from PackageManager when only a
 * package name was passed. It then binds that AppInfo and the DetailViewModel to the layout,
 * starts a background load, and connects five view-model LiveData streams to AppDetailAction
 * callbacks. onResume refreshes usage state each time the screen comes back to the foreground. The
 * menu handlers read grantStatus to choose between acting on the package and showing a snackbar.
 * appInfo must be set by onCreateView before the menu or onResume paths dereference it, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.teldavo.appinspector.ui.appdetail.fragment;

import app.util.PackageManagerCompat;
import app.usage.UsageStatsHelper;
import app.analysis.ui.FunctionObserver;
import app.base.FragmentContext;
import app.base.ViewModelBase;
import app.detail.callback.AppDetailAction;
import app.detail.callback.AppDetailArgsViewModel;
import app.detail.callback.DetailViewModelInitializer;
import app.detail.model.LastUsedSentinel;
import app.detail.model.StorageSentinel;
import app.detail.viewmodel.CheckUsageAccessTask;
import app.detail.viewmodel.DetailViewModel;
import app.detail.viewmodel.LoadAppInfoTask;
import app.detail.viewmodel.RefreshUsageTask;
import app.events.Screen;
import app.imageview.AppUtils;
import app.ui.SnackbarUtils;
import app.ui.handlers.DeferredValueProvider;
import app.util2.NotificationUtils;
import ui.binding.DetailBinding;
import ui.binding.DetailBindingImpl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavArgsLazy;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class AppDetailFragment extends FragmentContext implements AdapterView.OnItemSelectedListener {
    /**
     * Non-null only while the view exists. Each use either null-checks it or asserts it with
     * Intrinsics.checkNotNull, and the assertion throws if it runs after onDestroyView.
     */
    public DetailBinding binding;
    /**
     * Stays null until onCreateView assigns it. Until then, the reads below throw
     * UninitializedPropertyAccessException instead of passing null on.
     */
    public AppInfo appInfo;
    public final Lazy viewModelHolder;
    public final NavArgsLazy argsViewModel;
    public final Screen screen;

    public AppDetailFragment() {
        // The view model is built on the first getValue call, which here is the first getViewModel
        // call, made in onCreateView.
        DetailViewModelInitializer initializer = new DetailViewModelInitializer(this, 0);
        this.viewModelHolder = LazyKt.lazy(initializer);
        // The navigation arguments are resolved lazily on first access. onCreateView is the first
        // place that reads them.
        this.argsViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(AppDetailArgsViewModel.class), new DeferredValueProvider(1, this));
        this.screen = Screen.APP_DETAIL;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_app_detail, menu);
        // The menu can be inflated before onCreateView has set appInfo. In that case the open-app
        // entry keeps the visibility given in the menu resource.
        if (this.appInfo != null) {
            MenuItem item = menu.findItem(R.id.action_open_app);
            if (item != null) {
                Context context = requireContext();
                AppInfo appInfo = this.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                String packName = appInfo.packName;
                Intrinsics.checkNotNullParameter(packName, "packageName");
                PackageManager pm = context.getPackageManager();
                // The entry is only shown when the package has a launcher activity.
                item.setVisible(pm.getLaunchIntentForPackage(packName) != null);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_app_detail, container, false);
        this.binding = (DetailBinding) DataBindingUtil.bind(view);
        // The arguments may carry a complete AppInfo. When they carry only a package name, the
        // details are looked up below, synchronously on the calling thread.
        AppInfo appInfo = ((AppDetailArgsViewModel) this.argsViewModel.getValue()).getAppInfo();
        if (appInfo == null) {
            String packageName = ((AppDetailArgsViewModel) this.argsViewModel.getValue()).getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            PackageManager packageManager = requireContext().getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
            String pkg = packageName;
            String label = pkg;
            String versionName = null;
            Long versionCode = null;
            Integer targetSdk = null;
            Long installTime = null;
            Integer minSdk = null;
            String dataDir = null;
            String apkPath = null;
            String appType = "NON_SYSTEM";
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed. The catch turns that, and any other failure in this block, into the
                // fallback entry below.
                ApplicationInfo appInfoParsed = packageManager.getApplicationInfo(pkg, 0);
                Intrinsics.checkNotNullExpressionValue(appInfoParsed, "getApplicationInfo(...)");
                PackageInfo pkgInfo = PackageManagerCompat.getPackageInfo(packageManager, pkg, 0);
                label = appInfoParsed.loadLabel(packageManager).toString();
                versionName = pkgInfo.versionName;
                // API 28 added the long version code. Older releases only have the int field,
                // which is widened, so a versionCode of 42 becomes 42L on both paths.
                versionCode = Build.VERSION.SDK_INT >= 28 ? pkgInfo.getLongVersionCode() : (long) pkgInfo.versionCode;
                targetSdk = appInfoParsed.targetSdkVersion;
                installTime = pkgInfo.firstInstallTime;
                minSdk = appInfoParsed.minSdkVersion;
                dataDir = appInfoParsed.dataDir;
                apkPath = appInfoParsed.sourceDir;
                appType = AppUtils.isSystemApp(appInfoParsed) ? "SYSTEM" : "NON_SYSTEM";
                appInfo = new AppInfo(label, pkg, versionName, versionCode, targetSdk, installTime, minSdk, dataDir, apkPath, appType);
            } catch (Exception e) {
                appInfo = null;
            }
            // Falls back to a minimal entry when the package cannot be resolved.
            if (appInfo == null) {
                // For an unresolvable package "x.y", this gives label "x.y", package "x.y", type
                // NON_SYSTEM and null for every other field.
                appInfo = new AppInfo(pkg, pkg, null, null, null, null, null, null, null, "NON_SYSTEM");
            }
        }
        this.appInfo = appInfo;
        ViewDataBinding dataBinding = this.binding;
        Intrinsics.checkNotNull(dataBinding);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        dataBinding.setLifecycleOwner(this);
        DetailBinding detailBinding = this.binding;
        Intrinsics.checkNotNull(detailBinding);
        DetailViewModel vm = getViewModel();
        DetailBindingImpl impl = (DetailBindingImpl) detailBinding;
        // The field is assigned directly, so the dirty flag and property notification below are
        // what make the generated binding re-evaluate its expressions with this view model on the
        // requested rebind.
        impl.viewModel = vm;
        synchronized (impl) {
            impl.dirtyFlags |= 2L;
        }
        impl.notifyPropertyChanged(2);
        impl.requestRebind();
        setupViews();
        ViewModelBase vm2 = getViewModel();
        AppInfo appInfoToSet = this.appInfo;
        if (appInfoToSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        // The view model receives the resolved AppInfo before the background load starts, so it
        // holds the locally known values first.
        vm2.setAppInfo(appInfoToSet);
        DetailViewModel vmForLoad = getViewModel();
        AppInfo appInfoForLoad = this.appInfo;
        if (appInfoForLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        String packName = appInfoForLoad.packName;
        Intrinsics.checkNotNullParameter(packName, "packageName");
        // An empty package name skips the background load entirely.
        if (packName.length() != 0) {
            CoroutineScope scope = ViewModelKt.getViewModelScope(vmForLoad);
            // The load runs on the IO dispatcher in the view model's scope. It is therefore tied
            // to the view model's lifetime, not to this view, and is cancelled when the view model
            // is cleared.
            BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAppInfoTask(vmForLoad, packName, null));
        }
        LiveData appInfoLive = getViewModel().appInfo;
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        AppDetailAction appInfoAction = new AppDetailAction(this, 3);
        // Observers are bound to the view lifecycle owner, not the fragment. They are removed when
        // the view is destroyed, so a recreated view does not get duplicate observers.
        appInfoLive.observe(owner, new FunctionObserver(3, appInfoAction));
        LiveData versionLive = getViewModel().versionInfo;
        androidx.lifecycle.LifecycleOwner owner2 = getViewLifecycleOwner();
        AppDetailAction versionAction = new AppDetailAction(this, 4);
        versionLive.observe(owner2, new FunctionObserver(3, versionAction));
        LiveData usageLive = getViewModel().usageStatus;
        androidx.lifecycle.LifecycleOwner owner4 = getViewLifecycleOwner();
        AppDetailAction usageAction = new AppDetailAction(this, 5);
        usageLive.observe(owner4, new FunctionObserver(3, usageAction));
        LiveData accessLive = getViewModel().accessRequest;
        androidx.lifecycle.LifecycleOwner owner6 = getViewLifecycleOwner();
        AppDetailAction accessAction = new AppDetailAction(this, 6);
        accessLive.observe(owner6, new FunctionObserver(3, accessAction));
        LiveData grantLive = getViewModel().grantStatus;
        androidx.lifecycle.LifecycleOwner owner8 = getViewLifecycleOwner();
        AppDetailAction grantAction = new AppDetailAction(this, 7);
        grantLive.observe(owner8, new FunctionObserver(3, grantAction));
        // LiveData delivers to observers only once the view lifecycle has started. Reading
        // grantStatus here applies a TRUE value to the layout before that first delivery.
        Object grantVal = getViewModel().grantStatus.getValue();
        if (Intrinsics.areEqual(grantVal, Boolean.TRUE)) {
            DetailBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.iconRow.setVisibility(View.GONE);
            DetailBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.headerText.setVisibility(View.VISIBLE);
        }
        ViewDataBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        // getAnchorId and applyIcon both accept the null.
        this.binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        Map params = MapsKt.emptyMap();
        Screen screenName = this.screen;
        String packageName = null;
        if (id == R.id.action_open_app) {
            getAnalytics().logInteraction("menu_open_app", params, screenName);
            // The package is launched only when grantStatus holds FALSE. TRUE, or no value yet,
            // shows the grant-usage message instead.
            if (Intrinsics.areEqual(getViewModel().grantStatus.getValue(), Boolean.FALSE)) {
                Context context = requireContext();
                AppInfo appInfo = this.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                boolean launched = NotificationUtils.launchPackage(context, appInfo.packName);
                // launchPackage reports false when the app could not be started. That failure
                // becomes a snackbar anchored to the coordinator root.
                if (!launched) {
                    Integer anchor = getAnchorId();
                    String message = requireActivity().getString(R.string.toast_open_app_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    SnackbarUtils.showSnackbar(this, message, anchor);
                }
            } else {
                Integer usageAnchor = getAnchorId();
                String usageText = requireActivity().getString(R.string.msg_grant_usage_to_open_app);
                Intrinsics.checkNotNullExpressionValue(usageText, "getString(...)");
                SnackbarUtils.showSnackbar(this, usageText, usageAnchor);
            }
        } else if (id == R.id.action_app_settings) {
            getAnalytics().logInteraction("menu_app_settings", params, screenName);
            // Same rule as the open action: app settings open only when grantStatus is FALSE.
            if (Intrinsics.areEqual(getViewModel().grantStatus.getValue(), Boolean.FALSE)) {
                Context context = requireContext();
                AppInfo appInfo = this.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                NotificationUtils.openAppSettings(context, appInfo.packName);
            } else {
                Integer usageAnchor2 = getAnchorId();
                String usageText2 = requireActivity().getString(R.string.msg_grant_usage_to_open_app);
                Intrinsics.checkNotNullExpressionValue(usageText2, "getString(...)");
                SnackbarUtils.showSnackbar(this, usageText2, usageAnchor2);
            }
        } else if (id == R.id.action_save_icon) {
            getAnalytics().logInteraction("menu_save_icon", params, screenName);
            AppInfo appInfo2 = this.appInfo;
            if (appInfo2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                throw null;
            }
            saveIcon(appInfo2);
        } else if (id == R.id.action_uninstall_app) {
            // Reads the view model's current appInfo, not the field. If that stream has no value
            // yet, both the analytics event and the uninstall request get an empty package name.
            AppInfo appInfoForAnalytics = (AppInfo) getViewModel().appInfo.getValue();
            if (appInfoForAnalytics != null) {
                packageName = appInfoForAnalytics.packName;
            }
            if (packageName == null) {
                packageName = "";
            }
            getAnalytics().logInteraction("menu_uninstall_app", MapsKt.mapOf(new Pair("package_name", packageName)), screenName);
            NotificationUtils.uninstallPackage(requireContext(), packageName);
        } else if (id == 16908332) {
            return false;
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppInfo current = this.appInfo;
        // Nothing is refreshed until onCreateView has set appInfo with a non-empty package name.
        if (current != null && current.packName.length() > 0) {
            DetailViewModel vmUsage = getViewModel();
            AppInfo appInfoForUsage = this.appInfo;
            if (appInfoForUsage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                throw null;
            }
            String packName = appInfoForUsage.packName;
            Intrinsics.checkNotNullParameter(packName, "packageName");
            if (packName.length() != 0) {
                int sdkInt = Build.VERSION.SDK_INT;
                MutableLiveData usageStatus = vmUsage.usageStatus;
                // Below API 26 the usage state is set to HIDDEN. Without usage access it is set to
                // REQUIRES_ACTION. Only with access does RefreshUsageTask reload it on the IO
                // dispatcher.
                if (sdkInt < 26) {
                    usageStatus.setValue(StorageSentinel.HIDDEN);
                } else if (!UsageStatsHelper.hasUsageAccess(vmUsage.appContext)) {
                    usageStatus.setValue(StorageSentinel.REQUIRES_ACTION);
                } else {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(vmUsage);
                    BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshUsageTask(vmUsage, packName, null));
                }
            }
            DetailViewModel vmAccess = getViewModel();
            AppInfo appInfoForAccess = this.appInfo;
            if (appInfoForAccess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                throw null;
            }
            String packName2 = appInfoForAccess.packName;
            Intrinsics.checkNotNullParameter(packName2, "packageName");
            if (packName2.length() != 0) {
                // Without usage access, accessRequest is set to REQUIRES_ACTION and the method
                // returns without launching CheckUsageAccessTask.
                if (!UsageStatsHelper.hasUsageAccess(vmAccess.appContext)) {
                    vmAccess.accessRequest.setValue(LastUsedSentinel.REQUIRES_ACTION);
                    return;
                }
                CoroutineScope scope2 = ViewModelKt.getViewModelScope(vmAccess);
                BuildersKt.launch(scope2, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckUsageAccessTask(vmAccess, packName2, null));
            }
        }
    }

    @Override
    public final Screen getScreen() {
        return this.screen;
    }

    @Override
    public final boolean isOptionsMenuEnabled() {
        return true;
    }

    @Override
    public final Integer getAnchorId() {
        DetailBinding binding = this.binding;
        // Returns null both after the binding is released and when the layout has no coordinator
        // root, so a snackbar then gets no anchor id.
        View coordinatorRoot = binding != null ? binding.coordinatorRoot : null;
        return coordinatorRoot != null ? coordinatorRoot.getId() : null;
    }

    public final void openUsageAccessSettings() {
        try {
            // If no activity resolves the usage-access settings action, startActivity throws and
            // the general settings screen is opened instead.
            startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
        } catch (Exception e) {
            startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    @Override
    public final DetailViewModel getViewModel() {
        return (DetailViewModel) viewModelHolder.getValue();
    }

    /** Shows the icon loaded by AppIconLoader. */
    public final void applyIcon(Bitmap bitmap) {
        // The bitmap can arrive after onDestroyView. In that case it is dropped.
        DetailBinding binding = this.binding;
        if (binding != null) {
            binding.logoImage.setImageBitmap(bitmap);
        }
    }
}
