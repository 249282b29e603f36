/*
 * Dialog button handler for PermissionsActivity. Action 0 and any value other than 1 only show a
 * toast. Action 1 checks whether the activity reports the target app as installed. If not, it
 * opens a store listing. If so, it launches the system notification-listener settings through the
 * activity's permission launcher, then schedules a PermissionRecheckTask that polls for access
 * every 500 ms.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.services.NotificationService;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionDialogListener(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionsActivity act = this.activity;
        Intent queryIntent;
        switch (action) {
            case 0:
                Toast.makeText(act.getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // If the target package is not installed, the user goes to its store listing
                // instead of the settings screen; with no store app, only the toast shows.
                if (!act.whatsAppInstalled) {
                    queryIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                    Toast.makeText(act, act.getString(2131886503), Toast.LENGTH_LONG).show();
                    try {
                        act.startActivity(queryIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    queryIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    Bundle b = new Bundle();
                    // Component name in the form package/class, for example
                    // "com.example/com.example.NotificationService". It is passed both as a plain
                    // extra and inside the show_fragment_args bundle under the same key.
                    String scheme = act.getApplicationContext().getPackageName() + "/" + NotificationService.class.getName();
                    b.putString(":settings:fragment_args_key", scheme);
                    queryIntent.putExtra(":settings:fragment_args_key", scheme);
                    queryIntent.putExtra(":settings:show_fragment_args", b);
                    try {
                        // The result comes back to whatever callback permissionLauncher was
                        // registered with.
                        act.permissionLauncher.launch(queryIntent);
                        Toast.makeText(act, 2131886368, Toast.LENGTH_LONG).show();
                        // The recheck first runs 500 ms later and then reposts itself until access
                        // is granted or the activity is destroyed.
                        new Handler().postDelayed(new PermissionRecheckTask(act, 1), 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                Toast.makeText(act.getApplicationContext(), "This Permission is Necessary", Toast.LENGTH_SHORT).show();
        }
    }
}
