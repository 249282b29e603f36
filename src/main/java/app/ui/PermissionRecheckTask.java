package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

/**
 * Delayed task for PermissionsActivity. Action 0 hides the hint layout; any other value checks
 * notification access and reschedules itself every 500 ms until access is granted or the activity
 * is destroyed.
 */
public final class PermissionRecheckTask implements Runnable {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionRecheckTask(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PermissionsActivity act = this.activity;
        switch (action) {
            case 0:
                LinearLayout layout = act.binding.contentLayout;
                layout.setVisibility(View.GONE);
                break;
            default:
                // Poll until notification access is granted, then bring the activity back
                if (act.isNotificationAccessGranted()) {
                    Intent intent = new Intent(act, PermissionsActivity.class);
                    // REORDER_TO_FRONT brings the existing PermissionsActivity forward instead of
                    // stacking a new one. The "from" extra tells it why it was resumed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("from", "checking_noti_permission");
                    act.startActivity(intent);
                } else if (!act.isDestroyed()) {
                    new Handler().postDelayed(new PermissionRecheckTask(act, 1), 500);
                }
        }
    }
}
