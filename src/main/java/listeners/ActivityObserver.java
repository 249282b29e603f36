package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import ads.ScreenState;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;

/**
 * MultimediaActivity's ad-state observer: the first value only counts in retryCount; once the ad is
 * dismissed or fails to show (2, 4) the chosen file opens, and when it shows (3) loading hides.
 */
public final class ActivityObserver implements Observer<ScreenState> {
    public final MultimediaActivity activity;
    public final int action;

    public ActivityObserver(MultimediaActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onChanged(ScreenState state) {
        MultimediaActivity act = this.activity;
        if (act.retryCount > 0) {
            int ordinal = state.ordinal();
            if (ordinal == 2 || ordinal == 4) {
                act.openFile();
            } else if (ordinal == 3) {
                act.binding.loadingLayout.root.setVisibility(View.GONE);
            }
        } else {
            act.retryCount++;
        }
    }
}
