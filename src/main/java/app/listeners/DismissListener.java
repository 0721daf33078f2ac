/*
 * Ignores which button was pressed and just dismisses, which also runs any dismiss listener set on
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog (the info dialog's negative button).
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
