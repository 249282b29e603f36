/*
 * Adapter for MultimediaActivity's file list, and owner of the Holder row view that
 * DeletedItemsStore reuses. A tap stores the item in the activity's mediaItem and shows the
 * loading overlay. It then shows the shared interstitial, or opens the file at once. When an ad is
 * shown, the file opens later from the activity's ad-state observer through openFile, which reads
 * mediaItem, so mediaItem must be set before showAd.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;
import model.MediaItem;

/**
 * MultimediaActivity's files. A tap picks the file and shows loading, then the interstitial when one
 * is loaded (ActivityObserver opens the file once it closes), else opens the file at once.
 */
public final class MediaItemsStore extends RecyclerView.Adapter<MediaItemsStore.Holder> {
    public final ArrayList items;
    public final MultimediaActivity activity;

    public MediaItemsStore(ArrayList items, MultimediaActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        final MediaItem item = (MediaItem) items.get(position);
        h.bind(item);
        h.itemView.setOnClickListener(v -> {
            MultimediaActivity act = this.activity;
            // Set first, because openFile, whether called now or after the ad closes, opens
            // whatever mediaItem holds.
            act.mediaItem = item;
            act.binding.loadingLayout.root.setVisibility(View.VISIBLE);
            // adManager may be null, so both checks are needed. With no loaded ad, the tap opens
            // the file directly.
            if (act.adManager != null && act.adManager.isAdLoaded()) {
                act.adManager.showAd(act);
            } else {
                act.openFile();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row view for both file adapters. Its check stays as inflated here and is made visible by
     * DeletedItemsStore.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final CheckBox check;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            name = view.findViewById(R.id.item_name);
            check = view.findViewById(R.id.item_check);
        }

        /**
         * The checkbox follows the selected string. Glide loads the file into the row's ImageView
         * and drops any earlier load for a recycled row.
         */
        public void bind(MediaItem item) {
            File file = new File(item.filePath);
            name.setText(file.getName());
            check.setChecked("true".equals(item.selected));
            Glide.with(image).load(file).into(image);
        }
    }
}
