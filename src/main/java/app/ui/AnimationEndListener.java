/*
 * Restarts an animation on the continue button of one of two sales pages each time a run ends, so
 * the animation repeats without end. Action 0 casts the activity to SalesPageActivityQHorizontal
 * and any other value casts it to SalesPageActivityQVertical, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivityQHorizontal;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivityQVertical;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int action;
    public final androidx.appcompat.app.AppCompatActivity target;
    /**
     * This stored animation is the one restarted, not the one passed to onAnimationEnd. When both
     * are the same object, each end starts the next run.
     */
    public final Animation animation;

    public AnimationEndListener(androidx.appcompat.app.AppCompatActivity target, Animation animation, int action) {
        this.action = action;
        this.target = target;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Restart the animation so it keeps looping
        switch (this.action) {
            case 0:
                ((SalesPageActivityQHorizontal) this.target).binding.continueButton.startAnimation(this.animation);
                break;
            default:
                ((View) ((SalesPageActivityQVertical) this.target).binding.continueButton).startAnimation(this.animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
