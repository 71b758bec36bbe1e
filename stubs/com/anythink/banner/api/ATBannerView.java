// Stand-in for the TopOn ad SDK: a banner in one solid colour, so that its place shows.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 160, 0));
    }

    public void setPlacementId(String placementId) {
        setTag(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        // Always loads, unlike TopOn, which loads over the network.
        new Handler(Looper.getMainLooper()).post(() -> mListener.onBannerLoaded());
    }
}
