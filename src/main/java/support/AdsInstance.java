package support;

import viewmodel.AdViewModel;

/**
 * The one AdViewModel that every screen shares.
 */
public final class AdsInstance {
    private static AdViewModel instance;

    public static AdViewModel getInstance() {
        if (instance == null) {
            instance = new AdViewModel();
        }
        return instance;
    }
}
