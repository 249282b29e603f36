/*
 * Robolectric tests of the media side, built on a fixture that setUp lays out under the app's
 * external files directory: WDeleted with two images, one video and an empty audios folder. They
 * cover the media tab's tile counts and its delayed open, MultimediaActivity's newest-first list
 * and timed cover, opening a tapped file, the restart prompt counter, and MediaCleanActivity's
 * select, select-all and delete flow. Timed behaviour is driven by advancing the main looper by
 * fixed durations.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import adapters.MediaItemsStore;
import app.recovery.ui.HomeFragment;
import app.recovery.ui.MediaListFragment;
import app.ui.MediaCleanClickListener;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Fixture root. The first test deletes it again to check the empty state.
     */
    private final File root = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "WDeleted");

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // images gets 2 files and videos 1. audios is made empty below, so the tile counts are 2,
        // 1 and 0.
        for (String name : new String[]{"images/a.jpg", "images/b.jpg", "videos/c.mp4"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        new File(root, "audios").mkdirs();
        // Backdates a.jpg so the freshly created b.jpg is newer and sorts first.
        new File(root, "images/a.jpg").setLastModified(1_000_000);
    }

    /**
     * Builds MultimediaActivity with the given type extra and calls TestSupport.settle before
     * returning.
     */
    private static MultimediaActivity multimedia(String type) throws Exception {
        MultimediaActivity act = Robolectric.buildActivity(MultimediaActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        TestSupport.settle();
        return act;
    }

    @Test
    public void mediaTabCountsTheFoldersAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Page 1 holds mediaFragment, which is read right after.
        home.binding.viewPager.setCurrentItem(1, false);
        TestSupport.settle();
        MediaListFragment tab = home.mediaFragment;
        // Three tiles because the WDeleted directory exists, in the order images, videos, audios.
        assertEquals(3, tab.controller.getItemCount());
        MediaItemsStore.Tile images = (MediaItemsStore.Tile) tab.items.get(0);
        assertEquals(R.string.label_my_deleted_images, images.title);
        assertEquals(2, images.count);
        // Tile 1 is videos, with its single c.mp4.
        assertEquals(1, ((MediaItemsStore.Tile) tab.items.get(1)).count);
        assertEquals(View.GONE, tab._binding.textView.getVisibility());

        RecyclerView list = tab._binding.recyclerView;
        shadowOf(main).clearNextStartedActivities();
        // Row 1 is the videos tile.
        TestSupport.tapRow(list, 1);
        // Nothing starts within the tap itself; the start waits on the main looper.
        assertNull(shadowOf(main).getNextStartedActivity());
        // After 700 ms of looper time the delayed start has fired, and its extra carries the
        // tapped tile's type.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("videos_display", shadowOf(main).getNextStartedActivity().getStringExtra("type"));

        // without the folders there is nothing to show
        deleteAll(root);
        // onResume is called by hand to recount the folders, which are now gone.
        tab.onResume();
        TestSupport.settle();
        // No WDeleted folder means no tiles at all, not three empty ones.
        assertEquals(0, tab.controller.getItemCount());
        assertEquals(View.VISIBLE, tab._binding.textView.getVisibility());
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory. listFiles returns
     * null for plain files, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    @Test
    public void multimediaListsTheFolderOfItsType() throws Exception {
        MultimediaActivity images = multimedia("images_display");
        // The action bar title is the label string for that type.
        assertEquals(images.getString(R.string.label_my_deleted_images), images.getSupportActionBar().getTitle());
        assertEquals(2, images.mediaLoader.getItemCount());
        // b.jpg comes first because setUp backdated a.jpg.
        assertTrue(((MediaItem) images.mediaLoader.items.get(0)).filePath.endsWith("b.jpg"));
        // The cover is up right after setup and gone once 800 ms of looper time pass.
        assertEquals(View.VISIBLE, images.binding.contentLayout.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, images.binding.contentLayout.getVisibility());

        MultimediaActivity audios = multimedia("audios_display");
        assertEquals(audios.getString(R.string.recent_audios), audios.getSupportActionBar().getTitle());
        // Compares the exact class, so a GridLayoutManager, being a subclass, would fail this.
        assertEquals(LinearLayoutManager.class, audios.binding.recyclerView.getLayoutManager().getClass());
        // The audios folder exists but is empty.
        assertEquals(0, audios.mediaLoader.getItemCount());
        // An unknown type leaves mediaLoader unset.
        assertNull(multimedia("other").mediaLoader);
    }

    @Test
    public void aTappedFileOpensAfterTheInterstitial() throws Exception {
        MultimediaActivity act = multimedia("videos_display");
        RecyclerView list = act.binding.recyclerView;
        // Row 0 is c.mp4, the only video.
        TestSupport.tapRow(list, 0);
        assertEquals(View.VISIBLE, act.binding.loadingLayout.root.getVisibility());
        // The overlay shows at once, but the viewer is not started within the tap.
        assertNull(shadowOf(act).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        // Once the queued work has run, the file has been opened.
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A content URI with read permission granted, rather than a file path, so the viewer app
        // can read the file.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getDataString().endsWith("c.mp4"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The overlay is hidden again after the open.
        assertEquals(View.GONE, act.binding.loadingLayout.root.getVisibility());

        act.mediaItem = null;
        // With no picked item, openFile only shows a toast.
        act.openFile();
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourthRestartOpensTheSalesPageOthersPromptOnce() throws Exception {
        ActivityController<MultimediaActivity> controller = Robolectric.buildActivity(MultimediaActivity.class,
                new Intent().putExtra("type", "images_display")).setup();
        // Restarts one to three each show a dialog and start nothing.
        for (int restart = 1; restart <= 3; restart++) {
            ShadowDialog.reset();
            controller.stop().restart().start().resume();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
        ShadowDialog.reset();
        // The fourth restart opens the sales page instead of the dialog.
        controller.stop().restart().start().resume();
        assertEquals(SalesPageActivityQHorizontal.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        // "Rate" marks the prompt done, also with no store app
        controller.stop().restart().start().resume();
        // Makes Robolectric throw ActivityNotFoundException for intents that resolve to nothing,
        // which is the case the Rate button must get through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.reset();
        controller.stop().restart().start().resume();
        // After Rate, a further restart shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cleanScreenTogglesSelectsAllAndDeletes() throws Exception {
        MultimediaActivity images = multimedia("images_display");
        // Goes through ButtonClickListener, which passes images_display on to the clean screen.
        images.binding.actionButton.performClick();
        Intent clean = shadowOf(images).getNextStartedActivity();
        MediaCleanActivity act = Robolectric.buildActivity(MediaCleanActivity.class, clean).setup().get();
        TestSupport.settle();
        assertEquals(2, act.itemsStore.getItemCount());
        RecyclerView list = act.binding.recyclerView;
        // Tapping the same row twice selects it, then deselects it.
        TestSupport.tapRow(list, 0);
        assertEquals("1 selected", act.binding.selectedCount.getText().toString());
        TestSupport.tapRow(list, 0);
        assertEquals("0 selected", act.binding.selectedCount.getText().toString());

        // Action 0 selects every item.
        new MediaCleanClickListener(act, 0).onClick(null);
        assertEquals("2 selected", act.binding.selectedCount.getText().toString());
        // Action 1 asks for confirmation before deleting.
        new MediaCleanClickListener(act, 1).onClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative only closes the dialog, and the files stay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(new File(root, "images/a.jpg").exists());

        new MediaCleanClickListener(act, 1).onClick(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title counts the selected files.
        assertEquals("Delete 2 files?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(root, "images/a.jpg").exists());
        assertFalse(new File(root, "images/b.jpg").exists());
        // Deleted items leave both the list and the selection.
        assertEquals(0, act.itemsStore.getItemCount());
        assertEquals("0 selected", act.binding.selectedCount.getText().toString());

        // select all on nothing clears
        new MediaCleanClickListener(act, 0).onClick(null);
        // On an empty list, select-all leaves the loading view hidden.
        assertEquals(View.GONE, act.binding.loadingLayout.getVisibility());
    }
}
