package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

/**
 * The storage dialog's "Open" button: launches the folder picker.
 */
public final class OpenPickerListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;
    public final Intent intent;

    public OpenPickerListener(int action, PermissionsActivity activity, Intent intent) {
        this.action = action;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.storageLauncher.launch(intent);
    }
}
