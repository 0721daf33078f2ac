/*
 * Holds the two navigation arguments of the section detail screen, sectionType and title, which
 * fromBundle reads from a Bundle. fromBundle rejects a missing key or a null value for either
 * argument with IllegalArgumentException. The values live in a map keyed by argument name, and the
 * getters, equals, hashCode and toString all read from that map.
 */
package app.analysis.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.io.Serializable;
import java.util.HashMap;

public final class SectionDetailFragmentArgs implements androidx.navigation.NavArgs {
   /**
    * An instance created with the constructor starts empty, so both getters return null until
    * entries are put.
    */
   public final HashMap values = new HashMap<>();

   public static SectionDetailFragmentArgs fromBundle(final Bundle bundle) {
      final SectionDetailFragmentArgs sectionDetailFragmentArgs = new SectionDetailFragmentArgs();
      // The class loader is set before any read so that a stored AnalysisSectionType can be
      // unmarshalled.
      bundle.setClassLoader(SectionDetailFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("sectionType")) {
         throw new IllegalArgumentException("Required argument \"sectionType\" is missing and does not have an android:defaultValue");
      }
      // Runs on every call; a type that is neither Parcelable nor Serializable is rejected, and a
      // Java enum passes because enums are Serializable.
      if (!Parcelable.class.isAssignableFrom(AnalysisSectionType.class) && !Serializable.class.isAssignableFrom(AnalysisSectionType.class)) {
         throw new UnsupportedOperationException(AnalysisSectionType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      // bundle.get returns the raw value, so a key holding a different type fails the cast with
      // ClassCastException.
      final AnalysisSectionType analysisSectionType = (AnalysisSectionType)bundle.get("sectionType");
      if (analysisSectionType == null) {
         throw new IllegalArgumentException("Argument \"sectionType\" is marked as non-null but was passed a null value.");
      }
      final HashMap values = sectionDetailFragmentArgs.values;
      values.put("sectionType", analysisSectionType);
      if (!bundle.containsKey("title")) {
         throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
      }
      // getString returns null both for a stored null and for a non-String value, and either case
      // is rejected below.
      final String string = bundle.getString("title");
      if (string == null) {
         throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      values.put("title", string);
      return sectionDetailFragmentArgs;
   }

   public final AnalysisSectionType getSectionType() {
      return (AnalysisSectionType)this.values.get("sectionType");
   }

   public final String getTitle() {
      return (String)this.values.get("title");
   }

   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || SectionDetailFragmentArgs.class != o.getClass()) {
         return false;
      }
      final SectionDetailFragmentArgs sectionDetailFragmentArgs = (SectionDetailFragmentArgs)o;
      // Key presence is compared first, then the values; two null values count as equal.
      if (this.values.containsKey("sectionType") != sectionDetailFragmentArgs.values.containsKey("sectionType")) {
         return false;
      }
      if (this.getSectionType() != null) {
         if (!this.getSectionType().equals(sectionDetailFragmentArgs.getSectionType())) {
            return false;
         }
      }
      else if (sectionDetailFragmentArgs.getSectionType() != null) {
         return false;
      }
      return this.values.containsKey("title") == sectionDetailFragmentArgs.values.containsKey("title") && ((this.getTitle() == null) ? (sectionDetailFragmentArgs.getTitle() == null) : this.getTitle().equals(sectionDetailFragmentArgs.getTitle()));
   }

   @Override
   public final int hashCode() {
      int hashCode;
      if (this.getSectionType() != null) {
         hashCode = this.getSectionType().hashCode();
      }
      else {
         hashCode = 0;
      }
      int hashCode2;
      if (this.getTitle() != null) {
         hashCode2 = this.getTitle().hashCode();
      }
      else {
         hashCode2 = 0;
      }
      // Combines the two hashes as (h1 + 31) * 31 + h2, where h1 is for sectionType and h2 for
      // title; for example, both null gives 961.
      return (hashCode + 31) * 31 + hashCode2;
   }

   @Override
   public final String toString() {
      // Prints both values through the getters, so missing entries appear as null.
      return "SectionDetailFragmentArgs{sectionType=" + this.getSectionType() + ", title=" + this.getTitle() + "}";
   }
}
