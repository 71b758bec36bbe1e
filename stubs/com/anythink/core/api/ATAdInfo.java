// Stand-in for the TopOn ad SDK: what an ad event reports.
package com.anythink.core.api;

public class ATAdInfo {
    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + mPlacementId + "}";
    }
}
