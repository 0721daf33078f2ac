/*
 * Holds the detail screen's LiveData together with the PackageManager and Context that the three
 * load tasks read through their viewModel field. The tasks post results with postValue. setAppInfo
 * uses setValue, so it must run on the main thread.
 */
package app.detail.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import app.base.ViewModelBase;
import app.detail.model.DetailInfo;
import app.detail.model.LastUsedState;
import app.detail.model.StorageInfo;
import app.events.EventLogger;

import com.teldavo.appinspector.domain.AppInfo;

import icons.IconSaver;

/**
 * The app detail screen's state. appInfo is set by the fragment; the load tasks post versionInfo
 * (the values read from the package), usageStatus (storage), accessRequest (last used) and
 * grantStatus (TRUE when the package could not be read, e.g. it is no longer installed).
 */
public final class DetailViewModel extends ViewModelBase {
    public final PackageManager packageManager;
    public final Context appContext;
    public final MutableLiveData<AppInfo> appInfo = new MutableLiveData<>();
    public final MutableLiveData<DetailInfo> versionInfo = new MutableLiveData<>();
    public final MutableLiveData<StorageInfo> usageStatus = new MutableLiveData<>();
    public final MutableLiveData<LastUsedState> accessRequest = new MutableLiveData<>();
    /**
     * Stays unset until LoadAppInfoTask finishes. FALSE is posted only after versionInfo.
     */
    public final MutableLiveData<Boolean> grantStatus = new MutableLiveData<>();

    public DetailViewModel(Resources resources, IconSaver iconSaver, EventLogger logger, PackageManager packageManager, Context context) {
        super(resources, iconSaver, logger);
        this.packageManager = packageManager;
        this.appContext = context;
    }

    @Override
    public void setAppInfo(AppInfo info) {
        // setValue notifies observers at once, which requires the main thread.
        appInfo.setValue(info);
    }
}
