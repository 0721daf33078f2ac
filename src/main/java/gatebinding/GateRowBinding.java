/*
 * Wraps the gate row's root LinearLayout in one final field, assigned once by the constructor.
 */
package gatebinding;

import android.widget.LinearLayout;

/** Binding of the usage-access gate row (layout 0x7f0c0050). */
public final class GateRowBinding {
    public final LinearLayout root;

    public GateRowBinding(int kind, LinearLayout root) {
        this.root = root;
    }
}
