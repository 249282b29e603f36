package ads;

/**
 * The interstitial gate: HomeFragment shows an ad only while state is 2.
 */
public final class InterstitialGate {
    public static int state;
}
