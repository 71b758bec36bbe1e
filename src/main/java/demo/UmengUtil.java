/*
 * Sets up Umeng analytics. It turns on SDK logging, pre-initializes and then initializes the SDK
 * with the app key and the channel from GameParamsConst, switches page tracking to automatic, and
 * logs the device model, brand and Android release.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtil {
    private static Context context;
    public static final String TAG = "MyNative";

    private static UmengUtil _Ins;

    static SharedPreferences sharedPreferences;

    public static UmengUtil getIns() {
        if (_Ins == null) _Ins = new UmengUtil();
        return _Ins;
    }

    /**
     * Static and independent of getIns; takes the Application and keeps it in context.
     */
    public static void init(Application ctx) {
        context = ctx;

        //1.设置调试模式，默认为false
        UMConfigure.setLogEnabled(true);
        //2.友盟初始化，应用的生命周期中只需要调用一次。
        /*预初始化函数；
         * 调用时机：在Appliction的onCreate函数中调用；
         * [context] ：全局上下文，不能为null
         * [appkey] ：您在友盟注册的应用的Appkey,默认为空；
         * [channel]：渠道名称，为空时，默认为"Umeng"
         * */
        UMConfigure.preInit(ctx, "YOUR_UMENG_APPKEY", GameParamsConst.getUmChannel());

        // Uses the same key and channel as preInit; the empty last argument is the push secret.
        UMConfigure.init(ctx, "YOUR_UMENG_APPKEY", GameParamsConst.getUmChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

        // AUTO mode records page views without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        Log.e(TAG, "手机信息:" + Build.MODEL +
                "  DEVICE:" + Build.DEVICE +
                " BRAND:" + Build.BRAND +
                " RELEASE:" + Build.VERSION.RELEASE
        );

    }

}
