/*
 * Displays media items in a two-column grid and reloads them each time the fragment resumes.
 * onCreate takes the application-wide executor and a fresh items list. onCreateView builds the
 * binding. onResume hides the text view and submits a LoadTask that carries this fragment and a
 * CallbackTask. resumed is true from attach or resume until pause.
 */
package app.recovery.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;

import callbacks.CallbackTask;

import views.MediaListBinding;

import loaders.LoadTask;

import adapters.MediaItemsStore;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class MediaListFragment extends Fragment {
    public MediaListBinding _binding;
    public MediaItemsStore controller;
    public ArrayList items;
    public ExecutorService executor;
    public boolean resumed;

    public MediaListFragment() {
        // The flag starts false and becomes true in onAttach and onResume. It turns false again in
        // onPause.
        this.resumed = false;
    }

    public void onAttach(final Context context) {
        super.onAttach(context);
        // Setting the flag on attach makes resumed true even before the first onResume.
        this.resumed = true;
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.executor = MyApplication.getInstance().executor;
        this.items = new ArrayList<>();
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(2131492929, container, false);
        // id holds the id of the view being looked up, so the exception names the first missing
        // view.
        int id = 2131296503;
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296503);
        if (recyclerView != null) {
            id = 2131296620;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131296620);
            if (progressBar != null) {
                id = 2131296728;
                final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296728);
                if (textView != null) {
                    // The inflated root is cast to RelativeLayout, so the layout's root must be
                    // one.
                    this._binding = new MediaListBinding((RelativeLayout) inflate, recyclerView, progressBar, textView);
                    return inflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    public void onResume() {
        super.onResume();
        this.resumed = true;
        ((TextView) this._binding.textView).setVisibility(View.GONE);
        // A new load is submitted on every resume, so returning to this page reloads the items.
        // Earlier loads are not cancelled.
        this.executor.execute(new LoadTask(this, new CallbackTask(this, 27), 16, false));
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((RecyclerView) this._binding.recyclerView).setLayoutManager(new GridLayoutManager(view.getContext(), 2));
    }
}
