package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.Styleables;
import app.strings.StringJoin;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters for {@link CoordinatorLayout}'s child views. Allows the association of a
 * {@link Behavior} with a child view of a {@link CoordinatorLayout}.
 *
 * @see CoordinatorLayoutParams#CoordinatorLayoutParams(Context, AttributeSet)
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Cached view for anchorId; keep the two consistent when changing the anchor.
     */
    public View anchorView;

    public Behavior behavior;

    public boolean didBlockDrag;
    public boolean didBlockTouch;

    public boolean dirty;

    public int gravity = Gravity.NO_GRAVITY;

    public int anchorGravity = Gravity.NO_GRAVITY;

    public int keyline = -1;

    public int anchorId = View.NO_ID;

    public int leftOffset, topOffset;

    public boolean hasBehavior = false;

    public int dodgeInsetEdge = Gravity.NO_GRAVITY;

    public int insetEdge = Gravity.NO_GRAVITY;

    public View dodgeView;

    public final Rect insetRect = new Rect();

    /**
     * Check if an associated {@link Behavior}'s interaction is currently blocking events for this
     * view.
     *
     * @param type the type of events the block is being tested for
     * @return true if the behavior is currently blocking interaction
     */
    public final boolean isBlockingInteraction(int type) {
        // Type 0 reports the touch block and type 1 the drag block; any other type is never
        // blocking.
        switch (type) {
            case 0:
                return didBlockTouch;
            case 1:
                return didBlockDrag;
        }
        return false;
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.coordinatorChild);
        this.gravity = a.getInteger(
                0,
                Gravity.NO_GRAVITY);
        anchorId = a.getResourceId(1, View.NO_ID);
        this.anchorGravity = a.getInteger(
                2,
                Gravity.NO_GRAVITY);
        // Stays -1 when the attribute is absent, meaning no keyline.
        this.keyline = a.getInteger(6, -1);
        insetEdge = a.getInt(5, Gravity.NO_GRAVITY);
        dodgeInsetEdge = a.getInt(4, Gravity.NO_GRAVITY);
        // Set whenever the attribute is present, even if its value is empty and no Behavior gets
        // created.
        hasBehavior = a.hasValue(3);
        if (hasBehavior) {
            String name = a.getString(3);
            String widgetPackage = CoordinatorLayout.t;
            Behavior parsedBehavior;
            if (TextUtils.isEmpty(name)) {
                parsedBehavior = null;
            } else {
                // A leading dot is resolved against the app package, so ".MyBehavior" in package
                // "a.b" becomes "a.b.MyBehavior".
                if (name.startsWith(".")) {
                    // Relative to the app's package
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    // Bare class name: prefix the widget package when one is set
                    String packageName = CoordinatorLayout.t;
                    // If the prefix is empty the bare name is looked up as is.
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    // One constructor map per thread, created on first use and keyed by the fully
                    // resolved name, so reflection runs once per class per thread.
                    ThreadLocal constructorCache = CoordinatorLayout.v;
                    Map constructors = (Map) constructorCache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    if (constructor == null) {
                        // The class is loaded without being initialized; initialization happens
                        // when newInstance first runs.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.u);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    // The looked-up constructor must accept exactly (Context, AttributeSet), since
                    // these are the arguments passed here.
                    parsedBehavior = (Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, such as a missing class, no matching constructor or a throwing
                    // constructor, surfaces with the resolved class name.
                    throw new RuntimeException(StringJoin.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsedBehavior;
        }
        a.recycle();

        // Runs after every attribute has been read, so the Behavior sees fully populated params.
        if (behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Only sizes and margins are copied; behavior, gravity, anchor and keyline keep their
     * defaults.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
    }

    /**
     * Convenience method to set the {@link Behavior} for this child view.
     *
     * @param newBehavior the new Behavior to set
     */
    public final void setBehavior(Behavior newBehavior) {
        // Passing the current instance again triggers neither detach nor attach.
        if (this.behavior != newBehavior) {
            if (this.behavior != null) {
                // First detach any old behavior
                this.behavior.onDetachedFromLayoutParams();
            }

            // Set the new value
            this.behavior = newBehavior;
            // Set to true even when newBehavior is null.
            hasBehavior = true;

            if (newBehavior != null) {
                // Let the new behavior attach to us
                newBehavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
