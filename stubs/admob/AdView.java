package admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import adsdk.AdCallbacks;
import adsdk.LoadError;

/**
 * Stand-in for the ad SDK's banner view (ads are not rebuilt here): an empty view whose load reports
 * to its listener on the main looper, so a listener set just after loadAd hears it; destroy drops a
 * report not yet made. A test may set failLoads to make loads fail.
 */
public class AdView extends View {
    public static boolean failLoads = false;

    private AdCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdCallbacks listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (failLoads) {
                listener.onAdFailedToLoad(new LoadError("no fill"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
