/*
 * Click handler for MediaCleanActivity with two actions. Action 0 toggles select-all on the
 * activity's DeletedItemsStore, showing a loading layout while it runs: it marks every item,
 * rebuilds the selected list, reports that list through the store's selection callback and
 * refreshes the list. Any other action opens a confirmation dialog whose title includes the
 * current selection count. Its positive button hands off to DeleteSelectedListener and its
 * negative button dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaCleanClickListener implements View.OnClickListener {
    public final int action;
    public final MediaCleanActivity activity;

    public MediaCleanClickListener(MediaCleanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaCleanActivity activity = this.activity;
        switch (action) {
            case 0:
                LinearLayout selectAllLayout = (LinearLayout) activity.binding.loadingLayout;
                selectAllLayout.setVisibility(View.VISIBLE);
                media.DeletedItemsStore store = activity.itemsStore;
                // With no store, the layout is shown and hidden again and nothing else changes.
                if (store != null) {
                    ArrayList selectedItems = store.selectedItems;
                    int selectedCount = selectedItems.size();
                    ArrayList allItems = store.allItems;
                    // Only sizes are compared, not contents. With 3 of 3 selected the selection
                    // clears, and with 2 of 3 it becomes all 3. An empty list gives 0 == 0 and
                    // takes the clearing branch.
                    int allCount = allItems.size();
                    kotlin.Unit signal = kotlin.Unit.INSTANCE;
                    media.DeletedItemsStore adapter = store;
                    SelectionChangedCallback callback = (SelectionChangedCallback) store.selectionCallback;
                    // Everything selected: clear the selection, otherwise select all
                    if (selectedCount == allCount) {
                        selectedItems.clear();
                        ArrayList tempList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allItems, 10));
                        for (Iterator<model.MediaItem> it = allItems.iterator(); it.hasNext(); tempList.add(signal)) {
                            model.MediaItem item = it.next();
                            // The flag is stored as the string "false", not as a boolean.
                            item.selected = "false";
                        }
                        // The callback gets the same list object the store keeps, which is now
                        // empty.
                        callback.invoke(selectedItems);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Clearing before addAll keeps each item in the selection exactly once.
                        selectedItems.clear();
                        ArrayList tempList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allItems, 10));
                        for (Iterator<model.MediaItem> it2 = allItems.iterator(); it2.hasNext(); tempList2.add(signal)) {
                            model.MediaItem item2 = it2.next();
                            item2.selected = "true";
                        }
                        selectedItems.addAll(allItems);
                        callback.invoke(selectedItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Hidden again on both paths once the update has run.
                LinearLayout selectAllLayout2 = (LinearLayout) activity.binding.loadingLayout;
                selectAllLayout2.setVisibility(View.GONE);
                break;
            default:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                String message = activity.getString(2131886200);
                builder.setMessage(message);
                // The title reads itemsStore directly, so this action needs a non-null store,
                // unlike action 0.
                builder.setTitle(activity.getString(2131886196) + " " + activity.itemsStore.selectedItems.size() + " " + activity.getString(2131886225) + "?");
                builder.setPositiveButton(activity.getString(2131886504), new DeleteSelectedListener(activity, 1));
                String negativeText = activity.getString(2131886160);
                DialogDismissListener negativeListener = new DialogDismissListener(3);
                builder.setNegativeButton(negativeText, negativeListener);
                // Not cancelable, so only the two buttons close the dialog.
                builder.setCancelable(false);
                builder.create().show();
        }
    }
}
