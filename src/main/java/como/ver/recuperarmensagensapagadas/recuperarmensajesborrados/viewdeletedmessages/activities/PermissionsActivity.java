package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import config.AppFlags;
import config.AppSettings;

import viewmodel.AdViewModel;

import support.AdsInstance;
import support.PermissionsBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

import layouts.LayoutBinding;

import common.UiHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import app.ui.PermissionRecheckTask;
import app.ui.PermissionsActivityHolder;
import app.ui.PermissionsClickListener;
import app.ui.PermissionsResultHandler;

/**
 * Permissions Handler Activity
 */
public class PermissionsActivity extends AppCompatActivity {


    public ActivityResultLauncher storageLauncher;
    public ActivityResultLauncher permissionLauncher;
    public PermissionsBinding binding;


    public boolean storageGranted = false;
    public boolean notificationGranted = false;
    public ArrayList<String> missingPermissions;
    public String fromScreen;
    public int retryCount = 0;


    public AdViewModel interstitialManager;
    public boolean whatsAppInstalled = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131492894, null, false);
        LinearLayout contentLayout = (LinearLayout) requireView(root, 2131296412);
        FloatingActionButton nextButton = (FloatingActionButton) requireView(root, 2131296548);
        ImageView gifView = (ImageView) requireView(root, 2131296564);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131296565);
        LinearLayout loadingView = (LinearLayout) requireView(root, 2131296590);
        LayoutBinding loadingBinding = new LayoutBinding(loadingView, 28);
        TextView infoText = (TextView) requireView(root, 2131296723);
        // views that are only checked for presence
        requireView(root, 2131296737);
        MaterialButton notificationButton = (MaterialButton) requireView(root, 2131296741);
        ImageView notificationCheck = (ImageView) requireView(root, 2131296742);
        requireView(root, 2131296799);
        requireView(root, 2131296800);
        requireView(root, 2131296801);
        requireView(root, 2131296814);
        LinearLayout bottomLayout = (LinearLayout) requireView(root, 2131296818);
        requireView(root, 2131296869);
        requireView(root, 2131296920);
        MaterialButton storageButton = (MaterialButton) requireView(root, 2131296919);
        ImageView storageCheck = (ImageView) requireView(root, 2131296921);
        binding = new PermissionsBinding((ConstraintLayout) root, contentLayout, nextButton, gifView, progressBar,
                loadingBinding, infoText, notificationButton, notificationCheck, bottomLayout, storageButton,
                storageCheck);
        setContentView(root);


        // This extra may be absent. onResume reads it to decide whether to refresh the permission
        // views.
        fromScreen = getIntent().getStringExtra("from");


        ((LinearLayout) binding.contentLayout).setVisibility(View.VISIBLE);


        // The permission state is checked again 500 ms after onCreate returns.
        new Handler().postDelayed(new PermissionRecheckTask(this, 0), 500L);


        // gif animation
        String gif_url = "";
        // The instruction animation differs before and from R, matching the two storage flows
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            gif_url = "https://i.postimg.cc/K8QgznnK/recover-msg-speed-up.gif";
        } else {
            gif_url = "https://i.postimg.cc/TY7nJK25/recover-msgs-speed-up-BELLOW-R.gif";
        }

        Glide.with(this).asGif()
                .load(gif_url)
                .listener(new PermissionsActivityHolder(this))
                .into(binding.gifView);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // From R on, storage counts as granted when AppSettings returns a stored permission.
            // The folders then go under the app-specific external directory.
            if (AppSettings.getInstance().getStoragePermission(this) != null) {

                // root folder for this app
                storagePath = getApplicationContext().getExternalFilesDir(null).toString();

                // create folders in storage
                createStorageFolders();

                storageGranted = true;


            } else {
                storageGranted = false;
            }

        } else {

            int permissionResult_READ_STORAGE = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionResult_WRITE_STORAGE = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            // Before R, the list holds only the storage permissions that are denied, so an empty
            // list means both read and write are granted.
            missingPermissions = new ArrayList<>();


            if (permissionResult_READ_STORAGE != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionResult_WRITE_STORAGE != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (missingPermissions.isEmpty()) {
                // both permissions are granted
                // create folders in storage


                storagePath = Environment.getExternalStorageDirectory().toString();
                createStorageFolders();
                storageGranted = true;

            } else {

                storageGranted = false;

            }
        }


        // check notification access permission
        notificationGranted = isNotificationAccessGranted();


        // With both accesses granted, the screen navigates at once. The sales page appears only
        // when it is enabled, the user is neither premium nor ad-free, and skipSalesPage is off.
        if (storageGranted && notificationGranted)
        {
            if (AppFlags.salesPageEnabled && !AppFlags.isPremium && !AppFlags.isAdFree) {
                if (AppFlags.skipSalesPage) {
                    openMainActivity();
                } else openSalesPage();
            } else {
                openMainActivity();
            }
        } else {
            // On partial access, each granted item has its button replaced by a check mark.
            if (storageGranted) {
                ((ImageView) binding.storageCheck).setVisibility(View.VISIBLE);
                ((MaterialButton) binding.storageButton).setVisibility(View.GONE);
            }

            if (notificationGranted) {
                ((ImageView) binding.notificationCheck).setVisibility(View.VISIBLE);
                ((MaterialButton) binding.notificationButton).setVisibility(View.GONE);
            }
        }


        // Launchers must be registered before the activity starts. storageLauncher is registered
        // only from R on and stays null before R.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionsResultHandler(this, 1));
        }

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionsResultHandler(this, 2));


        ((MaterialButton) binding.storageButton).setOnClickListener(new PermissionsClickListener(this, 0));

        // notification access permission click
        ((MaterialButton) binding.notificationButton).setOnClickListener(new PermissionsClickListener(this, 1));


        ((FloatingActionButton) binding.nextButton).setOnClickListener(new PermissionsClickListener(this, 2));

        ((TextView) binding.infoText).setOnClickListener(new PermissionsClickListener(this, 3));


        // check for whatsapp if installed
        boolean whatsAppAvailable = true;
        // A NameNotFoundException means the package is absent. The store page opens only if some
        // app can handle the market link.
        try {
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException err) {
            whatsAppAvailable = false;
        }
        whatsAppInstalled = whatsAppAvailable;

        if (!whatsAppAvailable) {
            // WhatsApp not installed
            Toast.makeText(this, "WhatsApp not Installed, You need Whatsapp installed to continue", Toast.LENGTH_SHORT).show();

            String appPackageName = "com.whatsapp";
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            if (playStoreIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(playStoreIntent);
            }
        }


        // The ads manager is needed only while this screen stays visible.
        if (!storageGranted || !notificationGranted) {
            interstitialManager = (AdViewModel) AdsInstance.getInstance();
            if (!interstitialManager.isAdLoaded()) {
                interstitialManager.loadAd();
            }
            interstitialManager.getAdState().observe(this, new PermissionsResultHandler(this, 0));
        }


    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is updated so that the next onResume sees the latest caller.
        fromScreen = intent.getStringExtra("from");
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 is the storage request. Only the first result is read, and an empty
            // result, as on a cancelled dialog, counts as a denial.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storageGranted = true;

                    Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();

                    // root folder for this app
                    storagePath = Environment.getExternalStorageDirectory().toString();

                    ((ImageView) binding.storageCheck).setVisibility(View.VISIBLE);
                    ((MaterialButton) binding.storageButton).setVisibility(View.GONE);

                    // create folders in storage
                    createStorageFolders();
                    // The next button is turned white only once both accesses are granted.
                    if (notificationGranted) ((FloatingActionButton) binding.nextButton).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));


                } else {
                    storageGranted = false;
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // update notification button
        if ("checking_noti_permission".equalsIgnoreCase(fromScreen)) updatePermissionViews();
    }


    public final void openSalesPage() {
        binding.loadingLayout.root.setVisibility(View.VISIBLE);

        Intent intent;

        if (AppFlags.horizontalSalesPage) {
            intent = new Intent(PermissionsActivity.this, SalesPageActivityQHorizontal.class);
        } else {
            intent = new Intent(PermissionsActivity.this, SalesPageActivityQVertical.class);
        }

        intent.putExtra("from", "permissions_screen");
        startActivity(intent);

        // The sales page path finishes this activity, while openMainActivity leaves it on the back
        // stack.
        UiHelpers.hide(binding.loadingLayout.root);
        finish();
    }


    public final void openMainActivity() {
        Intent mainActivityIntent = new Intent(PermissionsActivity.this, MainActivity.class);
        startActivity(mainActivityIntent);
        UiHelpers.hide(binding.loadingLayout.root);
    }


    /**
     * This compares the app's package name, ignoring case, with every package enabled as a
     * notification listener.
     */
    public final boolean isNotificationAccessGranted() {
        // permission handler
        boolean notificationAccessGranted = false;
        HashSet<String> enabledListeners = (HashSet<String>) NotificationManagerCompat.getEnabledListenerPackages(this);
        String myListener = getPackageName();

        for (String listener : enabledListeners) {
            if (listener.equalsIgnoreCase(myListener)) {
                notificationAccessGranted = true;
            }
        }

        return notificationAccessGranted;
    }


    public final void updatePermissionViews() {
        boolean notiAccessRes = isNotificationAccessGranted();
        if (notiAccessRes) {
            Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
            notificationGranted = true;
            ((ImageView) binding.notificationCheck).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.notificationButton).setVisibility(View.GONE);
            if (storageGranted) ((FloatingActionButton) binding.nextButton).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        } else {
            Toast.makeText(this, "Permission Denied! This permission is Necessary", Toast.LENGTH_SHORT).show();
            notificationGranted = false;
            ((ImageView) binding.notificationCheck).setVisibility(View.GONE);
            ((MaterialButton) binding.notificationButton).setVisibility(View.VISIBLE);
        }
    }


    /**
     * This is shared static state. createStorageFolders leaves it pointing at Downloads, so a
     * caller must set the root again before each call.
     */
    public static String storagePath = "";


    /**
     * createFolder adds a slash of its own, so root + "//WDeleted/images" results. java.io.File
     * collapses the doubled separator.
     */
    public static void createStorageFolders() {
        createFolder("WDeleted");
        createFolder("/WDeleted" + "/" + "images");
        createFolder("/WDeleted" + "/" + "videos");
        createFolder("/WDeleted" + "/" + "audios");
        createFolder("/WDeleted" + "/" + "images_backup");
        createFolder("/WDeleted" + "/" + "videos_backup");
        createFolder("/WDeleted" + "/" + "audios_backup");

        // This resets the root to Downloads, so the status folder is created there and not under
        // the app root.
        storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        createFolder("Status_Downloaded_WD");
    }


    public static void createFolder(String folderPath) {
        String completePath = storagePath + "/";
        completePath = completePath + folderPath;
        File folder = new File(completePath);
        if (!folder.exists()) {
            // mkdirs also creates missing parents, so the order of the calls above does not
            // matter.
            folder.mkdirs();
        }
    }


    // finds a child view of the inflated layout or fails with the missing id
    private static View requireView(View root, int id) {
        // A missing id throws an exception that names the resource, so a layout mismatch shows up
        // at inflation time.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
