/*
 * Robolectric tests of the banners and the shared interstitial. Each test starts from
 * TestSupport.reset. The helpers call TestSupport.settle after building a screen, before anything
 * is asserted.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import admob.AdView;
import ads.ScreenState;
import config.AppFlags;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;
import support.AdsInstance;
import viewmodel.AdViewModel;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Builds a fresh MainActivity on each call, so a flag changed between calls applies to the
     * next screen.
     */
    private static MainActivity main() throws Exception {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return act;
    }

    private static MultimediaActivity multimedia() throws Exception {
        MultimediaActivity act = Robolectric.buildActivity(MultimediaActivity.class, new Intent()).setup().get();
        TestSupport.settle();
        return act;
    }

    @Test
    public void bannersHideTheirProgressOnLoadAndTheirContainerOnFailure() throws Exception {
        MainActivity main = main();
        // After a normal load the container stays visible and its first child is gone.
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        assertEquals(View.GONE, main.adContainer.getChildAt(0).getVisibility());
        MultimediaActivity media = multimedia();
        assertEquals(View.VISIBLE, media.binding.adContainer.getVisibility());
        assertEquals(View.GONE, media.binding.adProgress.getVisibility());

        // Only screens built after the flag change see failing loads, hence the fresh main() and
        // multimedia() calls.
        AdView.failLoads = true;
        assertEquals(View.GONE, main().adContainer.getVisibility());
        assertEquals(View.GONE, multimedia().binding.adContainer.getVisibility());

        AdView.failLoads = false;
        // Ad-free hides MainActivity's container but MultimediaActivity's whole adSection.
        AppFlags.isAdFree = true;
        assertEquals(View.GONE, main().adContainer.getVisibility());
        assertEquals(View.GONE, multimedia().binding.adSection.getVisibility());
    }

    @Test
    public void theSharedInterstitialShowsThenLoadsTheNext() throws Exception {
        AdViewModel ads = AdsInstance.getInstance();
        // A second call returns the same view model, so every screen observes one ad.
        assertSame(ads, AdsInstance.getInstance());
        ArrayList<ScreenState> states = new ArrayList<>();
        // observeForever delivers the current NOT_LOADED at once, so it heads the expected list.
        ads.getAdState().observeForever(states::add);
        ads.loadAd();
        TestSupport.settle();
        ads.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        // showAd clears the held ad before showing it, so this holds even before the dismissal.
        assertFalse(ads.isAdLoaded());
        TestSupport.settle();
        // The trailing LOADED comes from the reload that onAdDismissed starts.
        assertEquals(Arrays.asList(ScreenState.NOT_LOADED, ScreenState.LOADED, ScreenState.SHOWN, ScreenState.DISMISSED,
                ScreenState.LOADED), states);
    }
}
