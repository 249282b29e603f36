/*
 * Dialog button listener whose action code decides whether a click dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 1 leaves the dialog untouched. Actions 0, 2 and 3, and every other value
        // including negative ones, call dismiss.
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
