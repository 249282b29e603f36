package ads;

/**
 * The interstitial's states, in the order whose ordinals the observers test.
 */
public enum ScreenState {
    NOT_LOADED, LOADED, DISMISSED, SHOWN, SHOW_FAILED
}
