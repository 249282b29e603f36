/*
 * Checks the three sales pages, which all extend SalesPageActivityQHorizontal and share its
 * binding. It tests that the yearly plan is checked by default, that the continue button's pulse
 * restarts, that purchases apply flags only when billing.BillingClient.answerPaid is set, and
 * where the close button leads. Frame drawing is paused in setUp, so the looping animation draws
 * only as the clock moves.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.Animation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.ui.AnimationEndListener;
import billing.BillingClient;
import config.AppFlags;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;

@RunWith(RobolectricTestRunner.class)
public class SalesPageTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // the pulse never ends: draw frames only as the clock moves
        ShadowChoreographer.setPaused(true);
    }

    /**
     * A null from is put as a null extra, which the close test treats as not coming from
     * permissions.
     */
    private static SalesPageActivityQHorizontal open(Class<? extends SalesPageActivityQHorizontal> page, String from) {
        return Robolectric.buildActivity(page, new Intent().putExtra("from", from)).setup().get();
    }

    @Test
    public void eachPageShowsThePlansAndAPulsingContinue() {
        // A raw Class array, iterated as subclasses of the horizontal page.
        for (Class<? extends SalesPageActivityQHorizontal> page : new Class[]{SalesPageActivityQHorizontal.class,
                SalesPageActivityQVertical.class, SalesPageActivity.class}) {
            SalesPageActivityQHorizontal act = open(page, null);
            assertTrue(act.binding.yearlyOption.isChecked());
            Animation pulse = act.binding.continueButton.getAnimation();
            act.binding.continueButton.clearAnimation();
            // After the animation is cleared, ending it through the listener puts the same
            // Animation object back. The third argument is 1 only for the vertical page.
            new AnimationEndListener(act, pulse, page == SalesPageActivityQVertical.class ? 1 : 0).onAnimationEnd(pulse);
            assertSame(pulse, act.binding.continueButton.getAnimation());
        }
    }

    @Test
    public void unpaidPurchasesChangeNothingPaidOnesApplyAndClose() {
        SalesPageActivityQHorizontal act = open(SalesPageActivityQHorizontal.class, null);
        // With answerPaid unset, buying the weekly plan shows a toast, sets no flag and leaves the
        // page open.
        act.findViewById(R.id.weekly_plan).performClick();
        act.binding.continueButton.performClick();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFlags.isPremium || AppFlags.hasPurchase);
        assertFalse(act.isFinishing());

        // Once answerPaid is set, the remove-ads option sets the three ad-related purchase flags
        // but not isPremium, and it closes the page.
        BillingClient.answerPaid = true;
        act.binding.removeAdsOption.setChecked(true);
        act.binding.continueButton.performClick();
        assertTrue(AppFlags.isAdFree && AppFlags.adsRemoved && AppFlags.hasPurchase);
        assertFalse(AppFlags.isPremium);
        assertTrue(act.isFinishing());

        act = open(SalesPageActivityQVertical.class, null);
        // On the vertical page, a tap on the yearly price buys at once, with no continue click,
        // and sets three premium flags.
        act.findViewById(R.id.yearly_price).performClick();
        assertTrue(AppFlags.isPremium && AppFlags.premiumUser && AppFlags.isSubscribed);

        // nothing checked: nothing bought
        AppFlags.isPremium = false;
        // isPremium is cleared first, so a false result shows that nothing was bought with no plan
        // checked.
        act = open(SalesPageActivity.class, null);
        act.binding.yearlyOption.setChecked(false);
        act.binding.continueButton.performClick();
        assertFalse(AppFlags.isPremium);
        assertFalse(act.isFinishing());
    }

    @Test
    public void closeGoesHomeOnlyWhenOpenedFromPermissions() {
        // When opened with from "permissions_screen", close finishes the page and starts
        // MainActivity; otherwise it only finishes.
        SalesPageActivityQHorizontal act = open(SalesPageActivityQHorizontal.class, "permissions_screen");
        act.findViewById(R.id.close_button).performClick();
        assertTrue(act.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act = open(SalesPageActivityQVertical.class, null);
        act.findViewById(R.id.close_button).performClick();
        assertTrue(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
