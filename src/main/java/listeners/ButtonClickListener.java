/*
 * Routes a button click by action. One listener class serves two screens, so target is cast to
 * whichever type that action expects.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.recovery.ui.DeletedMessagesFragment;
import app.recovery.ui.HomeFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;

/**
 * Action 8: the messages tab's button reloads through HomeFragment's ad gate. Any other value:
 * MultimediaActivity's button opens MediaCleanActivity for the same type.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ButtonClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action 8 needs target to be a DeletedMessagesFragment nested in a HomeFragment. Any
        // other value needs a MultimediaActivity, or the cast throws ClassCastException.
        switch (action) {
            case 8:
                ((HomeFragment) ((DeletedMessagesFragment) target).getParentFragment()).handleResult(4, "");
                break;
            default:
                MultimediaActivity activity = (MultimediaActivity) target;
                // The clean screen gets the same type extra the media screen was started with,
                // passed on as is, so it is null if there was none.
                activity.startActivity(new Intent(activity, MediaCleanActivity.class)
                        .putExtra("type", activity.getIntent().getStringExtra("type")));
        }
    }
}
