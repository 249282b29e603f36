/*
 * Result and state callbacks for PermissionsActivity, where the action code picks how an activity
 * result is read. Code 1 handles the storage folder picker. On success it records the grant, swaps
 * the button for a check mark, creates the storage folders, takes a persistable permission on the
 * chosen tree and saves its URI in the AppSettings preferences. If the result carries no data, the
 * grant is rolled back. Any other code just refreshes the permission views. As an Observer it uses
 * the same retryCount gate as ChatStateObserver and opens the main screen on ordinals 2 and 4.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

public final class PermissionsResultHandler implements Observer, ActivityResultCallback {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionsResultHandler(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object data) {
        PermissionsActivity act = this.activity;
        int code = this.action;
        ActivityResult result = (ActivityResult) data;
        switch (code) {
            case 1:
                // -1 is Activity.RESULT_OK. A cancelled picker leaves every flag and view as it
                // was.
                if (result.getResultCode() == -1) {
                    act.storageGranted = true;
                    ImageView tickImage = act.binding.storageCheck;
                    tickImage.setVisibility(View.VISIBLE);
                    MaterialButton grantBtn = (MaterialButton) act.binding.storageButton;
                    grantBtn.setVisibility(View.GONE);
                    // getExternalFilesDir(null) returns null when shared storage is unavailable,
                    // and toString would then throw. The static storagePath is assigned before
                    // createStorageFolders runs.
                    PermissionsActivity.storagePath = act.getApplicationContext().getExternalFilesDir(null).toString();
                    PermissionsActivity.createStorageFolders();
                    Toast.makeText(act, act.getString(2131886387), Toast.LENGTH_SHORT).show();
                    Intent data2 = result.getData();
                    if (data2 != null) {
                        config.AppSettings scopedStorage = config.AppSettings.getInstance();
                        Uri treeUri = data2.getData();
                        int flags = data2.getFlags();
                        // Keep only the read and write grant flags
                        int flagMask = (flags & 1) | (flags & 2);
                        // Example: flags 0x43 give a mask of 0x3, so read and write are persisted
                        // and the persistable bit 0x40 is dropped from the mask.
                        act.getContentResolver().takePersistableUriPermission(treeUri, flagMask);
                        String uriString = treeUri.toString();
                        SharedPreferences prefs = scopedStorage.preferences;
                        SharedPreferences.Editor editor = prefs.edit();
                        // The tree URI is stored as a string under a key taken from resources, in
                        // the AppSettings singleton's preferences. apply writes it asynchronously.
                        editor.putString(act.getString(2131886502), uriString);
                        editor.apply();
                    } else {
                        // No data means no tree URI came back, so the grant set just above is
                        // undone and the button shows again.
                        act.storageGranted = false;
                        tickImage.setVisibility(View.GONE);
                        grantBtn.setVisibility(View.VISIBLE);
                        Toast.makeText(act, act.getString(2131886386), Toast.LENGTH_SHORT).show();
                    }
                    // The next button turns white only when both grants hold.
                    // PermissionsClickListener action 2 checks the same pair.
                    if (act.storageGranted && act.notificationGranted) {
                        FloatingActionButton fab = act.binding.nextButton;
                        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    }
                }
                break;
            default:
                // Every code other than 1 ignores the result and re-reads the permission state
                // through updatePermissionViews.
                act.updatePermissionViews();
        }
    }

    @Override
    public void onChanged(Object data) {
        ads.ScreenState state = (ads.ScreenState) data;
        PermissionsActivity act = this.activity;
        // The first emitted state is skipped
        if (act.retryCount > 0) {
            int ordinal = state.ordinal();
            // There is no suppress flag here: past the first emission, ordinals 2 and 4 show the
            // overlay and open the main screen.
            if (ordinal == 2 || ordinal == 4) {
                LinearLayout bg = act.binding.loadingLayout.root;
                bg.setVisibility(View.VISIBLE);
                act.openMainActivity();
            } else if (ordinal == 3) {
                LinearLayout bg = act.binding.loadingLayout.root;
                common.UiHelpers.hide(bg);
            }
        } else {
            act.retryCount++;
        }
    }
}
