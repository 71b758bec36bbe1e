/*
 * Exposes static methods that the game's script calls into native code, and sends results back by
 * passing script source text to ConchJNI.RunJS. Methods that touch the splash dialog post a
 * Runnable to m_Handler, while ad calls go through mMainActivity.runOnUiThread, so both kinds of
 * view work run on the UI thread whatever thread the call arrives on. Both rely on statics set in
 * MainActivity.onCreate (mMainActivity and MainActivity.mSplashDialog), so calls made before that
 * find them null. isEnterToMainScene is set here and polled by MainApplication.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * js调用native只能调用此类的静态方法，回调 ConchJNI.RunJS("方法()");
 */

public class JSBridge {
    //主activity
    public static Activity mMainActivity = null;
    //视频是否在播放
    public static boolean isInVideoing = false;
    /**
     * Bound to the main looper, so every Runnable posted below runs on the UI thread, in the order
     * it was posted.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Picks a branch in watchVideo; 2 lands in the final else, as useInterAdType does in
     * jsCallNative_ShowInterstitialAd.
     */
    public static int useVideoType=2;
    public static final String baseUrl = "";
    public static int useInterAdType=2;  // 使用插屏类型广告
    public static final String TAG = "MyNative";
    //进入过主场景
    public static boolean isEnterToMainScene = false;



    //---------------------------------------loading接口---------------------------------------

    //隐藏loading
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });

    }

    public static void setFontColor(String str) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; the string is
                // parsed only when the Runnable runs on the UI thread, so a bad value fails there
                // and not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(str));
            }
        });

    }

    public static void setTips(JSONArray strs) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    // The JSON array is copied element by element into a String[]; if any
                    // getString throws JSONException, setTips is never called.
                    String[] tips = new String[strs.length()];
                    for(int i=0;i<strs.length();i++){
                        tips[i] = strs.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips);
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }
        });

    }

    public static void bgColor(String str) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(str));
            }
        });

    }

    //进度
    public static void loading(double pro) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a progress of 42.9 shows as 42.
                MainActivity.mSplashDialog.setPercent((int) pro);
            }
        });
    }

    //是否显示loading提示信息
    public static void showTextInfo(boolean isShow) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }





    //-------------------------------系统功能-------------------------------
    //震动
    public static void vibrate(double time) {
        // Runs on the calling thread and needs mMainActivity to be set already.
        VibratorHelp.Vibrate(mMainActivity, time);
    }

    public static void nativeCallJs_isReady(boolean isReady){
        // The boolean is wrapped in quotes, so the script receives the string 'true' or 'false',
        // e.g. nativeCallJs_isReady('true'); the next method quotes the same way.
        ConchJNI.RunJS("nativeCallJs_isReady('"+isReady+"')");
    }
    public static void nativeCallJs_chopOnly_nowVideoStatus(boolean isSuccess){
        ConchJNI.RunJS("nativeCallJs_chopOnly_nowVideoStatus('"+isSuccess+"')");
    }

    //设置openId给JS
    public static void setOpenId(String openid){
        //转义后再拼入JS字符串字面量
        String safeId = openid == null ? null : openid.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; e.g. a'b becomes setOpenId('a\'b'). A null id is concatenated as
        // the text null, giving setOpenId('null').
        ConchJNI.RunJS("setOpenId('" + safeId + "')");
    }


    public static boolean videoAdIsReady()
    {
        // Answered on the calling thread, unlike watchVideo, which goes through the UI thread.
        return TopOnUtil.getIns().isVideoAdReady();
    }


    //app版本名称，如 1.0.1
    public static String getAppVersionName() {
        // Stays null if the package lookup throws, so callers can receive null.
        String versionName = null;
        try {
            PackageInfo packageInfo = mMainActivity.getPackageManager().getPackageInfo(mMainActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    //播放视频
    public static void watchVideo(String str,double coin){
        Log.e(TAG,"watchVideo:" + str+","+coin);
            // Exceptions are only logged, because this work may run after the caller has already
            // returned.
            mMainActivity.runOnUiThread(() -> {
                try{
                    // Whatever useVideoType holds, including the coin-flip case 0, the call that
                    // reaches TopOnUtil is showVideoAd; str and coin are only logged.
                    if (useVideoType==0)
                    {
                        Random rand = new Random();
                        boolean res = rand.nextBoolean();
                        if (res)
                        {
                            TopOnUtil.getIns().showVideoAd();
                        }
                        else
                        {
                            TopOnUtil.getIns().showVideoAd();
                        }
                    }
                    else if (useVideoType==1)
                    {
                        TopOnUtil.getIns().showVideoAd();
                    }
                    else
                    {
                        TopOnUtil.getIns().showVideoAd();
                    }
                } catch (Exception e) {
                    Log.e("watchVideo", "Exception", e);
                }
            });
        }


    //视频观看完成
    public static void nativeCallJs_VideoComplete(){
        ConchJNI.RunJS("nativeCallJs_VideoComplete()");
    }

    //视频关闭-没有观看完成
    public static void nativeCallJs_VideoClose(){
        ConchJNI.RunJS("nativeCallJs_VideoClose()");
    }

    //隐藏原生系统轮播广告
    public  static void hideNativeAd(){
        // Takes the same path as jsCallNative_HideBanner.
        jsCallNative_HideBanner();
    }

    public static void jsCallNative_HideBanner() {
        Log.e(TAG,"jsCallNative_HideBanner");
        mMainActivity.runOnUiThread(() -> {
            try{
                TopOnUtil.getIns().hideBanner();

            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        });

    }

    public static void NotifyNativeEnterGame() {
        Log.e(TAG,"NotifyNativeEnterGame");
        // Only sets the flag; MainApplication's two-second poll reads it to set up UmengUtil once.
        isEnterToMainScene = true;
    }

    public  static void showNativeAd(){

    }

    public static void jsCallNative_ShowBanner(double pos)
    {
        Log.e(TAG,"jsCallNative_ShowBanner:" + pos);
        mMainActivity.runOnUiThread(() -> {
            try{
                TopOnUtil.getIns().showBanner(pos);

            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        });
    }

    public static void jsCallNative_ShowInterstitialAd(){
        Log.e(TAG,"jsCallNative_ShowInterstitialAd:");
         mMainActivity.runOnUiThread(() -> {
             try{
                 // As in watchVideo, every branch of useInterAdType ends in showInterstitialAd.
                 if (useInterAdType==0)
                 {
                     Random rand = new Random();
                     boolean res = rand.nextBoolean();
                     if (res)
                     {
                         TopOnUtil.getIns().showInterstitialAd();
                     }
                     else
                     {
                         TopOnUtil.getIns().showInterstitialAd();
                     }
                 }
                 else if (useInterAdType==1)
                 {
                     TopOnUtil.getIns().showInterstitialAd();
                 }
                 else
                 {
                     TopOnUtil.getIns().showInterstitialAd();
                 }
             }
             catch (Exception e1)
             {
                 e1.printStackTrace();
             }
        });

    }

    //------------------------------------------平台配置---------------------------------------

    //平台标识
    public static String InitPlatform(){
        // Returns a constant; nothing here is looked up at runtime, and the same holds for the
        // three methods below.
        return "ANDROID";
    }

    public static String getChannelFuncType() {
        return "0";
    }

    public static String getProjectSubChannelCode() {
        return "chuanqu-android-channel";
    }

    public static String getProjectSubCode() {
        return "hykb";
    }



    //------------------------------------------js框架通知native---------------------------------------

    //页面加载完毕
    public static void jsLoadOk(){

    }

    /**
     * Starts at class-load time and is overwritten with the current time on each onHide.
     */
    private static long durationTs = System.currentTimeMillis();

    //切后台
    public static void onHide(){
        durationTs = System.currentTimeMillis();
    }

    //隐私协议
    public static void privacyContent(){
        Log.e(TAG,"privacyContent");
        // The page opens in whatever app handles ACTION_VIEW for this URI; startActivity throws
        // ActivityNotFoundException if no app does.
        Uri url = Uri.parse("https://cdn.sample-games.example/shootnative/privacy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        mMainActivity.startActivity(intent);
    }

    public static void MoreGames(){
        Log.e(TAG,"MoreGames");
    }

    //实现关闭游戏功能
    public static void exitGame(){
        // Ends the whole process at once, so Activity callbacks such as onDestroy do not run.
        System.exit(0);
    }

    //log事件
    public static void jsCallNative_logEvent(String event,String param){



    }
}
