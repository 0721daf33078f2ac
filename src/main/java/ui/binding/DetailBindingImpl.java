package ui.binding;

import adapters.BindingAdapters;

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

    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Maps layout ids to slots 11 through 50; no slot below 11 appears in this map.
        SparseIntArray views = new SparseIntArray();
        VIEW_IDS = views;
        views.put(2131296820, 11);
        views.put(2131296588, 12);
        views.put(2131296575, 13);
        views.put(2131296933, 14);
        views.put(2131296599, 15);
        views.put(2131296932, 16);
        views.put(2131296730, 17);
        views.put(2131296934, 18);
        views.put(2131296978, 19);
        views.put(2131296935, 20);
        views.put(2131296976, 21);
        views.put(2131296922, 22);
        views.put(2131296537, 23);
        views.put(2131296654, 24);
        views.put(2131296456, 25);
        views.put(2131296872, 26);
        views.put(2131296899, 27);
        views.put(2131296898, 28);
        views.put(2131296604, 29);
        views.put(2131296603, 30);
        views.put(2131296392, 31);
        views.put(2131296391, 32);
        views.put(2131296602, 33);
        views.put(2131296601, 34);
        views.put(2131296590, 35);
        views.put(2131296589, 36);
        views.put(2131296858, 37);
        views.put(2131296857, 38);
        views.put(2131296968, 39);
        views.put(2131296967, 40);
        views.put(2131296545, 41);
        views.put(2131296544, 42);
        views.put(2131296432, 43);
        views.put(2131296431, 44);
        views.put(2131296879, 45);
        views.put(2131296878, 46);
        views.put(2131296759, 47);
        views.put(2131296761, 48);
        views.put(2131296758, 49);
        views.put(2131296371, 50);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean D(int i, Object obj) {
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
        // Flags are copied and cleared under the lock, so a change arriving during binding sets a
        // new bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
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
            // A null vm gives a null live value and a null info, so packName stays null and null
            // is bound.
            MutableLiveData infoLiveData = vm != null ? vm.appInfo : null;
            H(infoLiveData);
            AppInfo info = infoLiveData != null ? (AppInfo) infoLiveData.getValue() : null;
            if (info != null) {
                packName = info.packName;
            }
            if ((dirty & 7L) != 0) {
                Integer countValue = null;
                Integer targetSdkValue = null;
                Long longValueObject = null;
                Long timestampValue = null;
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
                // Null boxed numbers are shown as 0 rather than left empty; a null timestamp is
                // formatted as 0, not skipped.
                count = Integer.toString(countValue != null ? countValue.intValue() : 0);
                targetSdk = Integer.toString(targetSdkValue != null ? targetSdkValue.intValue() : 0);
                longValue = Long.toString(longValueObject != null ? longValueObject.longValue() : 0L);
                timestamp = AppUtils.formatTimestamp(timestampValue != null ? timestampValue.longValue() : 0L);
            }
        }

        if ((dirty & 7L) != 0) {
            BindingAdapters.setText(this.versionText, version);
            BindingAdapters.setText(this.timestampText, timestamp);
            BindingAdapters.setText(this.secondValueText, secondValue);
            BindingAdapters.setText(this.countText, count);
            BindingAdapters.setText(this.firstValueText, firstValue);
            BindingAdapters.setText(this.targetSdkText, targetSdk);
            BindingAdapters.setText(this.longValueText, longValue);
            BindingAdapters.setText(this.permissionsText, permissions);
        }

        // The image is cleared when the view model or owner is rebound (mask 6), not on a new
        // record from field 0, so the icon that the fragment loads stays.
        if ((dirty & 6L) != 0) {
            this.logoImage.setImageDrawable(null);
        }

        // Uses mask 7, so a change to field 0 alone updates packNameText along with the block
        // above.
        if (fieldBitmap != 0) {
            BindingAdapters.setText(this.packNameText, packName);
        }
    }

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
