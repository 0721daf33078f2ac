/*
 * Dialog button listener that runs a stored Kotlin function when the button is clicked.
 */
package dialogs;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;
    public final int mode;

    public ActionClickListener(kotlin.jvm.functions.Function0 action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches invoke the action, so mode does not change the outcome. The dialog and the
        // button index are ignored.
        switch (mode) {
            case 0: { action.invoke(); break; }
            default: { action.invoke(); break; }
        }
    }
}
