/*
 * Supplies one of three values on demand for a SectionDetailFragment, chosen by kind. Kind 0
 * returns the result of M1.f_2.y(fragment).a called with the EventLogger class. Kind 1 returns the
 * fragment's argument Bundle. Any other kind returns j4.b_2.r for the ReportViewModel class.
 */
package app.analysis.ui;

import android.os.Bundle;

import app.analysis.ReportViewModel;
import app.events.EventLogger;

import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;

import kotlin.jvm.internal.Reflection;

public final class FragmentArgsProvider extends s6.j implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final SectionDetailFragment fragment;

   public FragmentArgsProvider(final SectionDetailFragment fragment, final int kind) {
      super(0);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            return M1.f_2.y(this.fragment).a(null, Reflection.getOrCreateKotlinClass(EventLogger.class), null);
         }
         case 1: {
            final androidx.fragment.app.z_2 owner = this.fragment;
            final Bundle arguments = owner.f;
            // A null bundle throws IllegalStateException naming the fragment, so callers never
            // receive null.
            if (arguments == null) {
               throw new IllegalStateException("Fragment " + owner + " has null arguments");
            }
            return arguments;
         }
         default: {
            final s6.d_2 viewModelClass = Reflection.getOrCreateKotlinClass(ReportViewModel.class);
            // Every kind other than 0 and 1 reaches this branch.
            return j4.b_2.r(this.fragment, viewModelClass);
         }
      }
   }
}
