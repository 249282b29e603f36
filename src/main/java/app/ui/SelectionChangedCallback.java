package app.ui;

import java.util.List;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;

/**
 * Shows MediaCleanActivity's selected count.
 */
public final class SelectionChangedCallback {
    public final MediaCleanActivity activity;

    public SelectionChangedCallback(MediaCleanActivity activity) {
        this.activity = activity;
    }

    public void invoke(List selected) {
        activity.binding.selectedCount.setText(selected.size() + " selected");
    }
}
