package billing;

/**
 * What the sales pages sell.
 */
public enum PurchasePlan {
    WEEKLY, YEARLY, REMOVE_ADS
}
