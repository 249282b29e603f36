package adsdk;

/**
 * Stand-in for the ad SDK's banner listener (ads are not rebuilt here): every callback does nothing
 * until overridden.
 */
public abstract class AdCallbacks {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
