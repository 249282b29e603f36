/*
 * Exercises the permission screen. It covers storage access through the system folder picker at
 * the default SDK level and through runtime permissions when SDK_INT is forced to Q. It also
 * covers notification-listener access polled until it is granted, the continue button gated on
 * both accesses and the interstitial, the help mail link, and the store redirect when the
 * com.whatsapp package is absent. Dialog buttons are pressed on the latest shown AlertDialog, and
 * the main looper is then idled so posted callbacks run. Results arrive through receiveResult or
 * direct onRequestPermissionsResult calls. Static AppFlags fields and SDK_INT are changed inside
 * tests, and each test begins with TestSupport.reset().
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import config.AppFlags;
import config.AppSettings;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static PermissionsActivity start() {
        return Robolectric.buildActivity(PermissionsActivity.class).setup().get();
    }

    /**
     * Casts the latest dialog to the AppCompat AlertDialog, so it fails if another dialog type was
     * shown last. It then idles so listeners posted by the click run.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Consumes the next started activity; it throws if nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds a mounted, primary, emulated volume only when StorageManager reports none, so a second
     * call adds no duplicate. It then presses the storage button, confirms the dialog and returns
     * the intent launched for a result.
     */
    private static Intent openFolderPicker(PermissionsActivity act) {
        StorageManager storage = act.getSystemService(StorageManager.class);
        if (storage.getStorageVolumes().isEmpty()) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                    "Internal", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        }
        act.binding.storageButton.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        return shadowOf(act).getNextStartedActivityForResult().intent;
    }

    @Test
    public void storageFromRGoesThroughTheFolderPicker() {
        PermissionsActivity act = start();
        Intent picker = openFolderPicker(act);
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker's initial location points into the com.whatsapp folder.
        assertTrue(initial.toString().contains("com.whatsapp"));

        // A tree URI for primary:Android/media, in the form the folder picker returns.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertTrue(act.storageGranted);
        assertEquals(View.VISIBLE, act.binding.storageCheck.getVisibility());
        assertEquals(View.GONE, act.binding.storageButton.getVisibility());
        // The granted tree is kept in AppSettings.
        assertEquals(tree, AppSettings.getInstance().getStoragePermission(act));
        // Six folders are expected under WDeleted in the app's external files directory, as well
        // as a folder in public Downloads.
        for (String folder : new String[]{"images", "videos", "audios", "images_backup", "videos_backup", "audios_backup"}) {
            assertTrue(folder, new File(act.getExternalFilesDir(null), "WDeleted/" + folder).isDirectory());
        }
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status_Downloaded_WD").isDirectory());

        // a result without the folder takes storage back
        PermissionsActivity other = start();
        // A RESULT_OK with null data carries no tree, so storage is not granted and the toast
        // shows a string resource.
        shadowOf(other).receiveResult(openFolderPicker(other), Activity.RESULT_OK, null);
        assertFalse(other.storageGranted);
        assertEquals(other.getString(2131886386), ShadowToast.getTextOfLatestToast());

        other.binding.storageButton.performClick();
        // Declining the explanation dialog only shows "Permission Denied".
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageBeforeRAsksForTheRuntimePermissions() {
        // Forces SDK_INT to Q so the activity takes the runtime-permission path. The finally block
        // sets it to 35, so later tests do not see Q.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            PermissionsActivity act = start();
            // At this level no folder-picker launcher is registered.
            assertNull(act.storageLauncher);
            act.binding.storageButton.performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

            // notificationGranted is set first so that granting storage leaves both accesses on,
            // which the white (0xffffffff) next-button tint reflects.
            act.notificationGranted = true;
            act.onRequestPermissionsResult(1, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertTrue(act.storageGranted);
            assertEquals(View.VISIBLE, act.binding.storageCheck.getVisibility());
            assertTrue(new File(Environment.getExternalStorageDirectory(), "WDeleted/images").isDirectory());
            assertEquals(0xffffffff, act.binding.nextButton.getBackgroundTintList().getDefaultColor());

            // A single denied code turns storageGranted off again and shows the toast.
            act.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertFalse(act.storageGranted);
            assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void notificationAccessIsPolledUntilGranted() {
        // Installs a com.whatsapp package so the activity skips the missing-app path and starts no
        // store page.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        // The controller is kept so a new intent can be delivered later.
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity act = controller.get();
        shadowOf(act).clearNextStartedActivities();

        act.binding.notificationButton.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        shadowOf(act).clearNextStartedActivities();

        // without access the launcher result says it is needed, and polling goes on
        shadowOf(act).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Permission Denied! This permission is Necessary", ShadowToast.getTextOfLatestToast());
        // Idling 600 ms of the looper clock runs the poll, and without access it starts nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(act).getNextStartedActivity());

        // Once access is granted, the next poll starts an intent tagged from
        // "checking_noti_permission".
        TestSupport.grantNotificationAccess(act);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent back = shadowOf(act).getNextStartedActivity();
        assertEquals("checking_noti_permission", back.getStringExtra("from"));
        // Delivering that intent and cycling pause and resume makes the activity check access
        // again and show the granted state.
        controller.newIntent(back).pause().resume();
        assertTrue(act.notificationGranted);
        assertEquals(View.VISIBLE, act.binding.notificationCheck.getVisibility());
        assertEquals(View.GONE, act.binding.notificationButton.getVisibility());
    }

    @Test
    public void continueNeedsBothAccessesThenWaitsForTheInterstitial() {
        PermissionsActivity act = start();
        shadowOf(act).clearNextStartedActivities();
        // With neither access granted, continue only shows a toast.
        act.binding.nextButton.performClick();
        assertEquals(act.getString(2131886233), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        act.storageGranted = act.notificationGranted = true;
        assertTrue(act.interstitialManager.isAdLoaded());
        // With both accesses and a loaded ad, the progress and loading layouts show, and
        // MainActivity starts only after idling.
        act.binding.nextButton.performClick();
        assertEquals(View.VISIBLE, act.binding.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, act.binding.loadingLayout.root.getVisibility());
        assertNull(shadowOf(act).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(act));

        // no interstitial loaded: straight on
        act.interstitialManager.interstitial = null;
        // With interstitial null, MainActivity starts at once without idling.
        act.binding.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), started(act));

        // skipInterstitial routes continue to the horizontal sales page, and hasPurchase then
        // routes it back to MainActivity.
        AppFlags.skipInterstitial = true;
        act.binding.nextButton.performClick();
        assertEquals(SalesPageActivityQHorizontal.class.getName(), started(act));
        AppFlags.hasPurchase = true;
        act.binding.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), started(act));
    }

    @Test
    public void helpTextOpensAMailChooser() {
        PermissionsActivity act = start();
        shadowOf(act).clearNextStartedActivities();
        // The info text opens a chooser that wraps a mailto intent carrying the help subject.
        act.binding.infoText.performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString().contains("subject=I need help Setting App Permissions"));
    }

    @Test
    public void missingWhatsAppOpensItsStorePage() {
        // The store's details intent is registered with a resolver so the activity can start it.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        PermissionsActivity act = start();
        // No com.whatsapp package is installed, so the activity flags it, shows a toast and starts
        // the store page.
        assertFalse(act.whatsAppInstalled);
        assertEquals("WhatsApp not Installed, You need Whatsapp installed to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(store.getData(), shadowOf(act).getNextStartedActivity().getData());

        // with no store app, the notification dialog's button only tells why
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(store, "store");
        // checkActivities(true) makes startActivity throw for intents nothing resolves. The
        // button's store launch therefore fails and a string-resource toast appears instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        act.binding.notificationButton.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(act.getString(2131886503), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedAtStartGoesOnByPurchase() {
        // With both accesses granted and isPremium set, the activity goes straight to MainActivity
        // and is not finishing.
        TestSupport.grantBoth(RuntimeEnvironment.getApplication());
        AppFlags.isPremium = true;
        PermissionsActivity act = start();
        assertEquals(MainActivity.class.getName(), started(act));
        assertFalse(act.isFinishing());

        AppFlags.isPremium = false;
        // skipSalesPage alone gives the same destination without premium.
        AppFlags.skipSalesPage = true;
        assertEquals(MainActivity.class.getName(), started(start()));
    }

    @Test
    public void instructionGifLoadEndsWithoutACrash() throws Exception {
        PermissionsActivity act = start();
        // Polls at most 100 times with 50 ms of real sleep, about 5 seconds, so work off the main
        // thread can progress; idle runs the callbacks it posts.
        for (int i = 0; i < 100 && act.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, act.binding.progressBar.getVisibility());
    }
}
