/*
 * Checks what each bridge call does to the splash dialog, the vibrator, the ads, the banner layout
 * and the scripts logged under ConchJNI. Each test builds a fresh activity and clears the log;
 * afterwards it resets RxJava's hooks. Calls that post to the main looper take effect only after
 * idle(). The reward test swaps in a test clock so its five-second delay can be stepped.
 */
package demo;

import static demo.MainActivityTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The calls that the game's script makes, with MainActivity started. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start-up logs ad loads and one setOpenId script, so clearing here lets each test count
        // only what its own calls log.
        ShadowLog.clear();
    }

    @After
    public void resetRx() {
        // Undoes setComputationSchedulerHandler so the TestScheduler never leaks into a later
        // test.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs only the tasks already due without moving the clock, so a tip change 3000 ms away
        // stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingScreenFollowsTheScript() throws Exception {
        // A static field, filled by the activity built in startApp.
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        // The dialog shows 99.9 as "99%", so the value is truncated, not rounded, on its way.
        JSBridge.loading(99.9);
        JSBridge.setFontColor("#FF112233");
        JSBridge.bgColor("#FF445566");
        JSBridge.showTextInfo(false);
        // Idling first lets any of these calls that post to the main looper take effect.
        idle();

        // Still the first tip, because idle() did not advance time to the 3000 ms switch.
        assertEquals("tip one", splash.mTipText.getText().toString());
        assertEquals("99%", splash.mPercentText.getText().toString());
        assertEquals(Color.parseColor("#FF112233"), splash.mTipText.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF112233"), splash.mPercentText.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF445566"), ((ColorDrawable) splash.mRoot.getBackground()).getColor());
        assertEquals(View.GONE, splash.mTipText.getVisibility());
        assertEquals(View.GONE, splash.mPercentText.getVisibility());

        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        idle();
        assertEquals(View.VISIBLE, splash.mPercentText.getVisibility());
        // hideSplash dismisses the dialog once the looper has run.
        assertFalse(splash.isShowing());
    }

    @Test
    public void tipsMoveOnOneAtATime() {
        SplashDialog splash = MainActivity.mSplashDialog;
        splash.setTips(new String[] {"a", "b", "c"});
        // setTips shows "a" at once.
        StringBuilder seen = new StringBuilder(splash.mTipText.getText());
        for (int i = 0; i < 3; i++) {
            // Each step is exactly one interval, so mNextTip fires once per step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDialog.TIP_INTERVAL_MS));
            seen.append(splash.mTipText.getText());
        }
        // Three steps from "a" give b, then c, then wrap back to a.
        assertEquals("abca", seen.toString());
    }

    @Test
    public void vibrateLastsTheMillisecondsGiven() {
        // 250 goes in as a double; the long cast keeps 250 ms.
        JSBridge.vibrate(250);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void rewardVideoRewardsReloadsAndEndsFiveSecondsAfterClose() {
        TestScheduler clock = new TestScheduler();
        // RxJava's computation scheduler now runs only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // A static flag that another test may have left true, so it is reset first.
        JSBridge.isInVideoing = false;
        // The load started during setup has already landed, so an ad is ready.
        assertTrue(JSBridge.videoAdIsReady());

        // The stub plays start, reward, end and close within this call, so the completion script
        // is already logged.
        JSBridge.watchVideo("coin", 1);

        assertEquals(List.of("nativeCallJs_VideoComplete()"), messages("ConchJNI"));
        assertTrue(JSBridge.isInVideoing);
        // Showing spends the ad; the next posted load lands only after idle().
        assertFalse(JSBridge.videoAdIsReady());
        idle();
        assertTrue(JSBridge.videoAdIsReady());
        // 4999 ms is one short of the 5000 ms delay, so the flag is still set. The final
        // millisecond clears it.
        clock.advanceTimeBy(4999, TimeUnit.MILLISECONDS);
        assertTrue(JSBridge.isInVideoing);
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertFalse(JSBridge.isInVideoing);
    }

    @Test
    public void noVideoReadyToastsAndLoads() {
        // The first call spends the ad loaded at start-up; the second finds none ready.
        JSBridge.watchVideo("coin", 1);
        JSBridge.watchVideo("coin", 1);

        assertEquals("暂无视频，请稍后再试", ShadowToast.getTextOfLatestToast());
        // One completion script, because only the first call played.
        assertEquals(1, messages("ConchJNI").size());
        idle();
        // A load has landed after idle, so another call could play.
        assertTrue(JSBridge.videoAdIsReady());
    }

    @Test
    public void bannerShowsAtItsPlaceAndHides() {
        // Half the screen width. With a 320 px screen the width is 160, the height is 160*90/500 =
        // 28.8 cut to 28, plus 120, so 148.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        int height = (int) (width * 90 / 500.0) + 120;
        FrameLayout banner = TopOnUtil.mBannerFrameLayout;
        // Each row is position code, gravity and left margin: 1 sits 140 px from the left, 0 is
        // centred with no margin, 2 sits width − 100 from the left.
        int[][] expected = {{1, Gravity.BOTTOM, 140}, {0, Gravity.BOTTOM | Gravity.CENTER, 0}, {2, Gravity.BOTTOM, width - 100}};
        for (int[] place : expected) {
            // Hiding first so each show starts from a hidden banner.
            JSBridge.jsCallNative_HideBanner();
            JSBridge.jsCallNative_ShowBanner(place[0]);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(place[1], lp.gravity);
            assertEquals(place[2], lp.leftMargin);
            // Every position keeps the same 15 px bottom margin.
            assertEquals(15, lp.bottomMargin);
            assertEquals(width, lp.width);
            assertEquals(height, lp.height);
        }
        JSBridge.jsCallNative_HideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        JSBridge.jsCallNative_ShowBanner(0);
        // hideNativeAd hides the same frame as jsCallNative_HideBanner.
        JSBridge.hideNativeAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyElseLoads() {
        // The interstitial is ready after start-up. The first call shows it and the stub closes it
        // at once; the second call finds it spent.
        JSBridge.jsCallNative_ShowInterstitialAd();
        JSBridge.jsCallNative_ShowInterstitialAd();
        List<String> log = messages(MainActivity.TAG);
        // One show and one close each, so the second call did not show.
        assertEquals(1, Collections.frequency(log, "onInterstitialAdShow:ATAdInfo{placementId=YOUR_TOPON_INTERSTITIAL_ID}"));
        assertEquals(1, Collections.frequency(log, "onInterstitialAdClose:ATAdInfo{placementId=YOUR_TOPON_INTERSTITIAL_ID}"));

        idle();
        // Two loads were posted during the two calls, and they land on idle.
        assertEquals(2, Collections.frequency(messages(MainActivity.TAG), "onInterstitialAdLoaded:"));
        JSBridge.jsCallNative_ShowInterstitialAd();
        // The show message is logged once for the first call and once for this one.
        assertEquals(2, Collections.frequency(messages(MainActivity.TAG), "展示插屏"));
    }

    @Test
    public void nativeCallsGiveTheExactScripts() {
        JSBridge.nativeCallJs_isReady(true);
        JSBridge.nativeCallJs_chopOnly_nowVideoStatus(false);
        JSBridge.setOpenId("O'k\\");
        JSBridge.setOpenId(null);
        JSBridge.nativeCallJs_VideoComplete();
        JSBridge.nativeCallJs_VideoClose();

        // Arguments are wrapped in single quotes, with ' and \ escaped, so O'k\ becomes O\'k\\.
        // Null becomes the text null.
        assertEquals(List.of("nativeCallJs_isReady('true')", "nativeCallJs_chopOnly_nowVideoStatus('false')",
                "setOpenId('O\\'k\\\\')", "setOpenId('null')", "nativeCallJs_VideoComplete()", "nativeCallJs_VideoClose()"),
                messages("ConchJNI"));
    }

    @Test
    public void platformInfo() {
        assertEquals("ANDROID", JSBridge.InitPlatform());
        assertEquals("0", JSBridge.getChannelFuncType());
        assertEquals("chuanqu-android-channel", JSBridge.getProjectSubChannelCode());
        // Matches the channel that GameParamsConst.getUmChannel returns.
        assertEquals("hykb", JSBridge.getProjectSubCode());
        assertEquals("1.0.0", JSBridge.getAppVersionName());
    }

    @Test
    public void enteringTheGameStartsUmengOnceWithTheChannel() throws Exception {
        JSBridge.NotifyNativeEnterGame();
        String init = "init appKey=YOUR_UMENG_APPKEY channel=hykb deviceType=1";
        // The test thread sleeps without idling the main looper, so the init is written from
        // another thread. The loop polls up to 5 s in 100 ms steps.
        for (int waited = 0; waited < 5000 && !messages("UMConfigure").contains(init); waited += 100) {
            Thread.sleep(100);
        }
        // The extra 2.5 s gives a second init time to appear, so a count of one means it started
        // once.
        Thread.sleep(2500);
        assertEquals(1, Collections.frequency(messages("UMConfigure"), init));
    }

    @Test
    public void privacyOpensThePage() {
        JSBridge.privacyContent();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://cdn.sample-games.example/shootnative/privacy.html", intent.getDataString());
    }
}
