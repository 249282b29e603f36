package adsdk;

/**
 * Stand-in for the ad SDK's load error (ads are not rebuilt here).
 */
public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
