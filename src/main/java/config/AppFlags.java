package config;

/**
 * App-wide purchase, ad and sales-page switches. A purchase sets its related flags together: a
 * subscription isPremium, premiumUser, isSubscribed and hasPurchase; remove-ads isAdFree, adsRemoved
 * and hasPurchase.
 */
public final class AppFlags {
    public static boolean isPremium = false;
    public static boolean premiumUser = false;
    public static boolean isSubscribed = false;
    public static boolean isAdFree = false;
    public static boolean adsRemoved = false;
    public static boolean hasPurchase = false;

    public static boolean salesPageEnabled = true;
    public static int salesPageFrequency = 3;
    public static boolean horizontalSalesPage = true;
    public static boolean useAlternativeSalesPage = false;
    public static boolean skipSalesPage = false;
    public static boolean skipInterstitial = false;
    public static boolean suppressAdAction = false;

    public static boolean pendingNavigation = false;
    public static boolean adCompleted = false;
    public static int restartCounter = 0;

    public static String bannerAdUnitId = "banner-stand-in";
}
