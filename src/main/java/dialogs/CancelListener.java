package dialogs;

import android.content.DialogInterface;

import app.recovery.ui.DeletedMessagesFragment;

/**
 * A cancelled loading dialog (already dismissed by the cancel): stops waiting for the messages.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DeletedMessagesFragment fragment;
    public final int action;

    public CancelListener(DeletedMessagesFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.loading = false;
    }
}
