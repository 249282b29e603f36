package callbacks;

import android.view.View;

import java.util.ArrayList;

import adapters.MediaItemsStore;
import app.recovery.ui.MediaListFragment;

/**
 * Shows the media tab's tiles, or its text view when there are none.
 */
public final class CallbackTask {
    public final MediaListFragment fragment;
    public final int action;

    public CallbackTask(MediaListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    public void invoke(ArrayList tiles) {
        MediaListFragment f = this.fragment;
        if (f._binding == null) {
            return;
        }
        f.items.clear();
        f.items.addAll(tiles);
        f.controller = new MediaItemsStore(f.items, f);
        f._binding.recyclerView.setAdapter(f.controller);
        f._binding.textView.setVisibility(tiles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
