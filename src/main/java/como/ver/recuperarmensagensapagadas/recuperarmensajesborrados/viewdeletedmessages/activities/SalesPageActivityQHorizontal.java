package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AnimationEndListener;
import app.ui.SalesPageClickListener;
import billing.BillingClient;
import billing.PurchasePlan;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import config.AppFlags;

/**
 * The sales page with its plans side by side; the other sales pages extend it with their own
 * layout. A paid purchase is applied to AppFlags and closes the page.
 */
public class SalesPageActivityQHorizontal extends AppCompatActivity {
    public Binding binding;

    protected int layout() {
        return R.layout.sales_page_horizontal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        binding = new Binding(this);
        int[] clickable = {R.id.weekly_plan, R.id.weekly_price, R.id.yearly_plan, R.id.yearly_price,
                R.id.remove_ads_plan, R.id.remove_ads_price, R.id.close_button, R.id.continue_button};
        for (int action = 0; action < clickable.length; action++) {
            findViewById(clickable[action]).setOnClickListener(new SalesPageClickListener(this, action));
        }
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
        pulse.setAnimationListener(new AnimationEndListener(this, pulse, this instanceof SalesPageActivityQVertical ? 1 : 0));
        binding.continueButton.startAnimation(pulse);
    }

    public void startPurchase(PurchasePlan plan) {
        buy(plan, "subs");
    }

    public void startInAppPurchase(PurchasePlan plan) {
        buy(plan, "inapp");
    }

    private void buy(PurchasePlan plan, String productType) {
        if (!BillingClient.purchase(this, productType, plan.name().toLowerCase())) {
            Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
            return;
        }
        if (plan == PurchasePlan.REMOVE_ADS) {
            AppFlags.isAdFree = true;
            AppFlags.adsRemoved = true;
        } else {
            AppFlags.isPremium = true;
            AppFlags.premiumUser = true;
            AppFlags.isSubscribed = true;
        }
        AppFlags.hasPurchase = true;
        closeSalesPage();
    }

    public void closeSalesPage() {
        if ("permissions_screen".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public static final class Binding {
        public final RadioButton weeklyOption;
        public final RadioButton yearlyOption;
        public final RadioButton removeAdsOption;
        public final Button continueButton;

        Binding(SalesPageActivityQHorizontal activity) {
            weeklyOption = activity.findViewById(R.id.weekly_option);
            yearlyOption = activity.findViewById(R.id.yearly_option);
            removeAdsOption = activity.findViewById(R.id.remove_ads_option);
            continueButton = activity.findViewById(R.id.continue_button);
        }
    }
}
