package dialogs;

import android.content.DialogInterface;

import app.recovery.ui.DeletedMessagesFragment;

/**
 * The loading dialog's Cancel button: stops waiting for the messages and dismisses the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final DeletedMessagesFragment fragment;
    public final int action;

    public DialogButtonListener(DeletedMessagesFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loading = false;
        dialog.dismiss();
    }
}
