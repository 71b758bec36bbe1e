/*
 * Hosts the game: onCreate goes fullscreen, publishes itself and the splash dialog as statics for
 * JSBridge, then runs the update check, which loads config.ini and, when the network is up and the
 * update step reports 1, builds the game engine and makes its view the content. Without a network,
 * a dialog offers the wireless settings. Returning from that screen lands in onActivityResult,
 * which repeats the whole check, so the loop goes on until a network is found or the user declines
 * and the activity finishes. Lifecycle events reach the engine only after isLoad is set.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {


    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Set at the end of initEngine; until then mPlugin is null, so the lifecycle overrides check
     * this flag before forwarding.
     */
    boolean isLoad = false;
    boolean isExit = false;

    public static final int AR_CHECK_UPDATE = 1;
    public static final String TAG = "MyNative";
    /**
     * Static so JSBridge can reach the splash from its methods; a new one is made on each
     * onCreate.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before any content view is set, which is why it comes before
        // initEngine's setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before the update check, because that check can build the engine synchronously and
        // JSBridge needs this field.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // When IsHandleUpdateAPK is "0" and the network is up, the callback fires inside this
        // call, so the engine exists before TopOnUtil and HYKBSDKUtil are set up below.
        checkApkUpdate(this);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            Log.e(TAG,"判断水滴屏:" + Build.VERSION.SDK_INT);
            liuHaiPing();
        }
        else Log.e(TAG,"不是水滴屏，需要自己适配" + Build.VERSION.SDK_INT);

        TopOnUtil.getIns().init(MainActivity.this);
        HYKBSDKUtil.getIns().init(MainActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // here solve the crash, the cause may be that webview not support multiprocess
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, hence the guard. Only secondary processes
            // get a suffix, so the main one keeps the default WebView data directory; the suffix
            // must be set before that process first uses a WebView.
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void liuHaiPing(){
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Hides the status bar and lets the layout extend under it; with the cutout mode below,
        // content also draws into the cutout on the short edges.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        //控制绘制区域是否延伸至默认常规区域,该状态下,绘制至刘海区。（挖孔也是一样）LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER：不允许绘制刘海区域；
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }


      /*
     *  初始化游戏引擎
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        // The proxy and options are set before game_plugin_init is called, and the view is taken
        // only after init.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }


    /**
     * 检查网路
     */
    public boolean isOpenNetwork(Context context) {
        //不检查网络时直接视为可用
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        // getActiveNetworkInfo returns null when there is no active network; that check comes
        // first so the availability and connection tests only run on a real network.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()) {
            if (connManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设置网络
     */
    public void settingNetwork(final Context context,final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Build.VERSION.SDK is the API level as a string; above GINGERBREAD_MR1 (API
                    // 10) the public wireless-settings action is used, otherwise the settings
                    // component is named explicitly.
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    Intent intent = null;
                    if (Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes the dialog and finishes the activity, which ends the retry
                // loop.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = builder.create();
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 检查更新apk
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        // Without a network the callback is not called here; the flow goes on through
        // onActivityResult after the settings screen closes.
        if (isOpenNetwork(context)) {
            //判断是否自管理update
            String handleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            // Any value other than "0" hands the result to AutoUpdateAPK, whose integer is
            // forwarded as it is; "0" reports 1 at once, which the one-argument overload treats as
            // a go-ahead.
            if (!"0".equals(handleUpdateAPK)) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });

            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                //不要自己管理update
                callback.onReceiveValue(1);
            }

        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    /**
     * 检查更新apk
     */
    public void checkApkUpdate(final Context context) {
        //初始化config.ini
        InputStream is = getClass().getResourceAsStream("/assets/config.ini");
        // The config must be loaded before the two-argument check, since isOpenNetwork and the
        // IsHandleUpdateAPK lookup both read it; each retry reads the file again.
        config.GetInstance().init(is);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer result) {
                // The Integer is unboxed for the comparison; 1 starts the engine, and any other
                // value closes the activity.
                if(result == 1)
                {
                    initEngine();
                }
                else{
                    MainActivity.this.finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored: however the settings screen is left, the check
        // restarts and shows the dialog again if the network is still down.
        switch (requestCode) {
            //相应请求码
            case AR_CHECK_UPDATE:
                //再次检查自动更新
                checkApkUpdate(this);
                break;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // No key is intercepted; back and every other key get Activity's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
