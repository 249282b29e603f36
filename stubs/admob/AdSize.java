package admob;

/**
 * Stand-in for the ad SDK's banner size, in dp (ads are not rebuilt here).
 */
public final class AdSize {
    public static final AdSize defaultSize = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
