/*
 * Pre-draw listener whose kind selects the action: kind 0 calls p(0) on a CoordinatorLayout
 * target, and any other kind compares a RotationController's view rotation with its stored value,
 * saving it and calling onRotationChanged only when it differs. Both paths return true, so the
 * pending draw goes ahead.
 */
package app.layout;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.widget.RotationController;

public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0:
                ((CoordinatorLayout) target).p(0);
                return true;
            default:
                RotationController controller = (RotationController) target;
                float rotation = controller.view.getRotation();
                if (controller.rotation != rotation) {
                    controller.rotation = rotation;
                    controller.onRotationChanged();
                }
                return true;
        }
    }
}
