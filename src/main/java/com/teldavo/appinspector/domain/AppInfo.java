/*
 * Holds one installed app's metadata as an immutable value that can be written to a Parcel. Only
 * packName must be non-null; the other nine fields may each be null. equals and hashCode both
 * cover all ten fields, so two records are equal exactly when every field matches. writeToParcel
 * writes the fields in declaration order and puts a presence flag before each nullable number.
 */
package com.teldavo.appinspector.domain;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo implements Parcelable {

    /**
     * Whatever reads these parcels must read values in the same order and with the same presence
     * flags that writeToParcel writes them.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new ParcelableCreator(10);

    public final String appName;

    public final String packName;

    public final String versionName;

    public final Long versionCode;

    public final Integer targetSdk;

    public final Long firstInstallTime;

    public final Integer minSdkVersion;

    public final String dataDir;

    public final String sourceDir;

    public final String type;

    public AppInfo(
            String appName,
            String packName,
            String versionName,
            Long versionCode,
            Integer targetSdk,
            Long firstInstallTime,
            Integer minSDKVersion,
            String dataDir,
            String sourceDir,
            String type) {
        // packName is the one required field; a null here throws before any field is set. hashCode
        // relies on this when it calls packName.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(packName, "packName");
        this.appName = appName;
        this.packName = packName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.targetSdk = targetSdk;
        this.firstInstallTime = firstInstallTime;
        this.minSdkVersion = minSDKVersion;
        this.dataDir = dataDir;
        this.sourceDir = sourceDir;
        this.type = type;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        // Each field is folded in as hash * 31 + fieldHash, and a null field counts as 0. A record
        // with only packName set hashes to packName.hashCode() * 31^8, wrapping on int overflow.
        int packNameHash = ((this.appName == null ? 0 : this.appName.hashCode()) * 31 + this.packName.hashCode()) * 31;
        String versionName = this.versionName;
        int versionNameHash = (packNameHash + (versionName == null ? 0 : versionName.hashCode())) * 31;
        Long versionCode = this.versionCode;
        int versionCodeHash = (versionNameHash + (versionCode == null ? 0 : versionCode.hashCode())) * 31;
        Integer targetSdk = this.targetSdk;
        int targetSdkHash = (versionCodeHash + (targetSdk == null ? 0 : targetSdk.hashCode())) * 31;
        Long firstInstallTime = this.firstInstallTime;
        int firstInstallTimeHash = (targetSdkHash + (firstInstallTime == null ? 0 : firstInstallTime.hashCode())) * 31;
        Integer minSDKVersion = this.minSdkVersion;
        int minSdkHash = (firstInstallTimeHash + (minSDKVersion == null ? 0 : minSDKVersion.hashCode())) * 31;
        String dataDir = this.dataDir;
        int dataDirHash = (minSdkHash + (dataDir == null ? 0 : dataDir.hashCode())) * 31;
        String sourceDir = this.sourceDir;
        int sourceDirHash = (dataDirHash + (sourceDir == null ? 0 : sourceDir.hashCode())) * 31;
        String type = this.type;
        // type is the last field, so its hash is added without another multiply by 31.
        if (type != null) {
            hashCode = type.hashCode();
        }
        return sourceDirHash + hashCode;
    }

    @Override
    public final String toString() {
        // The label for minSdkVersion is printed as "minSDKVersion", not as the field's own name.
        StringBuilder sb = new StringBuilder("AppInfo(appName=");
        sb.append(this.appName);
        sb.append(", packName=");
        sb.append(this.packName);
        sb.append(", versionName=");
        sb.append(this.versionName);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", targetSdk=");
        sb.append(this.targetSdk);
        sb.append(", firstInstallTime=");
        sb.append(this.firstInstallTime);
        sb.append(", minSDKVersion=");
        sb.append(this.minSdkVersion);
        sb.append(", dataDir=");
        sb.append(this.dataDir);
        sb.append(", sourceDir=");
        sb.append(this.sourceDir);
        sb.append(", type=");
        return sb.append(this.type).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // writeString accepts null strings, so the String fields need no flag.
        dest.writeString(this.appName);
        dest.writeString(this.packName);
        dest.writeString(this.versionName);
        // Each nullable number is written as an int flag followed by its value. A versionCode of
        // 42 becomes 1 then 42L, and a null becomes a lone 0.
        if (this.versionCode == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.versionCode.longValue());
        }
        if (this.targetSdk == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.targetSdk.intValue());
        }
        if (this.firstInstallTime == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.firstInstallTime.longValue());
        }
        if (this.minSdkVersion == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.minSdkVersion.intValue());
        }
        dest.writeString(this.dataDir);
        dest.writeString(this.sourceDir);
        dest.writeString(this.type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Subclasses cannot exist because the class is final, so instanceof is an exact type
        // check.
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) other;
        // Compares all ten fields with null-aware equality, the same set hashCode uses, so equal
        // records always hash alike.
        return Intrinsics.areEqual(this.appName, appInfo.appName) && Intrinsics.areEqual(this.packName, appInfo.packName) && Intrinsics.areEqual(this.versionName, appInfo.versionName) && Intrinsics.areEqual(this.versionCode, appInfo.versionCode) && Intrinsics.areEqual(this.targetSdk, appInfo.targetSdk) && Intrinsics.areEqual(this.firstInstallTime, appInfo.firstInstallTime) && Intrinsics.areEqual(this.minSdkVersion, appInfo.minSdkVersion) && Intrinsics.areEqual(this.dataDir, appInfo.dataDir) && Intrinsics.areEqual(this.sourceDir, appInfo.sourceDir) && Intrinsics.areEqual(this.type, appInfo.type);
    }
}
