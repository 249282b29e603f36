package adapters;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.recovery.ui.FragmentNavigator;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import holder.FragmentHolder;
import model.DeletedMessageItem;

/**
 * The messages tab's grid: one card a chat, in bold until it has been opened; a tap goes through
 * FragmentNavigator.
 */
public final class DeletedItemsStore extends RecyclerView.Adapter<DeletedItemsStore.Holder> {
    public final ArrayList items;
    public final FragmentHolder holder;

    public DeletedItemsStore(ArrayList items, FragmentHolder holder) {
        this.items = items;
        this.holder = holder;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder h, int position) {
        final DeletedMessageItem item = (DeletedMessageItem) items.get(position);
        h.title.setText(item.title);
        h.title.setTypeface(null, item.status == 3 ? Typeface.NORMAL : Typeface.BOLD);
        h.text.setText(item.text);
        h.time.setText(DateUtils.getRelativeTimeSpanString(item.time));
        h.itemView.setOnClickListener(v -> new FragmentNavigator(holder).navigate(h.getAdapterPosition(), item.action, item.url));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;
        public final TextView time;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
            time = view.findViewById(R.id.item_time);
        }
    }
}
