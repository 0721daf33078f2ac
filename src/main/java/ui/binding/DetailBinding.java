/*
 * Abstract data-binding holder for the app detail screen. The constructor stores each view it
 * receives in a first set of fields, then stores many of the same objects again under a second set
 * of names, so a pair such as logoImage and icon refers to one view. DetailBindingImpl writes
 * AppInfo values through the first-set names, and code that uses the second-set names reaches the
 * same views. viewModel is a plain field that the implementation reads at bind time.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Read only when executeBindings runs; assigning it does not by itself schedule a bind.
     */
    public DetailViewModel viewModel;
    /**
     * Has no second name and is not written by DetailBindingImpl.
     */
    public final TextView headerText;
    public final TextView dateText;
    public final LinearLayout dateRow;
    public final TextView developerText;
    public final LinearLayout developerRow;
    /**
     * Root coordinator view; like headerText, it has no alias.
     */
    public final CoordinatorLayout coordinatorRoot;
    public final TextView versionText;
    public final LinearLayout versionRow;
    public final TextView timestampText;
    public final LinearLayout timestampRow;
    public final TextView infoText;
    public final LinearLayout infoRow;
    /**
     * DetailBindingImpl clears this image when a mask 6 bit is set; icon is the same view, so the
     * clear also applies under that name.
     */
    public final AppCompatImageView logoImage;
    public final LinearLayout logoRow;
    public final LinearLayout iconRow;
    public final TextView labelText;
    public final LinearLayout labelRow;
    public final TextView secondValueText;
    public final LinearLayout secondValueRow;
    public final TextView minSdkText;
    public final LinearLayout minSdkRow;
    public final TextView nameText;
    public final LinearLayout nameRow;
    public final TextView countText;
    public final LinearLayout countRow;
    /**
     * DetailBindingImpl fills this with packName; it has no second text name, but its row is also
     * packageLayout.
     */
    public final TextView packNameText;
    public final LinearLayout packNameRow;
    public final TextView sdkText;
    public final LinearLayout sdkRow;
    public final TextView signatureText;
    public final TextView sizeText;
    public final LinearLayout sizeRow;
    /**
     * DetailBindingImpl fills this with sourceDir.
     */
    public final TextView firstValueText;
    public final LinearLayout firstValueRow;
    public final TextView titleText;
    public final LinearLayout titleRow;
    public final TextView subtitleText;
    public final LinearLayout subtitleRow;
    public final TextView targetSdkText;
    public final LinearLayout targetSdkRow;
    /**
     * Not written by the implementation; its row is also uidLayout.
     */
    public final TextView valueText;
    public final LinearLayout valueRow;
    public final TextView longValueText;
    public final LinearLayout longValueRow;
    public final TextView permissionsText;
    public final LinearLayout permissionsRow;

    // The detail screen's code (AppDetailAction, AppDetailFragment) names the same views as below.
    public final TextView valueText3;
    /**
     * Same object as dateRow, just as valueText3 is dateText.
     */
    public final LinearLayout batteryOptimizationLayout;
    public final LinearLayout componentsLayout;
    /**
     * Same view as versionText, which shows the data directory; its row dataDirLayout is
     * versionRow.
     */
    public final TextView valueText1;
    public final LinearLayout dataDirLayout;
    /**
     * Same view as timestampText, which shows the formatted first install time.
     */
    public final TextView valueText2;
    public final LinearLayout firstInstallTimeLayout;
    /**
     * flagsText and flagsLayout are infoText and infoRow under other names.
     */
    public final TextView flagsText;
    public final LinearLayout flagsLayout;
    public final AppCompatImageView icon;
    public final LinearLayout iconLayout;
    /**
     * Same object as iconRow, not logoRow; iconLayout is logoRow.
     */
    public final LinearLayout infoRow2;
    public final TextView nameText1;
    public final LinearLayout installSourceLayout;
    public final TextView infoText2;
    /**
     * Row of secondValueText, which holds appName and is also reachable as infoText2.
     */
    public final LinearLayout labelLayout;
    public final TextView infoText3;
    public final LinearLayout lastUpdateTimeLayout;
    public final TextView infoText4;
    public final LinearLayout lastUsedLayout;
    /**
     * Same view as countText, which shows minSdkVersion, or 0 when it is unset.
     */
    public final TextView minSdkVersionText;
    public final LinearLayout minSdkVersionLayout;
    public final LinearLayout packageLayout;
    /**
     * Same object as sdkRow; no text field is paired with sdkText.
     */
    public final LinearLayout permissionsLayout;
    public final TextView permissionText;
    /**
     * Same object as sizeRow, while permissionText is signatureText.
     */
    public final LinearLayout signatureLayout;
    /**
     * Same view as firstValueText; the package name itself goes to packNameText.
     */
    public final TextView packageText;
    public final LinearLayout sourceDirLayout;
    public final LinearLayout splitLayout;
    public final TextView storageText;
    public final LinearLayout storageLayout;
    public final LinearLayout targetSdkLayout;
    public final LinearLayout uidLayout;
    public final LinearLayout versionCodeLayout;
    /**
     * Same view as permissionsText, which DetailBindingImpl fills with versionName.
     */
    public final TextView versionNameText;
    public final LinearLayout versionNameLayout;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or LinearLayout
     * arguments compiles but binds values to the wrong views.
     */
    public DetailBinding(View view, TextView headerText, TextView dateText, LinearLayout dateRow, TextView developerText,
                         LinearLayout developerRow, CoordinatorLayout coordinatorRoot, TextView versionText, LinearLayout versionRow,
                         TextView timestampText, LinearLayout timestampRow, TextView infoText, LinearLayout infoRow,
                         AppCompatImageView logoImage, LinearLayout logoRow, LinearLayout iconRow, TextView labelText, LinearLayout labelRow,
                         TextView secondValueText, LinearLayout secondValueRow, TextView minSdkText, LinearLayout minSdkRow,
                         TextView nameText, LinearLayout nameRow, TextView countText, LinearLayout countRow, TextView packNameText,
                         LinearLayout packNameRow, TextView sdkText, LinearLayout sdkRow, TextView signatureText, TextView sizeText,
                         LinearLayout sizeRow, TextView firstValueText, LinearLayout firstValueRow, TextView titleText, LinearLayout titleRow,
                         TextView subtitleText, LinearLayout subtitleRow, TextView targetSdkText, LinearLayout targetSdkRow,
                         TextView valueText, LinearLayout valueRow, TextView longValueText, LinearLayout longValueRow,
                         TextView permissionsText, LinearLayout permissionsRow) {
        // The 1 is one observed-field slot, matching slot 0, which DetailBindingImpl registers for
        // the view model's appInfo.
        super(view, 1);
        this.headerText = headerText;
        this.dateText = dateText;
        this.dateRow = dateRow;
        this.developerText = developerText;
        this.developerRow = developerRow;
        this.coordinatorRoot = coordinatorRoot;
        this.versionText = versionText;
        this.versionRow = versionRow;
        this.timestampText = timestampText;
        this.timestampRow = timestampRow;
        this.infoText = infoText;
        this.infoRow = infoRow;
        this.logoImage = logoImage;
        this.logoRow = logoRow;
        this.iconRow = iconRow;
        this.labelText = labelText;
        this.labelRow = labelRow;
        this.secondValueText = secondValueText;
        this.secondValueRow = secondValueRow;
        this.minSdkText = minSdkText;
        this.minSdkRow = minSdkRow;
        this.nameText = nameText;
        this.nameRow = nameRow;
        this.countText = countText;
        this.countRow = countRow;
        this.packNameText = packNameText;
        this.packNameRow = packNameRow;
        this.sdkText = sdkText;
        this.sdkRow = sdkRow;
        this.signatureText = signatureText;
        this.sizeText = sizeText;
        this.sizeRow = sizeRow;
        this.firstValueText = firstValueText;
        this.firstValueRow = firstValueRow;
        this.titleText = titleText;
        this.titleRow = titleRow;
        this.subtitleText = subtitleText;
        this.subtitleRow = subtitleRow;
        this.targetSdkText = targetSdkText;
        this.targetSdkRow = targetSdkRow;
        this.valueText = valueText;
        this.valueRow = valueRow;
        this.longValueText = longValueText;
        this.longValueRow = longValueRow;
        this.permissionsText = permissionsText;
        this.permissionsRow = permissionsRow;
        // From here on, each assignment reuses a parameter already stored above, so no new views
        // come in; both fields of a pair change together if that parameter changes.
        this.valueText3 = dateText;
        this.batteryOptimizationLayout = dateRow;
        this.componentsLayout = developerRow;
        this.valueText1 = versionText;
        this.dataDirLayout = versionRow;
        this.valueText2 = timestampText;
        this.firstInstallTimeLayout = timestampRow;
        this.flagsText = infoText;
        this.flagsLayout = infoRow;
        this.icon = logoImage;
        this.iconLayout = logoRow;
        this.infoRow2 = iconRow;
        this.nameText1 = labelText;
        this.installSourceLayout = labelRow;
        this.infoText2 = secondValueText;
        this.labelLayout = secondValueRow;
        this.infoText3 = minSdkText;
        this.lastUpdateTimeLayout = minSdkRow;
        this.infoText4 = nameText;
        this.lastUsedLayout = nameRow;
        this.minSdkVersionText = countText;
        this.minSdkVersionLayout = countRow;
        this.packageLayout = packNameRow;
        this.permissionsLayout = sdkRow;
        this.permissionText = signatureText;
        this.signatureLayout = sizeRow;
        this.packageText = firstValueText;
        this.sourceDirLayout = firstValueRow;
        this.splitLayout = titleRow;
        this.storageText = subtitleText;
        this.storageLayout = subtitleRow;
        this.targetSdkLayout = targetSdkRow;
        this.uidLayout = valueRow;
        this.versionCodeLayout = longValueRow;
        this.versionNameText = permissionsText;
        this.versionNameLayout = permissionsRow;
    }
}
