/*
 * Holds MediaListFragment's views. recyclerView shows the media tiles, and textView is visible
 * only when there are no tiles, as MediaTest checks.
 */
package views;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of MediaListFragment.
 */
public final class MediaListBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView textView;

    public MediaListBinding(RelativeLayout root, RecyclerView recyclerView, ProgressBar progressBar, TextView textView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.textView = textView;
    }
}
