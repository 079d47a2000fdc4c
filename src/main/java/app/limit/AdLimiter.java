/*
 * Holds the shared referrer show flags and the daily cap check, which reads its counts and limits
 * from AdConfigStore.
 */
package app.limit;

import app.ad.AdConfigStore;
import app.ad.AdScene;
import app.ad.ShowLimitFlags;

/**
 * Ad gating: which show positions are open to installs that did not come from an ad referrer, and
 * the day's show and click limits.
 */
public final class AdLimiter {
    public static final ShowLimitFlags limitedByRefer = new ShowLimitFlags();

    /** True once today's shows or clicks have reached the configured maximum. */
    public static boolean isLimited(AdScene scene) {
        AdConfigStore store = AdConfigStore.instance;
        // The check is >=, so reaching the cap already limits: with a maximum of 30 shows, a count
        // of 30 blocks the next one. Either count alone is enough.
        return store.getAdShowCount() >= store.getMaxAllAdShowCount()
                || store.getAdClickCount() >= store.getMaxAllAdClickCount();
    }
}
