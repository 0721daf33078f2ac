/*
 * A zero-argument function whose kind, fixed at construction, picks what it supplies for an
 * AppPermissionsFragment. Kind 0 returns an object looked up for the EventLogger class, kind 1
 * returns the fragment's argument Bundle, and any other kind returns an object obtained for the
 * PermissionsViewModel class and the fragment.
 */
package permissions;

import android.os.Bundle;

import androidx.fragment.app.z_2;

import app.events.EventLogger;
import app.permissions.PermissionsViewModel;

import com.teldavo.appinspector.ui.permissions.fragment.AppPermissionsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import s6.d_2;

public final class FragmentDependencyProvider extends Lambda implements Function0 {
    public final int kind;
    public final AppPermissionsFragment fragment;

    public FragmentDependencyProvider(AppPermissionsFragment appPermissionsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = appPermissionsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return M1.f_2.y(this.fragment).a(null, Reflection.getOrCreateKotlinClass(EventLogger.class), null);
            case 1: {
                z_2 owner = this.fragment;
                Bundle arguments = owner.f;
                // Throws instead of returning null, naming the fragment in the message.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + owner + " has null arguments");
                }
                return arguments;
            }
            // Every kind other than 0 and 1 lands here, negative values included.
            default: {
                d_2 viewModelClass = Reflection.getOrCreateKotlinClass(PermissionsViewModel.class);
                return j4.b_2.r(this.fragment, viewModelClass);
            }
        }
    }
}
