package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.recovery.ui.HomeFragment;
import app.recovery.ui.MediaListFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

/**
 * The media tab's tiles, one a folder with its file count; a tap asks HomeFragment to open the
 * folder (action 3, through its ad gate).
 */
public final class MediaItemsStore extends RecyclerView.Adapter<DeletedItemsStore.Holder> {
    public final ArrayList items;
    public final MediaListFragment fragment;

    public MediaItemsStore(ArrayList items, MediaListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public DeletedItemsStore.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeletedItemsStore.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(DeletedItemsStore.Holder h, int position) {
        final Tile tile = (Tile) items.get(position);
        h.title.setText(tile.title);
        h.text.setText(tile.count + " " + h.itemView.getContext().getString(2131886225));
        h.itemView.setOnClickListener(v -> ((HomeFragment) fragment.getParentFragment()).handleResult(3, tile.type));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Tile {
        public final String type;
        public final int title;
        public final int count;

        public Tile(String type, int title, int count) {
            this.type = type;
            this.title = title;
            this.count = count;
        }
    }
}
