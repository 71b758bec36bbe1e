/*
 * Runs the splash, rewarded video, banner and interstitial ads for one Activity, using placement
 * IDs from a ToponInfo chosen at class load by the analytics channel. init must run once before
 * anything else. It stores the Activity in a static field, starts the splash request and
 * initializes the SDK, then builds and preloads the other three ad objects. Their listeners load
 * again after a close. The game side then calls the show and hide methods through the singleton.
 * Rewarded playback toggles JSBridge.isInVideoing, and a granted reward calls back into JS through
 * JSBridge.nativeCallJs_VideoComplete.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import demo.util.TToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TopOnUtil {
    public static final String TAG = "MyNative";
    /**
     * Activity passed to init; every ad object and layout here is built from it, so nothing in
     * this class works before init.
     */
    static Activity context;
    /**
     * Resolved once at class load: the channel from GameParamsConst is stored in channel as a side
     * effect of this initializer and used to pick the ToponInfo; channel's later declaration has
     * no initializer, so it keeps that value.
     */
    static ToponInfo info = GameParamsConst.getToponByChannel(channel = GameParamsConst.getUmChannel());

    static String channel;
    private static TopOnUtil _Ins;

    ATRewardVideoAd mRewardVideoAd;  //视频
    static FrameLayout mBannerFrameLayout; //banner
    ATBannerView mBannerView;

    /**
     * Lazily creates the single instance on the first call and returns that same instance
     * afterwards, without locking.
     */
    public static TopOnUtil getIns() {
        if (_Ins == null) {
            _Ins = new TopOnUtil();
        }
        return _Ins;
    }

    /**
     * Must be called once with the game Activity before any show or readiness method, since the ad
     * fields stay null until then; initBanner also reads JSBridge.mMainActivity, so that must
     * already be set.
     */
    public void init(Activity activity) {
        context = activity;

        initSplashAd();
        ATSDK.init(context.getApplicationContext(), info.AppId, info.APPkey);

        ATSDK.setNetworkLogDebug(true); //开启日志可以看到Sdk的工作流程

        Log.e(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());

        //接入sdk自检
        ATSDK.integrationChecking(context);
        //生成测试设备deviceId
        ATSDK.testModeDeviceInfo(context, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {
                Log.e(TAG, "TopOn SDK testModeDeviceInfo: " + s);
            }
        });
        initVideoAd();
        initBanner();
        initInterstitialAd();


        Log.e(TAG, "init1111: " + ChuanShangJiaUtil.AppSigning.getSha1(context));
    }

    public void initVideoAd() {
        // Placement comes from info.rewardId; the listener below loads a new ad after each close
        // and after each failed playback.
        mRewardVideoAd = new ATRewardVideoAd(context, info.rewardId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:" + entity);
                // Stays true from the start of playback until 5 seconds after the ad closes, or
                // until playback fails.
                JSBridge.isInVideoing = true;
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:" + entity);

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + entity);
                JSBridge.isInVideoing = false;
                // Loads again right away so that the next showVideoAd has a new ad to play.
                mRewardVideoAd.load(context);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:" + entity);
                mRewardVideoAd.load(context);
                // The new load above starts immediately, but the in-video flag is only cleared
                // when this RxJava timer fires 5 seconds later.
                Observable.timer(5, TimeUnit.SECONDS).doOnNext(aLong -> {
                    JSBridge.isInVideoing = false;
                }).subscribe();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:" + entity);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:" + entity);
                // The game is told of the reward here, in onReward, and not in
                // onRewardedVideoAdPlayEnd, which only logs; a video that ends without a granted
                // reward sends nothing to JS.
                JSBridge.nativeCallJs_VideoComplete();

            }
        });
        //load ad
        mRewardVideoAd.load();
    }

    /**
     * Reads readiness straight from the SDK each time; mRewardVideoAd is null until initVideoAd
     * runs, so this must not be called before init.
     */
    public boolean isVideoAdReady() {
        Log.e(TAG, "isVideoAdReady: " + mRewardVideoAd.isAdReady());
        return mRewardVideoAd.isAdReady();
    }

    /**
     * Returns silently if init has not run or JSBridge.mMainActivity is null. The ad is shown on
     * JSBridge.mMainActivity rather than the stored context. When no ad is ready it shows a toast
     * and starts a new load, so a later call can succeed.
     */
    public void showVideoAd() {
        if (mRewardVideoAd == null || JSBridge.mMainActivity == null) return;

        Log.e(TAG, "showVideoAd: " + mRewardVideoAd.isAdReady());
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(JSBridge.mMainActivity);
        } else {
            TToast.show("暂无视频，请稍后再试");
            mRewardVideoAd.load();
        }
    }

    //开屏
    private ATSplashAd splashAd = null;
    /**
     * Full-screen container laid over the content view to host the splash ad; it is detached from
     * its parent when the splash is dismissed.
     */
    private FrameLayout mFrameLayout;
    private ATMediationRequestInfo atMediationRequestInfo = null;

    public void initSplashAd() {
        mFrameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Added before the request so that onAdLoaded can show the splash straight into it.
        context.addContentView(mFrameLayout, params);
        Log.e(TAG, "initSplashAd: ");
        // Extra request info built with TTATRequestInfo from the splash placement and
        // info.adSlotId, with false as its third argument.
        atMediationRequestInfo = new TTATRequestInfo(info.kaiping, info.adSlotId, false);
        // The final argument, 5000, is the load timeout in milliseconds; when it runs out,
        // onAdLoadTimeout is reported.
        splashAd = new ATSplashAd(context, info.kaiping, atMediationRequestInfo, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                Log.e(TAG, "onAdLoaded: " + b);
                // Shows as soon as loading finishes, so the splash appears right after init with
                // no call from the game.
                if (splashAd.isAdReady()) {
                    splashAd.show(context, mFrameLayout);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Log.e(TAG, "onAdLoadTimeout: ");
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(TAG, "onNoAdError: " + adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.e(TAG, "onAdShow: " + entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.e(TAG, "onAdClick: " + entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                Log.e(TAG, "onAdDismiss: " + atAdInfo);
                if (mFrameLayout != null) {
                    // Hides the container and then detaches it, so it no longer covers the content
                    // once the splash is gone.
                    mFrameLayout.setVisibility(View.GONE);
                    ((ViewGroup) mFrameLayout.getParent()).removeView(mFrameLayout);
                }
            }
        }, 5000);


        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        Map<String, Object> serviceExtra = new HashMap<>();

        //设置开屏广告宽高
        int k_width = width + 110;

        // Example: a 1080×2340 screen sends key_width 1190 (1080 + 110) and key_height 2340; the
        // extras are set before loadAd so that the request carries them.
        serviceExtra.put("key_width", k_width);
        serviceExtra.put("key_height", height);
        splashAd.setLocalExtra(serviceExtra);
        splashAd.loadAd();
    }

    //小banner
    public void initBanner() {
        Log.e(TAG, "initBanner");
        // The banner sits inside its own wrapper FrameLayout under the Activity's
        // android.R.id.content view, so showBanner and hideBanner move and hide the wrapper
        // through its layout params and visibility.
        mMainFrameLayout = JSBridge.mMainActivity.findViewById(android.R.id.content);
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(info.banner);
        mBannerFrameLayout = new FrameLayout(context);

        mBannerFrameLayout.addView(mBannerView);
        mMainFrameLayout.addView(mBannerFrameLayout);

        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.e(TAG, "onBannerClicked:" + entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.e(TAG, "onBannerShow:" + entity);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.e(TAG, "onBannerClose:" + entity);
                // After the user closes the banner, a new ad is requested into the same view.
                mBannerView.loadAd();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e(TAG, "onBannerAutoRefreshed:" + entity);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        //Load auto refresh ad
        mBannerView.loadAd();
    }

    /**
     * pos picks the position by exact match: 1.0 is left, 0.0 is centre, and any other value is
     * right. The layout params are applied on the UI thread, and visibility is set there and also
     * once more directly after posting.
     */
    public void showBanner(double pos) {
        if (mBannerView != null) {
            context.runOnUiThread(() -> {
                if (pos == 1.0) {
                    mBannerFrameLayout.setLayoutParams(layout_left());
                    mBannerFrameLayout.setVisibility(View.VISIBLE);
                } else if (pos == 0.0) {
                    mBannerFrameLayout.setLayoutParams(layout_center());
                    mBannerFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    mBannerFrameLayout.setLayoutParams(layout_right());
                    mBannerFrameLayout.setVisibility(View.VISIBLE);
                }
            });
            mBannerFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the wrapper; the banner view stays attached and loaded, so showBanner can bring
     * it back. It changes the view directly, so it must be called on the UI thread.
     */
    public void hideBanner() {
        if (mBannerView != null) {
            mBannerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The Activity's content view, assigned in initBanner, which holds the banner wrapper.
     */
    ViewGroup mMainFrameLayout = null;

    //中
    private FrameLayout.LayoutParams layout_center() {
        // All three layouts size the wrapper the same way: half the screen width, a height in the
        // 500:90 banner ratio, plus offset_H above and below. For a width of 1080, BannerWidth is
        // 540, BannerHeigh is (int)(540*90/500.0) = 97, and the total height is 97 + 120 = 217 px.
        int offset_H = 60;
        //Banner 宽高比500*90
        int width_px = context.getResources().getDisplayMetrics().widthPixels;
        int BannerWidth = width_px / 2;
        int BannerHeigh = (int) (BannerWidth * 90 / 500.0);

        int bannerTotoalH = BannerHeigh + 2 * offset_H;
        FrameLayout.LayoutParams centerLp = new FrameLayout.LayoutParams(BannerWidth, bannerTotoalH);
        // CENTER's vertical bit is contained in BOTTOM's, so the result is bottom-aligned and
        // horizontally centred.
        centerLp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        centerLp.bottomMargin = 15;

        return centerLp;
    }

    //左
    private FrameLayout.LayoutParams layout_left() {
        int offset_H = 60;
        //Banner 宽高比500*90
        int width_px = context.getResources().getDisplayMetrics().widthPixels;
        int BannerWidth = width_px / 2;
        int BannerHeigh = (int) (BannerWidth * 90 / 500.0);

        int bannerTotoalH = BannerHeigh + 2 * offset_H;
        FrameLayout.LayoutParams leftLp = new FrameLayout.LayoutParams(BannerWidth, bannerTotoalH);
        leftLp.gravity = Gravity.BOTTOM;
        // A fixed 140 px inset from the left edge, not scaled to the screen size.
        leftLp.leftMargin = 140;
        leftLp.bottomMargin = 15;

        return leftLp;
    }

    //右
    private FrameLayout.LayoutParams layout_right() {
        int offset_H = 60;
        int offset_L = 100;
        //Banner 宽高比500*90
        int width_px = context.getResources().getDisplayMetrics().widthPixels;
        int BannerWidth = width_px / 2;
        int BannerHeigh = (int) (BannerWidth * 90 / 500.0);
        int bannerTotoalH = BannerHeigh + 2 * offset_H;
        FrameLayout.LayoutParams rightLp = new FrameLayout.LayoutParams(BannerWidth, bannerTotoalH);
        rightLp.gravity = Gravity.BOTTOM;
        // Starts offset_L px left of the screen's midpoint: at a width of 1080, leftMargin is 540
        // - 100 = 440, so the banner spans from 440 to 980 px.
        rightLp.leftMargin = BannerWidth - offset_L;
        rightLp.bottomMargin = 15;

        return rightLp;
    }

    ATInterstitial mInterstitialAd = null;

    //插屏
    public void initInterstitialAd() {
        // Placement comes from info.chaping; the ad is loaded immediately and again after each
        // close, while a load failure is only logged.
        mInterstitialAd = new ATInterstitial(context, info.chaping);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.e(TAG, "onInterstitialAdLoaded:");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClicked:" + entity);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdShow:" + entity);

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdClose:" + entity);
                //广告关闭后重新加载
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdVideoStart:" + entity);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.e(TAG, "onInterstitialAdVideoEnd:" + entity);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });
        mInterstitialAd.load();
    }

    /**
     * Does nothing before init. Shows the ad only when it is ready; otherwise it starts a load and
     * shows nothing, so the caller has to call again later.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(context);
                Log.e(TAG, "展示插屏");
            } else {
                mInterstitialAd.load();
            }
        }
    }

}
