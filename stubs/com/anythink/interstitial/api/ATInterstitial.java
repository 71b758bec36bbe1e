// Stand-in for the TopOn ad SDK: an interstitial that always fills and is closed at once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        // Always fills on the next main-looper turn and never fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            mListener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId);
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdClose(info);
    }
}
