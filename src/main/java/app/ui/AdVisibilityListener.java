/*
 * Ad callback that, for one of five screens chosen by an index, hides the loading progress once an
 * ad loads, or hides the whole ad container when loading fails. The constructor fixes the activity
 * and the index. Each callback casts the activity to the screen type the index names, so the two
 * must agree or the cast throws ClassCastException. Closed, impression, opened and clicked events
 * do nothing.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.ChatActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MainActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MessageActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;

public final class AdVisibilityListener extends adsdk.AdCallbacks {
    /**
     * Screen selector: 0 is ChatActivity, 1 MainActivity, 2 MediaCleanActivity, 3 MessageActivity,
     * and any other value MultimediaActivity.
     */
    public final int index;
    public final base.BaseActivity target;

    public AdVisibilityListener(base.BaseActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(adsdk.LoadError loadAdError) {
        // 8 is View.GONE, so after a failure the container takes up no layout space.
        switch (this.index) {
            case 0:
                FrameLayout chatAdContainer = (FrameLayout) ((ChatActivity) this.target).binding.adContainer;
                chatAdContainer.setVisibility(8);
                break;
            case 1:
                ((MainActivity) this.target).adContainer.setVisibility(8);
                break;
            case 2:
                FrameLayout mediaAdContainer = (FrameLayout) ((MediaCleanActivity) this.target).binding.adContainer;
                mediaAdContainer.setVisibility(8);
                break;
            case 3:
                FrameLayout messageAdContainer = (FrameLayout) ((MessageActivity) this.target).binding.adContainer;
                messageAdContainer.setVisibility(8);
                break;
            // Any index outside 0 to 3, such as 4 or -1, lands here and assumes a
            // MultimediaActivity.
            default:
                FrameLayout mediaBinding = (FrameLayout) ((MultimediaActivity) this.target).binding.adContainer;
                mediaBinding.setVisibility(8);
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        // On success only the progress indicator hides, and the container stays visible for the
        // ad.
        switch (this.index) {
            case 0:
                ProgressBar chatProgress = (ProgressBar) ((ChatActivity) this.target).binding.adProgress;
                chatProgress.setVisibility(8);
                break;
            case 1:
                ((MainActivity) this.target).adContainer.getChildAt(0).setVisibility(8);
                break;
            case 2:
                ProgressBar mediaProgress = (ProgressBar) ((MediaCleanActivity) this.target).binding.adProgress;
                mediaProgress.setVisibility(8);
                break;
            case 3:
                ProgressBar messageProgress = (ProgressBar) ((MessageActivity) this.target).binding.adProgress;
                messageProgress.setVisibility(8);
                break;
            default:
                ProgressBar mediaBinding = (ProgressBar) ((MultimediaActivity) this.target).binding.adProgress;
                mediaBinding.setVisibility(8);
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {
    }
}
