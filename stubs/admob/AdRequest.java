package admob;

/**
 * Stand-in for the ad SDK's request (ads are not rebuilt here).
 */
public final class AdRequest {
    public final Object builder;

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
