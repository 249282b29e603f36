package tasks;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import adapters.DeletedItemsStore;
import app.recovery.ui.DeletedMessagesFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import config.AppFlags;
import holder.FragmentHolder;
import model.DeletedMessageItem;

/**
 * Loads the messages tab: one item a chat (its newest message), behind the progress dialog, then
 * shows the list, or the text view when nothing is stored.
 */
public final class BackgroundTask implements Runnable {
    public final int action;
    public final DeletedMessagesFragment fragment;
    public final FragmentHolder holder;

    public BackgroundTask(int action, DeletedMessagesFragment fragment, FragmentHolder holder) {
        this.action = action;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        final DeletedMessagesFragment f = this.fragment;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            f.loading = true;
            f.progressDialog.show();
        });
        final ArrayList<DeletedMessageItem> loaded = MyApplication.getInstance().dataHolder.source.latestPerChat();
        for (DeletedMessageItem item : loaded) {
            // Premium users open the chat at once; others go through the ad first.
            item.action = AppFlags.isPremium ? 2 : 0;
            item.url = "deletedmessages://chat/" + Uri.encode(item.title);
        }
        main.post(() -> {
            f.loading = false;
            f.progressDialog.dismiss();
            if (f._binding == null) {
                return;
            }
            f.collection.clear();
            f.collection.addAll(loaded);
            f.controller = new DeletedItemsStore(f.collection, holder);
            f._binding.recyclerView.setAdapter(f.controller);
            f._binding.relativeLayout.setVisibility(View.VISIBLE);
            f._binding.textView.setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
