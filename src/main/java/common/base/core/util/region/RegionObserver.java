package common.base.core.util.region;

/**
 * Called when the app returns from the background; the app keeps no region state.
 */
public class RegionObserver {

    public static void observeRegion() {
    }
}
