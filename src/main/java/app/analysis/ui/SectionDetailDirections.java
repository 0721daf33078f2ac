/*
 * Describes navigation to the section-detail screen: the route's action id plus a non-null section
 * type and title kept in an arguments map. getArguments turns that map into a Bundle, choosing
 * Parcelable or Serializable storage for the section type by its class. equals, hashCode and
 * toString are built from the two arguments and the action id.
 */
package app.analysis.ui;

import com.teldavo.appinspector.R;
import android.os.Bundle;
import android.os.Parcelable;

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.io.Serializable;
import java.util.HashMap;

public final class SectionDetailDirections implements androidx.navigation.NavDirections {
    /**
     * Keyed by "sectionType" and "title"; the constructor stores both keys, so the containsKey
     * checks below find them for every instance built here.
     */
    public final HashMap arguments = new HashMap();

    public SectionDetailDirections(AnalysisSectionType sectionType, String title) {
        // Nulls are rejected up front with IllegalArgumentException, so the getters return
        // non-null values for a constructed instance.
        if (sectionType == null) {
            throw new IllegalArgumentException("Argument \"sectionType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("sectionType", sectionType);
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("title", title);
    }

    @Override
    public final int getActionId() {
        return R.id.action_analysis_to_sectionDetailFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("sectionType")) {
            AnalysisSectionType analysisSectionType = (AnalysisSectionType) this.arguments.get("sectionType");
            // When AnalysisSectionType implements Parcelable, or the value is null, it is stored
            // as a Parcelable; otherwise the type must be Serializable, as every Java enum is, and
            // a type that is neither throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(AnalysisSectionType.class) && analysisSectionType != null) {
                if (Serializable.class.isAssignableFrom(AnalysisSectionType.class)) {
                    bundle.putSerializable("sectionType", (Serializable) Serializable.class.cast(analysisSectionType));
                } else {
                    throw new UnsupportedOperationException(AnalysisSectionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("sectionType", (Parcelable) Parcelable.class.cast(analysisSectionType));
            }
        }
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        }
        return bundle;
    }

    public final AnalysisSectionType getSectionType() {
        return (AnalysisSectionType) this.arguments.get("sectionType");
    }

    public final String getTitle() {
        return (String) this.arguments.get("title");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SectionDetailDirections that = (SectionDetailDirections) obj;
        // Two directions are equal when they hold the same keys with equal section types and
        // titles; a null value matches only another null.
        if (this.arguments.containsKey("sectionType") != that.arguments.containsKey("sectionType")) {
            return false;
        }
        if (getSectionType() == null ? that.getSectionType() != null : !getSectionType().equals(that.getSectionType())) {
            return false;
        }
        if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() == null) {
            result = that.getTitle() == null;
        } else {
            result = getTitle().equals(that.getTitle());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Combines with 31 as the multiplier: with a section-type hash of 1 and a title hash of 2,
        // (31 + 1) * 31 + 2 = 994, then 994 * 31 + actionId = 30814 + actionId.
        int hashCode = ((31 + (getSectionType() != null ? getSectionType().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
        return (hashCode * 31) + getActionId();
    }

    @Override
    public final String toString() {
        // Prints the action id, then both arguments through their getters, in the form
        // {sectionType=..., title=...}.
        String str = "ActionSmartAnalysisFragmentToSectionDetailFragment(actionId=" + getActionId() + "){";
        return str + "sectionType=" + getSectionType() + ", title=" + getTitle() + "}";
    }
}
