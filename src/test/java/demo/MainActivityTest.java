/*
 * Starts MainActivity and reads the log by tag to check start-up. It covers the engine call order,
 * the ad loads and splash ad, the loading dialog and the keep-screen-on flag. It also covers the
 * offline prompt with both answers, the signed-in id and the certificate fingerprint. JSBridgeTest
 * reuses messages().
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;


import com.anythink.splashad.api.ATSplashAd;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both the gameUrl option and init 3 must carry this URL.
     */
    private static final String GAME_URL = "http://stand.alone.version/index.js";

    static List<String> messages(String tag) {
        // Keeps only the message text of one tag, in log order, since the last clear, so entries
        // from every activity built in a test add up.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startUpMakesEngineAdsAndSplash() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Order counts: the proxy and both options come before init 3, and onResume comes from the
        // lifecycle.
        assertEquals(List.of("runtime proxy demo.RuntimeProxy", "option localize=true", "option gameUrl=" + GAME_URL,
                "init 3 gameUrl=" + GAME_URL, "onResume"), messages("GameEngine"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child's class is exactly View, not a subclass.
        assertEquals(View.class, content.getChildAt(0).getClass());
        // The banner frame is added to the content view itself.
        assertEquals(content, TopOnUtil.mBannerFrameLayout.getParent());
        assertTrue(messages("ATSDK").contains("init appId=YOUR_TOPON_APPID appKey=YOUR_TOPON_APPKEY"));
        List<String> log = messages(MainActivity.TAG);
        assertTrue(log.contains("onRewardedVideoAdLoaded"));
        assertTrue(log.contains("onInterstitialAdLoaded:"));
        assertTrue(log.contains("onAdShow: ATAdInfo{placementId=YOUR_TOPON_SPLASH_ID}"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void splashAdContainerCoversGameUntilDismissed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 1 is the splash-ad container laid over the game.
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        // The stub ad added its one view on show.
        assertEquals(1, container.getChildCount());

        // After the stub's 3000 ms countdown the container is removed and hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.COUNTDOWN_MS));

        assertNull(container.getParent());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void lifecycleGoesToTheEngine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared after setup so only the later lifecycle calls are counted.
        ShadowLog.clear();
        controller.pause().resume().destroy();
        // "onDestory" is the text as the log spells it.
        assertEquals(List.of("onPause", "onResume", "onDestory"), messages("GameEngine"));
    }

    @Test
    public void offlineStartAsksForSettingsAndStartsEngineOnReturn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, start-up prompts instead of starting the engine.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume();
        // Pause and resume send nothing to an engine that has not started.
        assertTrue(messages("GameEngine").isEmpty());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否对网络进行设置?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The request code is how the returning result is matched.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once online, the result from settings starts the engine with the same URL.
        shadowOf(controller.get()).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(messages("GameEngine").contains("init 3 gameUrl=" + GAME_URL));
    }

    @Test
    public void offlineStartRefusedFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The negative button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInGivesTheSameOpenIdOnEachStart() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();

        List<String> scripts = messages("ConchJNI");
        // One script per start, since the log keeps both.
        assertEquals(2, scripts.size());
        // 36 characters of lower-case hex and dashes, the string form of a UUID.
        Matcher first = Pattern.compile("setOpenId\\('([0-9a-f-]{36})'\\)").matcher(scripts.get(0));
        assertTrue(first.matches());
        // Both starts give the same id, so it must stay stable across starts.
        assertEquals(scripts.get(0), scripts.get(1));
    }

    @Test
    public void signingCertificateSha1IsLogged() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // These 3 bytes become the certificate, so the fingerprint is the SHA-1 of "abc" in 20
        // colon-joined pairs.
        info.signatures = new Signature[] {new Signature("abc".getBytes())};

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(messages(MainActivity.TAG).contains(
                "init1111: A9:99:3E:36:47:06:81:6A:BA:3E:25:71:78:50:C2:6C:9C:D0:D8:9D"));
    }

    @Test
    public void noSigningCertificateLogsNullAndStartUpGoesOn() {
        // No signatures are set here, so getSha1 returns null.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> log = messages(MainActivity.TAG);
        assertTrue(log.contains("init1111: null"));
        assertFalse(activity.isFinishing());
        // Sign-in still sends its one script, so start-up went on.
        assertEquals(1, messages("ConchJNI").size());
    }
}
