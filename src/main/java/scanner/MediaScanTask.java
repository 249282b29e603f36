/*
 * Runs off the main thread. It lists only the plain files of dirPath, sorts them by last-modified
 * time with the newest first, and posts MediaItem objects, all unselected, to the callback on the
 * main looper.
 */
package scanner;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import config.AppSettings;
import model.MediaItem;

/**
 * Lists a folder's files, newest first, and hands them to the callback on the main thread.
 */
public final class MediaScanTask implements Runnable {
    public final StringBuilder dirPath;
    public final String kind;
    public final AppSettings callback;
    public final int action;

    public MediaScanTask(StringBuilder dirPath, String kind, AppSettings callback, int action) {
        this.dirPath = dirPath;
        this.kind = kind;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        // dirPath is read when the task runs. A missing or unreadable folder gives null here and
        // an empty list.
        File[] files = new File(dirPath.toString()).listFiles(File::isFile);
        final ArrayList<MediaItem> items = new ArrayList<>();
        if (files != null) {
            // Example: a.jpg stamped at 1,000,000 ms sorts after a freshly created b.jpg.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                items.add(new MediaItem(file.getPath(), "false"));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(items));
    }
}
