package com.elroren.common.data;

/**
 * Settings shared by all placements.
 */
public class AdConfig {

    private final long adInterval;

    public AdConfig(long adInterval) {
        this.adInterval = adInterval;
    }

    /**
     * Least time between two interstitials, in seconds.
     */
    public long getAdInterval() {
        return adInterval;
    }

}
