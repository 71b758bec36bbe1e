// Stand-in for the TopOn ad SDK: a reward video that always fills and is watched to the end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            mListener.onRewardedVideoAdLoaded();
        });
    }

    public void load(Context context) {
        load();
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Fires start, reward, end and close in one call; in the SDK they follow the user's viewing.
     */
    public void show(Activity activity) {
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId);
        mListener.onRewardedVideoAdPlayStart(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
