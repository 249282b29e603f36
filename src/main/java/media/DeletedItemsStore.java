/*
 * Adapter for MediaCleanActivity's file list that reuses MediaItemsStore.Holder with its checkbox
 * made visible. On every tap the row's selected string and the shared selectedItems list are kept
 * in step. The whole selectedItems list is then passed to selectionCallback, which the clean
 * screen turns into its selected count.
 */
package media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.SelectionChangedCallback;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import model.MediaItem;
import store.MediaItemsStore;

/**
 * MediaCleanActivity's files, each with a check; a tap toggles it in selectedItems and reports the
 * selection to selectionCallback.
 */
public final class DeletedItemsStore extends RecyclerView.Adapter<MediaItemsStore.Holder> {
    public final ArrayList allItems;
    /**
     * Holds the same MediaItem objects as allItems and changes only through row taps here.
     */
    public final ArrayList selectedItems = new ArrayList();
    public final SelectionChangedCallback selectionCallback;

    public DeletedItemsStore(ArrayList allItems, SelectionChangedCallback selectionCallback) {
        this.allItems = allItems;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public MediaItemsStore.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaItemsStore.Holder holder = new MediaItemsStore.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
        // Made visible only in this adapter; MediaItemsStore leaves the check as inflated.
        holder.check.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(MediaItemsStore.Holder h, int position) {
        final MediaItem item = (MediaItem) allItems.get(position);
        h.bind(item);
        h.itemView.setOnClickListener(v -> {
            // The comparison is on strings: anything other than "true", null included, counts as
            // unselected, so the tap selects it.
            if ("true".equals(item.selected)) {
                item.selected = "false";
                selectedItems.remove(item);
            } else {
                item.selected = "true";
                selectedItems.add(item);
            }
            selectionCallback.invoke(selectedItems);
            // Rebinds just this row so its checkbox shows the new value. The position is read at
            // tap time because the position captured at bind time may be stale.
            notifyItemChanged(h.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return allItems.size();
    }
}
