/*
 * Keeps at most one loaded interstitial and publishes its life cycle through adState, a LiveData
 * that starts at NOT_LOADED. The ad library calls back through the Listener methods. These use
 * setValue, so they must run on the main thread. A dismissal starts the next load.
 */
package viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import admob.InterstitialAd;
import ads.ScreenState;

/**
 * The shared interstitial: one ad is loaded ahead, shown on request, and the next one loads once it
 * is dismissed. Observers follow getAdState().
 */
public final class AdViewModel implements InterstitialAd.Listener {
    public final MutableLiveData<ScreenState> adState = new MutableLiveData<>(ScreenState.NOT_LOADED);
    public InterstitialAd interstitial;

    public boolean isAdLoaded() {
        return interstitial != null;
    }

    public void loadAd() {
        InterstitialAd.load(this);
    }

    public void showAd(Activity activity) {
        InterstitialAd ad = interstitial;
        // Cleared before show, so isAdLoaded is false while the ad is up and until the next
        // onAdLoaded.
        interstitial = null;
        ad.show(activity);
    }

    public LiveData<ScreenState> getAdState() {
        return adState;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        interstitial = ad;
        adState.setValue(ScreenState.LOADED);
    }

    @Override
    public void onAdShown() {
        adState.setValue(ScreenState.SHOWN);
    }

    @Override
    public void onAdFailedToShow() {
        adState.setValue(ScreenState.SHOW_FAILED);
    }

    @Override
    public void onAdDismissed() {
        adState.setValue(ScreenState.DISMISSED);
        // Starts the next load at once, which gives the LOADED after DISMISSED that AdsTest
        // expects.
        loadAd();
    }
}
