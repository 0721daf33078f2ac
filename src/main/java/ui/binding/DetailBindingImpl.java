/*
 * Concrete detail-screen binding that copies fields of the view model's current AppInfo into the
 * detail TextViews. onFieldChange turns a change in observed slot 0 into a dirty bit and returns
 * true so the binding framework schedules a rebind. executeBindings then snapshots and clears the
 * flags, reattaches slot 0 to viewModel.appInfo and writes the texts. A missing number is shown as
 * 0, and a missing record leaves the text views holding null; dirtyFlags is read and written only
 * under the instance lock.
 */
package ui.binding;

import com.teldavo.appinspector.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldavo.appinspector.domain.AppInfo;

import app.detail.viewmodel.DetailViewModel;

import app.imageview.AppUtils;

public final class DetailBindingImpl extends DetailBinding {

    /**
     * onFieldChange sets bit 1, executeBindings tests bits 1, 2 and 4, and zero means nothing is
     * pending.
     */
    public long dirtyFlags;
    /**
     * Maps layout ids to binding slots 11 to 50; the keys are resource ids, so the put order has
     * no effect.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray views = new SparseIntArray();
        VIEW_IDS = views;
        views.put(R.id.detail_scroll, 11);
        views.put(R.id.info_content, 12);
        views.put(R.id.icon_layout, 13);
        views.put(R.id.detail_spacer_2, 14);
        views.put(R.id.label_layout, 15);
        views.put(R.id.detail_spacer_1, 16);
        views.put(R.id.package_layout, 17);
        views.put(R.id.detail_spacer_3, 18);
        views.put(R.id.version_name_layout, 19);
        views.put(R.id.detail_spacer_4, 20);
        views.put(R.id.version_code_layout, 21);
        views.put(R.id.target_sdk_layout, 22);
        views.put(R.id.first_install_time_layout, 23);
        views.put(R.id.min_sdk_version_layout, 24);
        views.put(R.id.data_dir_layout, 25);
        views.put(R.id.source_dir_layout, 26);
        views.put(R.id.storage_layout, 27);
        views.put(R.id.storage, 28);
        views.put(R.id.last_used_layout, 29);
        views.put(R.id.last_used, 30);
        views.put(R.id.battery_optimization_layout, 31);
        views.put(R.id.battery_optimization, 32);
        views.put(R.id.last_update_time_layout, 33);
        views.put(R.id.last_update_time, 34);
        views.put(R.id.install_source_layout, 35);
        views.put(R.id.install_source, 36);
        views.put(R.id.signature_layout, 37);
        views.put(R.id.signature, 38);
        views.put(R.id.uid_layout, 39);
        views.put(R.id.uid, 40);
        views.put(R.id.flags_layout, 41);
        views.put(R.id.flags, 42);
        views.put(R.id.components_layout, 43);
        views.put(R.id.components, 44);
        views.put(R.id.split_layout, 45);
        views.put(R.id.split, 46);
        views.put(R.id.permissions_layout, 47);
        views.put(R.id.permissions_text, 48);
        views.put(R.id.permissions, 49);
        views.put(R.id.app_not_installed, 50);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj) {
        LiveData liveData = (LiveData) obj;
        // Only field 0 is handled; its change sets bit 1, which the mask 7 in executeBindings
        // picks up to refresh the detail texts.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing in one locked step means a change that arrives while the views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one view model even if the field is
        // reassigned meanwhile.
        DetailViewModel vm = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. Any of these bits rereads the package name and the
        // plain fields, so a new record from field 0 refreshes every detail text.
        long fieldBitmap = dirty & 7L;
        String packName = null;
        String version = null;
        String timestamp = null;
        String secondValue = null;
        String count = null;
        String firstValue = null;
        String targetSdk = null;
        String longValue = null;
        String permissions = null;

        if (fieldBitmap != 0) {
            // A null view model gives a null LiveData, which the next call uses to drop any
            // earlier observation in slot 0.
            MutableLiveData infoLiveData = vm != null ? vm.appInfo : null;
            // Registering again on each pass keeps slot 0 pointed at the current
            // viewModel.appInfo, so replacing the view model moves observation to its LiveData.
            updateLiveDataRegistration(0, infoLiveData);
            // The value may be null before the first record is posted; in that case every text
            // below keeps its null or zero default.
            AppInfo info = infoLiveData != null ? (AppInfo) infoLiveData.getValue() : null;
            if (info != null) {
                packName = info.packName;
            }
            Integer countValue = null;
            Integer targetSdkValue = null;
            Long longValueObject = null;
            Long timestampValue = null;
            // Field-to-view mapping: sourceDir to firstValueText, minSdkVersion to countText,
            // targetSdk to targetSdkText, versionCode to longValueText, dataDir to versionText,
            // firstInstallTime to timestampText, appName to secondValueText, versionName to
            // permissionsText.
            if (info != null) {
                firstValue = info.sourceDir;
                countValue = info.minSdkVersion;
                targetSdkValue = info.targetSdk;
                longValueObject = info.versionCode;
                version = info.dataDir;
                timestampValue = info.firstInstallTime;
                secondValue = info.appName;
                permissions = info.versionName;
            }
            // Boxed values are unboxed with a 0 fallback, so a record with minSdkVersion 24 gives
            // "24" and a missing one gives "0" rather than null.
            count = Integer.toString(countValue != null ? countValue.intValue() : 0);
            targetSdk = Integer.toString(targetSdkValue != null ? targetSdkValue.intValue() : 0);
            // versionCode is a Long: 1234L becomes "1234", and null becomes "0".
            longValue = Long.toString(longValueObject != null ? longValueObject.longValue() : 0L);
            // A missing install time is passed as 0L, so the view shows whatever
            // AppUtils.formatTimestamp returns for 0 rather than staying empty.
            timestamp = AppUtils.formatTimestamp(timestampValue != null ? timestampValue.longValue() : 0L);
        }

        if ((dirty & 7L) != 0) {
            // Written under mask 7 even when the values are null, so a cleared record empties
            // these views.
            TextViewBindingAdapter.setText(this.versionText, version);
            TextViewBindingAdapter.setText(this.timestampText, timestamp);
            TextViewBindingAdapter.setText(this.secondValueText, secondValue);
            TextViewBindingAdapter.setText(this.countText, count);
            TextViewBindingAdapter.setText(this.firstValueText, firstValue);
            TextViewBindingAdapter.setText(this.targetSdkText, targetSdk);
            TextViewBindingAdapter.setText(this.longValueText, longValue);
            TextViewBindingAdapter.setText(this.permissionsText, permissions);
        }

        // The image is cleared when the view model or owner is rebound (mask 6), not on a new
        // record from field 0, so the icon that the fragment loads stays.
        if ((dirty & 6L) != 0) {
            this.logoImage.setImageDrawable(null);
        }

        // Uses mask 7, so a change to field 0 alone updates packNameText along with the block
        // above.
        if (fieldBitmap != 0) {
            TextViewBindingAdapter.setText(this.packNameText, packName);
        }
    }

    /**
     * Forwards every view to DetailBinding in the same order; DetailBinding then stores many of
     * these parameters under two names.
     */
    public DetailBindingImpl(View view, TextView headerText, TextView dateText, LinearLayout dateRow, TextView developerText,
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
        super(view, headerText, dateText, dateRow, developerText, developerRow, coordinatorRoot, versionText, versionRow,
                timestampText, timestampRow, infoText, infoRow, logoImage, logoRow, iconRow, labelText, labelRow,
                secondValueText, secondValueRow, minSdkText, minSdkRow, nameText, nameRow, countText, countRow,
                packNameText, packNameRow, sdkText, sdkRow, signatureText, sizeText, sizeRow, firstValueText,
                firstValueRow, titleText, titleRow, subtitleText, subtitleRow, targetSdkText, targetSdkRow, valueText,
                valueRow, longValueText, longValueRow, permissionsText, permissionsRow);
    }
}
