/*
 * Mirrors each tick of a multi-choice dialog into the shared boolean array at the tapped index,
 * the same for every kind; the positive-button listener later reads that same array.
 */
package app.export;

import android.content.DialogInterface;

public final class CheckedItemListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int kind;
    public final boolean[] checked;

    public CheckedItemListener(boolean[] checked, int kind) {
        this.kind = kind;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index, boolean isChecked) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                this.checked[index] = isChecked;
                return;
        }
    }
}
