package app.ui;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;
import media.DeletedItemsStore;
import model.MediaItem;

/**
 * The delete dialog's positive button: deletes the selected files from disk, drops them from the
 * list and clears the selection.
 */
public final class DeleteSelectedListener implements DialogInterface.OnClickListener {
    public final MediaCleanActivity activity;
    public final int action;

    public DeleteSelectedListener(MediaCleanActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeletedItemsStore store = activity.itemsStore;
        ArrayList<MediaItem> selected = store.selectedItems;
        for (MediaItem item : selected) {
            new File(item.filePath).delete();
        }
        store.allItems.removeAll(selected);
        selected.clear();
        store.selectionCallback.invoke(selected);
        store.notifyDataSetChanged();
    }
}
