/*
 * Implements one Kotlin Function1 callback whose behaviour is fixed by an integer kind chosen at
 * construction, and acts on an AppDetailFragment. Kinds 0 and 1 navigate to the components or
 * permissions screen with the package name and title as string arguments. Kind 2 and the default
 * branch open an info dialog about usage access. Kind 3 fills rows from the fragment's AppInfo,
 * kind 4 fills rows from a DetailInfo, kinds 5 and 6 render storage and last-used states, and kind
 * 7 switches two views' visibility. Several branches build further AppDetailAction instances and
 * hand them to FabVisibilityHelper.attach, so calling those handlers re-enters invoke with kinds
 * 0, 1, 2 or 8.
 */
package app.detail.callback;

import com.teldavo.appinspector.R;
import hpoa.client.FabVisibilityHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import app.events.EventLogger;
import app.imageview.AppUtils;
import app.util2.NotificationUtils;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;

import app.detail.model.DetailInfo;
import app.detail.model.LastUsedSentinel;
import app.detail.model.LastUsedState;
import app.detail.model.LastUsedTimestamp;
import app.detail.model.StorageInfo;
import app.detail.model.StorageSentinel;
import app.detail.model.StorageSizes;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.binding.DetailBinding;

/**
 * Raw Function1, so the argument type depends on kind. Kinds 0, 1, 2 and the default take a View,
 * 3 an AppInfo, 4 a nullable DetailInfo, 5 a StorageInfo, 6 a LastUsedState and 7 a Boolean. A
 * mismatched argument fails with ClassCastException at the cast.
 */
public final class AppDetailAction implements Function1 {
    /**
     * Branch selector read on every invoke. Values 0 to 7 have their own case, and every other
     * value, including the 8 created by the last-used branch, falls to the default dialog branch.
     */
    public final int kind;
    /**
     * Fragment whose appInfo, binding, screen, event logger, resources and navigation controller
     * are read at call time, not at construction. The action holds a strong reference to it for as
     * long as the action itself is held.
     */
    public final AppDetailFragment fragment;

    /**
     * Stores both values without any check; a null fragment only fails once invoke dereferences
     * it.
     */
    public AppDetailAction(AppDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // The kind chosen at construction selects which of the fragment's callbacks this is.
    @Override
    public final Object invoke(Object p) {
        // Every branch returns this same Unit value, so callers get no result, and failures
        // surface only as exceptions thrown from the branches.
        Unit unit = Unit.INSTANCE;
        AppDetailFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The View is only checked for null and is otherwise ignored; a null argument
                // throws from this Kotlin check before any navigation happens.
                Intrinsics.checkNotNullParameter((View) p, "it");
                // Title falls back to an empty string when appName is null, so the destination
                // always receives a title argument.
                String title = "";
                AppInfo appInfo = fragment.appInfo;
                // appInfo behaves like a Kotlin lateinit property. If the fragment has not
                // assigned it yet, this throws UninitializedPropertyAccessException, and the throw
                // null after it is never reached.
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                String appName = appInfo.appName;
                if (appName != null) {
                    title = appName;
                }
                HashMap args = new HashMap();
                String packageName = appInfo.packName;
                // A null package name stops navigation with IllegalArgumentException, while a null
                // name only falls back to the empty title.
                if (packageName == null) {
                    throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
                }
                args.put("packageName", packageName);
                args.put("title", title);
                // The map entries are copied into a Bundle under the same keys, so the destination
                // must read packageName and title as string arguments with exactly these names.
                NavController navController = FragmentKt.findNavController(fragment);
                Bundle bundle = new Bundle();
                if (args.containsKey("packageName")) {
                    bundle.putString("packageName", (String) args.get("packageName"));
                }
                if (args.containsKey("title")) {
                    bundle.putString("title", (String) args.get("title"));
                }
                // Passing null navigation options leaves the transition to whatever the navigation
                // action itself defines.
                navController.navigate(R.id.action_appDetailsFragment_to_appComponentsFragment, bundle, null);
                return unit;
            }
            case 1: {
                // Same steps as kind 0, but the navigation action leads to the permissions screen.
                // Any change to the argument handling must be made in both branches.
                Intrinsics.checkNotNullParameter((View) p, "it");
                String title = "";
                AppInfo appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                String appName = appInfo.appName;
                if (appName != null) {
                    title = appName;
                }
                HashMap args = new HashMap();
                String packageName = appInfo.packName;
                if (packageName == null) {
                    throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
                }
                args.put("packageName", packageName);
                args.put("title", title);
                NavController navController = FragmentKt.findNavController(fragment);
                Bundle bundle = new Bundle();
                if (args.containsKey("packageName")) {
                    bundle.putString("packageName", (String) args.get("packageName"));
                }
                if (args.containsKey("title")) {
                    bundle.putString("title", (String) args.get("title"));
                }
                navController.navigate(R.id.action_appDetailsFragment_to_appPermissionsFragment, bundle, null);
                return unit;
            }
            case 2:
                Intrinsics.checkNotNullParameter((View) p, "it");
                // Shows the storage usage-access message with an InfoDialogCallback of kind 2.
                // requireContext throws IllegalStateException if the fragment is not attached.
                NotificationUtils.showInfoDialog(fragment.requireContext(), R.string.usage_access_storage_message, new InfoDialogCallback(fragment, 2));
                return unit;
            case 3: {
                AppInfo info = (AppInfo) p;
                // Each row below reads fragment.binding and fragment.appInfo again and checks them
                // before writing. A null binding fails with NullPointerException at the first
                // check, so the fragment must keep its binding for the whole branch.
                DetailBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                AppInfo appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                // The name, package name and version name are written as they are; a null value
                // gives an empty TextView.
                binding.infoText2.setText(appInfo.appName);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                binding.packNameText.setText(appInfo.packName);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                binding.versionNameText.setText(appInfo.versionName);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                // Numeric fields are turned into decimal text with String.valueOf before display.
                String text = String.valueOf(appInfo.versionCode);
                binding.longValueText.setText(text);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                text = String.valueOf(appInfo.targetSdk);
                binding.targetSdkText.setText(text);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                Number firstInstallTime = appInfo.firstInstallTime;
                // A null install time passes null text, which TextView shows as empty, and the
                // formatter is skipped.
                text = firstInstallTime != null ? AppUtils.formatTimestamp(firstInstallTime.longValue()) : null;
                binding.valueText2.setText(text);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                text = String.valueOf(appInfo.minSdkVersion);
                binding.minSdkVersionText.setText(text);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                // The data and source directory paths are shown unchanged.
                binding.valueText1.setText(appInfo.dataDir);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                binding.packageText.setText(appInfo.sourceDir);
                // Icon loading is started once, after the text rows are filled and before any row
                // handler is attached. It receives the fragment and a null second argument.
                new AppIconLoader(fragment, null).start();
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                appInfo = fragment.appInfo;
                if (appInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                    throw null;
                }
                // One empty extras map is shared by every attach call in this branch.
                java.util.Map extras = MapsKt.emptyMap();
                LinearLayout layout = binding.labelLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "labelLayout");
                EventLogger logger = fragment.getEventLogger();
                // Each row gets its own HandlerHolder with an index from 0 to 9 in row order, from
                // the label row to the icon row. Keep each index paired with its layout when
                // reordering rows.
                HandlerHolder handler = new HandlerHolder(appInfo, fragment, 0);
                // Each attach receives the row layout, the fragment's event logger and screen, a
                // string key that is the snake_case form of the layout's name, the shared extras
                // and the handler.
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "label_layout", extras, handler);
                layout = binding.packageLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "packageLayout");
                logger = fragment.getEventLogger();
                // Indices 1 and 9 use the constructor that takes the fragment first and appInfo
                // second, while the other indices pass appInfo first, so check the argument order
                // when adding a row.
                handler = new HandlerHolder(fragment, appInfo, 1);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "package_layout", extras, handler);
                layout = binding.versionNameLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "versionNameLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 2);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "version_name_layout", extras, handler);
                layout = binding.versionCodeLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "versionCodeLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 3);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "version_code_layout", extras, handler);
                layout = binding.targetSdkLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "targetSdkLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 4);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "target_sdk_layout", extras, handler);
                layout = binding.firstInstallTimeLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "firstInstallTimeLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 5);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "first_install_time_layout", extras, handler);
                layout = binding.minSdkVersionLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "minSdkVersionLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 6);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "min_sdk_version_layout", extras, handler);
                layout = binding.dataDirLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "dataDirLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 7);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "data_dir_layout", extras, handler);
                layout = binding.sourceDirLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "sourceDirLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(appInfo, fragment, 8);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "source_dir_layout", extras, handler);
                layout = binding.iconLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "iconLayout");
                logger = fragment.getEventLogger();
                handler = new HandlerHolder(fragment, appInfo, 9);
                FabVisibilityHelper.attach(layout, logger, fragment.screen, "icon_layout", extras, handler);
                return unit;
            }
            case 4: {
                DetailInfo info = (DetailInfo) p;
                // A null DetailInfo leaves every row untouched, and the branch still returns Unit.
                if (info != null) {
                    // The application context taken from the fragment is what every
                    // ValueCopyAction in this branch receives. requireContext throws
                    // IllegalStateException when the fragment is detached.
                    Context appContext = fragment.requireContext().getApplicationContext();
                    // lastUpdateTime is unboxed with longValue, and a null result from the
                    // formatter is replaced by a dash just below.
                    String lastUpdate = AppUtils.formatTimestamp(info.lastUpdateTime.longValue());
                    // Dash default for the flags row, kept only when the collected flag list turns
                    // out empty.
                    String flagsValue = "-";
                    if (lastUpdate == null) {
                        lastUpdate = "-";
                    }
                    DetailBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.infoText3.setText(lastUpdate);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    LinearLayout layout = binding.lastUpdateTimeLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "lastUpdateTimeLayout");
                    EventLogger logger = fragment.getEventLogger();
                    // This row uses ValueCopyAction index 9, the rows below use 0 to 5, and
                    // indices 6 to 8 belong to the storage and last-used branches. Each action is
                    // built with exactly the text its row shows.
                    ValueCopyAction copyAction = new ValueCopyAction(9, appContext, lastUpdate);
                    java.util.Map extras = MapsKt.emptyMap();
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "last_update_time_layout", extras, copyAction);
                    // batteryOptimized picks one of two string resources. The localized text is
                    // both displayed and passed to ValueCopyAction 0.
                    String batteryText = fragment.getString(info.batteryOptimized ? R.string.battery_optimized : R.string.battery_not_optimized);
                    Intrinsics.checkNotNullExpressionValue(batteryText, "getString(...)");
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.valueText3.setText(batteryText);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.batteryOptimizationLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "batteryOptimizationLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(0, appContext, batteryText);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "battery_optimization_layout", extras, copyAction);
                    // Known installer packages are shown by their store's name.
                    String installer = info.installer;
                    // A null installer shows the installer_unknown string, as do an empty string
                    // and the two package-installer package names in the switch.
                    if (installer != null) {
                        // Matching is exact and case-sensitive, and several packages share one
                        // display name. A package that is not listed hits the default case and is
                        // shown as its raw package name.
                        switch (installer) {
                            case "com.amazon.venezia":
                                installer = "Amazon Appstore";
                                break;
                            case "com.huawei.appmarket":
                                installer = "Huawei AppGallery";
                                break;
                            case "com.sec.android.app.samsungapps":
                                installer = "Galaxy Store";
                                break;
                            case "com.heytap.market":
                                installer = "HeyTap App Market";
                                break;
                            case "com.android.vending":
                                installer = "Google Play";
                                break;
                            case "com.tencent.android.qqdownloader":
                                installer = "Tencent MyApp";
                                break;
                            case "com.farsitel.bazaar":
                                installer = "Cafe Bazaar";
                                break;
                            case "":
                                installer = fragment.getString(R.string.installer_unknown);
                                Intrinsics.checkNotNullExpressionValue(installer, "getString(...)");
                                break;
                            case "org.fdroid.fdroid":
                                installer = "F-Droid";
                                break;
                            case "com.google.android.packageinstaller":
                                installer = fragment.getString(R.string.installer_unknown);
                                Intrinsics.checkNotNullExpressionValue(installer, "getString(...)");
                                break;
                            case "com.android.packageinstaller":
                                installer = fragment.getString(R.string.installer_unknown);
                                Intrinsics.checkNotNullExpressionValue(installer, "getString(...)");
                                break;
                            case "com.xiaomi.mipicks":
                                installer = "Xiaomi GetApps";
                                break;
                            case "com.sec.android.app.samsungapps.enterprise":
                                installer = "Galaxy Store";
                                break;
                            case "com.xiaomi.market":
                                installer = "Xiaomi Market";
                                break;
                            case "com.google.android.feedback":
                                installer = "Google Play";
                                break;
                            case "com.bbk.appstore":
                                installer = "vivo App Store";
                                break;
                            case "com.oppo.market":
                                installer = "OPPO App Market";
                                break;
                            case "com.qihoo.appstore":
                                installer = "360 Mobile Assistant";
                                break;
                            case "com.vivo.appstore":
                                installer = "vivo App Store";
                                break;
                            case "cm.aptoide.pt":
                                installer = "Aptoide";
                                break;
                            default:
                                break;
                        }
                    } else {
                        installer = fragment.getString(R.string.installer_unknown);
                        Intrinsics.checkNotNullExpressionValue(installer, "getString(...)");
                    }
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Whatever installer now holds (a mapped name, the unknown label or a raw
                    // package name) is displayed and passed to ValueCopyAction 1.
                    binding.nameText1.setText(installer);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.installSourceLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "installSourceLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(1, appContext, installer);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "install_source_layout", extras, copyAction);
                    String signature = info.signature;
                    // A null signature shows as a dash.
                    if (signature == null) {
                        signature = "-";
                    }
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.sizeText.setText(signature);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.signatureLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "signatureLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(2, appContext, signature);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "signature_layout", extras, copyAction);
                    Integer uid = info.uid;
                    String uidText;
                    // A null uid shows a dash; otherwise the uid is shown in decimal, so a uid of
                    // 10123 becomes the text 10123.
                    if (uid == null || (uidText = uid.toString()) == null) {
                        uidText = "-";
                    }
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.valueText.setText(uidText);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.uidLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "uidLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(3, appContext, uidText);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "uid_layout", extras, copyAction);
                    // The flags are copied into a new mutable list, so appending the non-system
                    // label below does not change info.flags.
                    List flagList = CollectionsKt.toMutableList(info.flags);
                    // For a non-system app, the localized non-system label is added after every
                    // existing flag.
                    if (!info.system) {
                        flagList.add(fragment.getString(R.string.flag_non_system));
                    }
                    if (!flagList.isEmpty()) {
                        // Joined with a spaced middle dot, an empty prefix and postfix, and a
                        // limit of -1, which means no limit, so the truncation text never appears.
                        // Flags A and B on a non-system app give A · B · followed by the
                        // non-system label.
                        flagsValue = CollectionsKt.joinToString(flagList, " \u00b7 ", "", "", -1, "...", null);
                    }
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.flagsText.setText(flagsValue);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.flagsLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "flagsLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(4, appContext, flagsValue);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "flags_layout", extras, copyAction);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The format arguments go in the order activities, services, receivers.
                    // The resource's placeholders must match that order.
                    String componentsText = fragment.getString(R.string.components_format, info.activityCount, info.serviceCount, info.receiverCount);
                    // The formatted component counts are written to developerText.
                    binding.developerText.setText(componentsText);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.componentsLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "componentsLayout");
                    logger = fragment.getEventLogger();
                    // Unlike the value rows, the components row gets AppDetailAction kind 0, so
                    // calling its handler with a View navigates to the components screen.
                    AppDetailAction action = new AppDetailAction(fragment, 0);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "components_layout", extras, action);
                    // isSplit selects between the split_yes and split_no strings, and the result
                    // is also passed to ValueCopyAction 5.
                    String splitText = fragment.getString(info.isSplit ? R.string.split_yes : R.string.split_no);
                    Intrinsics.checkNotNullExpressionValue(splitText, "getString(...)");
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.titleText.setText(splitText);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.splitLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "splitLayout");
                    logger = fragment.getEventLogger();
                    copyAction = new ValueCopyAction(5, appContext, splitText);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "split_layout", extras, copyAction);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // permission_count is filled with the size of info.permissions, so an empty
                    // list still shows a count of zero.
                    String permissionCount = fragment.getString(R.string.permission_count, info.permissions.size());
                    binding.sdkText.setText(permissionCount);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String permissionText = fragment.getString(R.string.view_permissions);
                    // The permissions row also shows the fixed view_permissions text under the
                    // count.
                    binding.permissionText.setText(permissionText);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    layout = binding.permissionsLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "permissionsLayout");
                    logger = fragment.getEventLogger();
                    // Kind 1 makes the permissions row navigate to the permissions screen with the
                    // same arguments as the components row.
                    action = new AppDetailAction(fragment, 1);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "permissions_layout", extras, action);
                }
                return unit;
            }
            case 5: {
                StorageInfo storage = (StorageInfo) p;
                // A null storage state fails here with NullPointerException, unlike the DetailInfo
                // branch, which ignores null.
                Intrinsics.checkNotNull(storage);
                Context context = fragment.requireContext();
                // The two sentinels are matched with equals first and StorageSizes by type last.
                // Any other StorageInfo throws NoWhenBranchMatchedException.
                if (storage.equals(StorageSentinel.HIDDEN)) {
                    DetailBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // HIDDEN only hides the row; the text and handler set by an earlier call stay
                    // in place.
                    binding.storageLayout.setVisibility(View.GONE);
                } else {
                    java.util.Map extras = MapsKt.emptyMap();
                    if (storage.equals(StorageSentinel.REQUIRES_ACTION)) {
                        DetailBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // The row is made visible again so that a row hidden by an earlier HIDDEN
                        // state reappears.
                        binding.storageLayout.setVisibility(View.VISIBLE);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        String text = fragment.getString(R.string.storage_needs_access);
                        binding.storageText.setText(text);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LinearLayout layout = binding.storageLayout;
                        Intrinsics.checkNotNullExpressionValue(layout, "storageLayout");
                        EventLogger logger = fragment.getEventLogger();
                        // Kind 2 makes this row open the storage usage-access dialog instead of
                        // getting a value action.
                        AppDetailAction action = new AppDetailAction(fragment, 2);
                        FabVisibilityHelper.attach(layout, logger, fragment.screen, "storage_layout", extras, action);
                    } else {
                        if (!(storage instanceof StorageSizes)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        DetailBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // Made visible for the same reason as in the REQUIRES_ACTION state.
                        binding.storageLayout.setVisibility(View.VISIBLE);
                        Object[] sizeArgs = new Object[3];
                        StorageSizes sizes = (StorageSizes) storage;
                        long appSize = sizes.appSize;
                        long dataSize = sizes.dataSize;
                        long cacheSize = sizes.cacheSize;
                        // The total is the plain sum of the three sizes, formatted once. For sizes
                        // of 1000, 500 and 24 bytes, it formats 1524 bytes.
                        String total = Formatter.formatFileSize(context, appSize + dataSize + cacheSize);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        sizeArgs[0] = Formatter.formatFileSize(context, appSize);
                        sizeArgs[1] = Formatter.formatFileSize(context, dataSize);
                        sizeArgs[2] = Formatter.formatFileSize(context, cacheSize);
                        // First line is the total; the second is the storage_format string filled
                        // with app, data and cache sizes in that order, so the resource's
                        // placeholders must follow that order.
                        String text = total + "\n" + fragment.getString(R.string.storage_format, sizeArgs);
                        binding.storageText.setText(text);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LinearLayout layout = binding.storageLayout;
                        Intrinsics.checkNotNullExpressionValue(layout, "storageLayout");
                        EventLogger logger = fragment.getEventLogger();
                        // Only the total line, not the three-part breakdown, is passed to
                        // ValueCopyAction 6.
                        ValueCopyAction copyAction = new ValueCopyAction(6, context, total);
                        FabVisibilityHelper.attach(layout, logger, fragment.screen, "storage_layout", extras, copyAction);
                    }
                }
                return unit;
            }
            case 6: {
                LastUsedState state = (LastUsedState) p;
                // A null state fails here with NullPointerException before any row changes.
                Intrinsics.checkNotNull(state);
                Context context = fragment.requireContext();
                // REQUIRES_ACTION is matched with equals. Any other state must be a
                // LastUsedTimestamp, or NoWhenBranchMatchedException is thrown.
                boolean requiresAction = state.equals(LastUsedSentinel.REQUIRES_ACTION);
                java.util.Map extras = MapsKt.emptyMap();
                if (requiresAction) {
                    DetailBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String text = fragment.getString(R.string.last_used_needs_access);
                    binding.infoText4.setText(text);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    LinearLayout layout = binding.lastUsedLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "lastUsedLayout");
                    EventLogger logger = fragment.getEventLogger();
                    // Kind 8 has no case of its own, so calling this handler reaches the default
                    // branch and its last-used usage-access dialog.
                    AppDetailAction action = new AppDetailAction(fragment, 8);
                    FabVisibilityHelper.attach(layout, logger, fragment.screen, "last_used_layout", extras, action);
                } else {
                    if (!(state instanceof LastUsedTimestamp)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    long timestamp = ((LastUsedTimestamp) state).timestamp;
                    // Only a positive timestamp counts as a real last use; zero or a negative
                    // value shows the last_used_never text.
                    if (timestamp > 0L) {
                        String formatted = AppUtils.formatTimestamp(timestamp);
                        String text = formatted + "\n" + AppUtils.formatTimeAgo(context, timestamp);
                        DetailBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        SpannableString styled = new SpannableString(text);
                        // The relative time on the second line is drawn smaller and grey.
                        int start = formatted.length() + 1;
                        // start skips the newline that follows the formatted date. For a
                        // 16-character date, both spans start at index 17 and run to the end of
                        // the text.
                        styled.setSpan(new RelativeSizeSpan(0.85F), start, styled.length(), 33);
                        styled.setSpan(new ForegroundColorSpan(-7829368), start, styled.length(), 33);
                        binding.infoText4.setText(styled);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LinearLayout layout = binding.lastUsedLayout;
                        Intrinsics.checkNotNullExpressionValue(layout, "lastUsedLayout");
                        EventLogger logger = fragment.getEventLogger();
                        // The handler receives the plain two-line string without the spans, so the
                        // date and the relative time are both included.
                        ValueCopyAction copyAction = new ValueCopyAction(7, context, text);
                        FabVisibilityHelper.attach(layout, logger, fragment.screen, "last_used_layout", extras, copyAction);
                    } else {
                        // The never text is displayed and passed to ValueCopyAction 8, the same
                        // layout key as the timestamp case.
                        String text = fragment.getString(R.string.last_used_never);
                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                        DetailBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.infoText4.setText(text);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LinearLayout layout = binding.lastUsedLayout;
                        Intrinsics.checkNotNullExpressionValue(layout, "lastUsedLayout");
                        EventLogger logger = fragment.getEventLogger();
                        ValueCopyAction copyAction = new ValueCopyAction(8, context, text);
                        FabVisibilityHelper.attach(layout, logger, fragment.screen, "last_used_layout", extras, copyAction);
                    }
                }
                return unit;
            }
            case 7:
                // The Boolean is unboxed directly, so a null argument throws NullPointerException.
                // True hides infoRow2 and shows headerText, and false does the reverse, so exactly
                // one of the two is visible after each call.
                if ((Boolean) p) {
                    DetailBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.infoRow2.setVisibility(View.GONE);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.headerText.setVisibility(View.VISIBLE);
                } else {
                    DetailBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.infoRow2.setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.headerText.setVisibility(View.GONE);
                }
                return unit;
            default:
                // The default branch covers kind 8, created by the last-used branch, and every
                // other unlisted kind. Like kinds 0 to 2, it requires a non-null View and ignores
                // it otherwise.
                Intrinsics.checkNotNullParameter((View) p, "it");
                // The last-used message is shown with InfoDialogCallback kind 1, while the storage
                // dialog in kind 2 uses callback kind 2.
                NotificationUtils.showInfoDialog(fragment.requireContext(), R.string.usage_access_last_used_message, new InfoDialogCallback(fragment, 1));
                return unit;
        }
    }
}
