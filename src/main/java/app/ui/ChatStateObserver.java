/*
 * Observes screen-state changes for a ChatActivity and toggles its loading overlay. The activity's
 * retryCount acts as a gate: the first emission only increments it, and later emissions act on the
 * state's ordinal.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.ChatActivity;

public final class ChatStateObserver implements Observer {
    public final ChatActivity activity;

    public ChatStateObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        ads.ScreenState state = (ads.ScreenState) data;
        ChatActivity act = this.activity;
        // The first emitted state is skipped
        if (act.retryCount > 0) {
            int ordinal = state.ordinal();
            // Ordinals 2 and 4 show the overlay and call onAdFinished, unless
            // AppFlags.suppressAdAction is set, in which case nothing changes. Ordinal 3 hides the
            // overlay, and any other ordinal is ignored.
            if (ordinal == 2 || ordinal == 4) {
                if (config.AppFlags.suppressAdAction) return;

                LinearLayout bg = act.binding.loadingLayout.root;
                bg.setVisibility(View.VISIBLE);
                act.onAdFinished();
            } else if (ordinal == 3) {
                LinearLayout bg = act.binding.loadingLayout.root;
                common.UiHelpers.hide(bg);
            }
        } else {
            act.retryCount++;
        }
    }
}
