/*
 * Click handler for PermissionsActivity with four actions, fixed at construction. Action 0 asks
 * for storage access: on API 30 and later through a folder-picker dialog, and on earlier versions
 * through a runtime request for the activity's missingPermissions. Action 1 opens a non-cancelable
 * dialog that leads to notification-access settings via PermissionDialogListener. Action 2 moves
 * on once both grants are recorded, either straight to the main or sales screen or through an
 * interstitial ad. Any other action opens an email chooser asking for help.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

import java.io.File;
import java.util.ArrayList;

public final class PermissionsClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionsClickListener(PermissionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionsActivity act = this.activity;
        switch (action) {
            case 0:
                // From API 30 (R) on, a document-tree picker replaces the runtime permission
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    StorageManager sm = (StorageManager) act.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
                    StorageVolume volume = sm.getPrimaryStorageVolume();
                    // Picker intent for the primary volume; both calls exist from API 29, which
                    // this branch already exceeds.
                    Intent intent = volume.createOpenDocumentTreeIntent();
                    String uri = "com.android.externalstorage.documents";
                    String path2 = "primary:Android/media/com.whatsapp/WhatsApp" + File.separator + "Media";
                    // Document id "primary:<path>" in the external storage provider, so the picker
                    // opens at that Media folder. File.separator is "/" on Android.
                    Uri uri2 = DocumentsContract.buildDocumentUri(uri, path2);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);
                    builder.setMessage("Your device version requires special storage permission to access WhatsApp's folder. " +
                            "Allow us to proceed towards the Media Folder\n\n" +
                            "Click USE THIS FOLDER->ALLOW from prompt");
                    builder.setTitle("Storage Permission!");
                    // The picker intent is handed to OpenPickerListener with code 1 and launched
                    // when Open is tapped. Cancel uses PermissionDialogListener action 0, which
                    // only shows a denial toast.
                    builder.setPositiveButton("Open", new OpenPickerListener(1, act, intent));
                    PermissionDialogListener DialogListener = new PermissionDialogListener(act, 0);
                    builder.setNegativeButton("Cancel", DialogListener);
                    builder.create().show();
                } else {
                    // Request Permission
                    ArrayList<String> perms = act.missingPermissions;
                    // An array sized to the list lets toArray fill it in place.
                    String[] permsArray = new String[perms.size()];
                    perms.toArray(permsArray);
                    // Request code 1 comes back with the grant results in the activity's
                    // onRequestPermissionsResult.
                    int REQUEST_CODE_PERMISSION = 1;
                    ActivityCompat.requestPermissions(act, permsArray, REQUEST_CODE_PERMISSION);
                }
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                String title = act.getString(2131886370);
                builder.setMessage(title);
                builder.setTitle(act.getString(2131886371));
                // The positive button (action 1) leads to notification settings, and the negative
                // button (action 2) only shows a toast. setCancelable(false) means the dialog can
                // be left only through these buttons.
                builder.setPositiveButton(act.getString(2131886210), new PermissionDialogListener(act, 1));
                PermissionDialogListener dialogListener = new PermissionDialogListener(act, 2);
                builder.setNegativeButton("Cancel", dialogListener);
                builder.setCancelable(false);
                builder.create().show();
                break;
            case 2:
                // storageGranted is set by PermissionsResultHandler. If either flag is false, only
                // a toast shows and no view changes.
                if (!act.storageGranted || !act.notificationGranted) {
                    Toast.makeText(act, 2131886233, Toast.LENGTH_SHORT).show();
                } else {
                    LinearLayout prLayout = (LinearLayout) act.binding.progressLayout;
                    prLayout.setVisibility(View.VISIBLE);
                    FloatingActionButton fab = act.binding.nextButton;
                    fab.setVisibility(View.INVISIBLE);
                    // With skipInterstitial set, hasPurchase alone picks the next screen: the main
                    // screen when true, otherwise the sales page.
                    if (config.AppFlags.skipInterstitial) {
                        if (config.AppFlags.hasPurchase) {
                            act.openMainActivity();
                        } else {
                            act.openSalesPage();
                        }
                    } else {
                        LinearLayout psbLyt = act.binding.loadingLayout.root;
                        psbLyt.setVisibility(View.VISIBLE);
                        // The shared static InterstitialGate.state is set to 2 whichever path
                        // follows.
                        ads.InterstitialGate.state = 2;
                        // The ad path is skipped only when both premiumUser and adsRemoved are
                        // true. Otherwise an already loaded ad is shown, and with no manager or no
                        // loaded ad the main screen opens at once.
                        if (!config.AppFlags.premiumUser || !config.AppFlags.adsRemoved) {
                            viewmodel.AdViewModel viewModel = act.interstitialManager;
                            if (viewModel != null && viewModel.isAdLoaded()) {
                                viewModel.showAd(act);
                            } else {
                                act.openMainActivity();
                            }
                        } else {
                            act.openMainActivity();
                        }
                    }
                }
                break;
            default:
                // Builds a mailto URI with no recipient, carrying subject and body as query
                // parameters, and shows it through a chooser.
                String subject = "I need help Setting App Permissions";
                String body = "Hi Northwind Studio, can you help me setting the app permissions please? ... from: " + act.getString(2131886137) + " App &to=" + act.getString(2131886203);
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("mailto:?subject=" + subject + "&body=" + body);
                emailIntent.setData(uri);
                try {
                    Intent chooser = Intent.createChooser(emailIntent, "Send mail...");
                    act.startActivity(chooser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
