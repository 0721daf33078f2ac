/*
 * Rebuilds an AppInfo by reading the parcel strictly in sequence: three strings, four nullable
 * numbers each led by a flag, then three more strings.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldavo.appinspector.domain.AppInfo;

/**
 * The app's parcel creator, chosen by kind: 10 reads an AppInfo in the order and with the null
 * markers AppInfo.writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        String appName = source.readString();
        String packName = source.readString();
        String versionName = source.readString();
        // A flag of 0 means null and no value follows. Example: flag 1 then 42L gives versionCode
        // 42, while flag 0 consumes only that int, so the next read is targetSdk's flag.
        Long versionCode = source.readInt() == 0 ? null : source.readLong();
        Integer targetSdk = source.readInt() == 0 ? null : source.readInt();
        Long firstInstallTime = source.readInt() == 0 ? null : source.readLong();
        Integer minSdkVersion = source.readInt() == 0 ? null : source.readInt();
        // The last three strings are read inside the argument list; Java evaluates arguments left
        // to right, so they fill the last three parameters in parcel order.
        return new AppInfo(appName, packName, versionName, versionCode, targetSdk, firstInstallTime, minSdkVersion, source.readString(), source.readString(), source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new AppInfo[size];
    }
}
