/*
 * Click handler for SalesPageActivityQHorizontal that maps an action code to a purchase or to
 * closing the page. Codes 0 and 1 start the weekly plan, 2 and 3 the yearly plan, and 4 and 5 the
 * remove-ads plan, all through startPurchase. Code 6 closes the page. Any other code checks the
 * weekly, yearly and remove-ads option buttons in that order and buys the first one that is
 * checked.
 */
package app.ui;

import android.view.View;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivityQHorizontal;

public final class SalesPageClickListener implements View.OnClickListener {
    public final int action;
    public final SalesPageActivityQHorizontal activity;

    public SalesPageClickListener(SalesPageActivityQHorizontal activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        billing.PurchasePlan weekly = billing.PurchasePlan.WEEKLY;
        billing.PurchasePlan yearly = billing.PurchasePlan.YEARLY;
        billing.PurchasePlan noAds = billing.PurchasePlan.REMOVE_ADS;
        SalesPageActivityQHorizontal act = this.activity;
        switch (action) {
            case 0:
                // Both branches start the weekly plan, so premiumUser does not change the outcome
                // here or in the other plan cases.
                if (config.AppFlags.premiumUser) {
                    act.startPurchase(weekly);
                } else {
                    act.startPurchase(weekly);
                }
                break;
            case 1:
                if (config.AppFlags.premiumUser) {
                    act.startPurchase(weekly);
                } else {
                    act.startPurchase(weekly);
                }
                break;
            case 2:
                if (config.AppFlags.premiumUser) {
                    act.startPurchase(yearly);
                } else {
                    act.startPurchase(yearly);
                }
                break;
            case 3:
                if (config.AppFlags.premiumUser) {
                    act.startPurchase(yearly);
                } else {
                    act.startPurchase(yearly);
                }
                break;
            case 4:
                act.startPurchase(noAds);
                break;
            case 5:
                act.startPurchase(noAds);
                break;
            case 6:
                act.closeSalesPage();
                break;
            default:
                // Checks run in order, so if weekly and yearly were both checked, weekly wins.
                // With none checked, nothing happens.
                boolean weeklyChecked = act.binding.weeklyOption.isChecked();
                if (weeklyChecked) {
                    if (config.AppFlags.premiumUser) {
                        act.startPurchase(weekly);
                    } else {
                        act.startPurchase(weekly);
                    }
                } else {
                    boolean yearlyChecked = act.binding.yearlyOption.isChecked();
                    if (yearlyChecked) {
                        if (config.AppFlags.premiumUser) {
                            act.startPurchase(yearly);
                        } else {
                            act.startPurchase(yearly);
                        }
                    } else {
                        boolean noAdsChecked = act.binding.removeAdsOption.isChecked();
                        if (noAdsChecked) {
                            // Remove-ads here goes through startInAppPurchase, while codes 4 and 5
                            // use startPurchase.
                            act.startInAppPurchase(noAds);
                        }
                    }
                }
        }
    }
}
