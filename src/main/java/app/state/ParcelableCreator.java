/*
 * Recreates one of four saved-state types from a Parcel, chosen by type: 0 gives
 * ExtendableSavedState, 1 PdfViewSavedState, 2 an AbsSavedState that must be empty, and any other
 * value ParcelableSparseArray. The class-loader overload passes its loader through, while the
 * single-argument overload passes null. newArray uses the same selector to return an array of the
 * matching element type.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.pdf.view.PdfViewSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed at construction; createFromParcel and newArray both switch on it, so one instance
     * always builds and sizes the same type.
     */
    public final int type;

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                return new ExtendableSavedState(source, classLoader);
            case 1:
                // Rejects a null parcel before the PdfViewSavedState constructor runs.
                Intrinsics.checkNotNullParameter(source, "source");
                return new PdfViewSavedState(source, classLoader);
            case 2:
                // Type 2 reads one nested Parcelable and accepts only null, returning the shared
                // AbsSavedState.EMPTY_STATE; a non-null superState raises IllegalStateException.
                Parcelable readParcelable = source.readParcelable(classLoader);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            default:
                return new ParcelableSparseArray(source, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ExtendableSavedState[i];
            case 1:
                return new PdfViewSavedState[i];
            case 2:
                return new AbsSavedState[i];
            default:
                return new ParcelableSparseArray[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Without a loader argument, null is passed on to each constructor.
                return new ExtendableSavedState(parcel, null);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new PdfViewSavedState(parcel, null);
            case 2:
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            default:
                return new ParcelableSparseArray(parcel, (ClassLoader) null);
        }
    }
}
