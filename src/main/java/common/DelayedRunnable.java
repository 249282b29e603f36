package common;

import android.content.Intent;
import android.view.View;

import app.recovery.ui.DeletedMessagesFragment;
import app.recovery.ui.HomeFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;

/**
 * Delayed steps. 15: the messages tab starts loading if it is added by now. 18: HomeFragment opens
 * MultimediaActivity for the pending media type. Any other value: MultimediaActivity's cover hides.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DelayedRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 15:
                DeletedMessagesFragment fragment = (DeletedMessagesFragment) target;
                if (fragment.isAdded()) {
                    fragment.startLoading();
                }
                break;
            case 18:
                HomeFragment home = (HomeFragment) target;
                home.startActivity(new Intent(home.requireActivity(), MultimediaActivity.class).putExtra("type", home.pendingUrl));
                break;
            default:
                ((MultimediaActivity) target).binding.contentLayout.setVisibility(View.GONE);
        }
    }
}
