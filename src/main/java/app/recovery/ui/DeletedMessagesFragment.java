/*
 * Displays a two-column grid of DeletedMessageItem entries and starts their loading on the
 * application-wide executor. onCreate prepares empty lists and a cancelable progress dialog.
 * onCreateView builds the binding. onViewCreated wires the grid and button, then either starts
 * loading at once or, if the fragment is not yet added, posts a DelayedRunnable for it one second
 * later. The loading work is a BackgroundTask that reaches this fragment through a FragmentHolder.
 * FragmentNavigator sets selectedPosition, which cancelSelected later uses.
 */
package app.recovery.ui;

import tasks.BackgroundTask;

import model.DeletedMessageItem;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;

import bindings.DeletedListBinding;

import dialogs.CancelListener;
import dialogs.DialogButtonListener;

import listeners.ButtonClickListener;

import common.DelayedRunnable;

import adapters.DeletedItemsStore;

import holder.FragmentHolder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class DeletedMessagesFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so startLoading only works while the view
     * exists.
     */
    public DeletedListBinding _binding;
    public ArrayList items;
    public DeletedItemsStore controller;
    public ProgressDialog progressDialog;
    /**
     * Indexed by selectedPosition in cancelSelected, so its entries must be DeletedMessageItem
     * objects.
     */
    public ArrayList collection;
    public boolean loading = false;
    /**
     * Boxed so that null can mean no item is selected, which makes cancelSelected do nothing.
     */
    public Integer selectedPosition;
    public ExecutorService executor;

    /**
     * Needs both onCreate (for the executor) and onCreateView (for the binding) to have run first.
     * HomeFragment.handleResult, StateObserver and onViewCreated all call it.
     */
    public void startLoading() {
        ((RelativeLayout) this._binding.relativeLayout).setVisibility(View.INVISIBLE);
        // FragmentNavigator reads fragmentHolder.fragment back as a DeletedMessagesFragment, so
        // the holder must wrap this fragment.
        final FragmentHolder holder = new FragmentHolder(this);
        this.executor.execute(new BackgroundTask(21, this, holder));
    }

    public void cancelSelected() {
        // Reading the field once makes the null check and the list index use the same value.
        final Integer pos = this.selectedPosition;
        if (pos != null) {
            ((DeletedMessageItem) this.collection.get(pos)).status = 3;
            this.controller.notifyItemChanged(pos);
        }
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final HomeFragment parent = (HomeFragment) this.getParentFragment();
        // MediaListFragment takes the same executor, so both fragments' loads share one pool.
        this.executor = MyApplication.getInstance().executor;
        this.items = new ArrayList<>();
        this.collection = new ArrayList<>();
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage(this.getString(2131886209));
        this.progressDialog.setIndeterminate(true);
        // Style 1 is the horizontal bar, but setIndeterminate(true) makes it show no fixed
        // progress.
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.setCancelable(true);
        // Button -2 is the dialog's negative button. Its listener is built with this fragment and
        // code 4.
        this.progressDialog.setButton(-2, this.getString(2131886160), new DialogButtonListener(this, 4));
        this.progressDialog.setOnCancelListener(new CancelListener(this, 2));
    }

    /**
     * Each required child is looked up in turn, and its id is stored in id just before the lookup.
     * The exception therefore names the first missing view. For example, if the button is absent,
     * id holds 2131296839 and the message names that resource.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(2131492927, container, false);
        int id = 2131296622;
        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131296622);
        if (progressBar != null) {
            id = 2131296839;
            final Button button = (Button) ViewBindings.findChildViewById(inflate, 2131296839);
            if (button != null) {
                id = 2131296914;
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296914);
                if (recyclerView != null) {
                    id = 2131296916;
                    final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296916);
                    if (textView != null) {
                        id = 2131296917;
                        final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296917);
                        if (relativeLayout != null) {
                            // The root is cast to RelativeLayout, so the layout's root must be
                            // one, or a ClassCastException is thrown.
                            this._binding = new DeletedListBinding((RelativeLayout) inflate, progressBar, button, recyclerView, textView, relativeLayout);
                            return inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((RecyclerView) this._binding.recyclerView).setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        ((Button) this._binding.button).setOnClickListener(new ButtonClickListener(this, 8));
        if (this.isAdded()) {
            // Any exception from startLoading, such as the executor rejecting the task, is caught
            // and the text view is shown instead.
            try {
                this.startLoading();
            } catch (Exception ex) {
                ((TextView) this._binding.textView).setVisibility(0);
            }
        } else {
            // A Handler with no argument binds to the calling thread's Looper, which is the main
            // thread here.
            new Handler().postDelayed(new DelayedRunnable(this, 15), 1000L);
        }
    }
}
