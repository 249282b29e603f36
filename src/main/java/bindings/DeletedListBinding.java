package bindings;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of DeletedMessagesFragment; relativeLayout holds the list and its button.
 */
public final class DeletedListBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final RelativeLayout relativeLayout;

    public DeletedListBinding(RelativeLayout root, ProgressBar progressBar, Button button, RecyclerView recyclerView,
                              TextView textView, RelativeLayout relativeLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.button = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.relativeLayout = relativeLayout;
    }
}
