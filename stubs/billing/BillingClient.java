package billing;

import android.app.Activity;

/**
 * Stand-in for the store's billing client (billing is not rebuilt here): every purchase answers
 * unpaid. Only a test's own code may set answerPaid to make it answer paid.
 */
public final class BillingClient {
    public static boolean answerPaid = false;

    /**
     * Runs the purchase flow for productId of productType ("subs" or "inapp"); true when it was paid.
     */
    public static boolean purchase(Activity activity, String productType, String productId) {
        return answerPaid;
    }
}
