// Stand-in for the TopOn ad SDK: a splash ad that always fills, shows one solid colour in the
// container it is given and is dismissed when its countdown ends.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;

import java.util.Map;

public class ATSplashAd {
    public static final long COUNTDOWN_MS = 3000;
    private final String mPlacementId;
    private final ATSplashAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    /**
     * requestInfo and timeoutMs are ignored, so no load times out.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int timeoutMs) {
        mPlacementId = placementId;
        mListener = listener;
    }

    /**
     * Extras are dropped.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        // Always loads, whereas the SDK can fail to fill.
        mHandler.post(() -> {
            mReady = true;
            mListener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity, ViewGroup container) {
        mReady = false;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0, 120, 215));
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ATAdInfo info = new ATAdInfo(mPlacementId);
        mListener.onAdShow(info);
        mHandler.postDelayed(() -> mListener.onAdDismiss(info, null), COUNTDOWN_MS);
    }
}
