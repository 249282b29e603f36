package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import admob.AdView;
import billing.BillingClient;
import config.AppFlags;
import config.AppSettings;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.services.NotificationService;
import support.AdsInstance;

/** Shared steps of the tests: a fresh unpaid user, the system grants, and waiting for background work. */
final class TestSupport {
    static void reset() {
        AppFlags.isPremium = AppFlags.premiumUser = AppFlags.isSubscribed = false;
        AppFlags.isAdFree = AppFlags.adsRemoved = AppFlags.hasPurchase = false;
        AppFlags.salesPageEnabled = AppFlags.horizontalSalesPage = true;
        AppFlags.skipSalesPage = AppFlags.skipInterstitial = AppFlags.suppressAdAction = AppFlags.useAlternativeSalesPage = false;
        AppFlags.restartCounter = 0;
        ads.InterstitialGate.state = 0;
        AdView.failLoads = false;
        BillingClient.answerPaid = false;
        ReflectionHelpers.setStaticField(AdsInstance.class, "instance", null);
        // no listener enabled (an empty value, so that NotificationManagerCompat's cache drops an earlier one)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
    }

    static void grantBoth(Context context) {
        AppSettings.getInstance().preferences.edit()
                .putString(context.getString(2131886502), "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp").apply();
        grantNotificationAccess(context);
    }

    static void grantNotificationAccess(Context context) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + NotificationService.class.getName());
    }

    /** Lays the list out as on a phone screen and taps one of its rows. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs what the app's executor and the main looper have queued, until both are quiet. */
    static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            MyApplication.getInstance().executor.submit(() -> { }).get();
            shadowOf(getMainLooper()).idle();
        }
    }
}
