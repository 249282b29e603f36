package admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial (ads are not rebuilt here): a load succeeds on the main
 * looper, and show reports the ad shown and then dismissed, as a user closing it would.
 */
public final class InterstitialAd {
    public interface Listener {
        void onAdLoaded(InterstitialAd ad);

        void onAdShown();

        void onAdFailedToShow();

        void onAdDismissed();
    }

    private final Listener listener;

    private InterstitialAd(Listener listener) {
        this.listener = listener;
    }

    public static void load(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new InterstitialAd(listener)));
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShown);
        main.post(listener::onAdDismissed);
    }
}
