/*
 * Runs off the main thread to build the media tab's tiles from WDeleted's images, videos and
 * audios folders. It then posts the list to the callback on the main looper, so the callback may
 * touch views. The tiles keep that fixed order, and MediaTest reads tile 0 as images and tile 1 as
 * videos.
 */
package loaders;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

import adapters.MediaItemsStore;
import app.recovery.ui.MediaListFragment;
import base.BaseActivity;
import callbacks.CallbackTask;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

/**
 * Counts the files in WDeleted/images, videos and audios and hands the three tiles to the callback
 * on the main thread; with no WDeleted folder there is nothing to show.
 */
public final class LoadTask implements Runnable {
    public final MediaListFragment fragment;
    public final CallbackTask callback;
    public final int action;
    public final boolean refresh;

    public LoadTask(MediaListFragment fragment, CallbackTask callback, int action, boolean refresh) {
        this.fragment = fragment;
        this.callback = callback;
        this.action = action;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        File root = new File(BaseActivity.mediaRoot(MyApplication.getInstance()), "WDeleted");
        final ArrayList<MediaItemsStore.Tile> tiles = new ArrayList<>();
        // With no WDeleted directory the list stays empty, but the callback still runs, so the
        // screen can show its empty state instead of three zero tiles.
        if (root.isDirectory()) {
            tiles.add(new MediaItemsStore.Tile("images_display", R.string.label_my_deleted_images, count(new File(root, "images"))));
            tiles.add(new MediaItemsStore.Tile("videos_display", R.string.label_deleted_videos, count(new File(root, "videos"))));
            tiles.add(new MediaItemsStore.Tile("audios_display", R.string.recent_audios, count(new File(root, "audios"))));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(tiles));
    }

    /**
     * Counts only plain files, so subfolders are ignored. A missing or unreadable folder makes
     * listFiles return null, which counts as 0. Example: images holding a.jpg and b.jpg gives 2.
     */
    private static int count(File folder) {
        File[] files = folder.listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }
}
