/*
 * Starts a two-second RxJava interval at app start that sets up UmengUtil once, after MainActivity
 * has registered itself and the main scene has been entered.
 */
package demo;

import android.app.Application;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class MainApplication extends Application {

    public static MainApplication self;

    private static boolean isInit=false;

    @Override
    public void onCreate() {
        super.onCreate();

        self=this;

        Observable.interval(2, TimeUnit.SECONDS).subscribe(aLong -> {
            if(JSBridge.mMainActivity==null){
                return;
            }
            // isInit flips first, so later ticks skip setup while the interval keeps ticking.
            if(!isInit && JSBridge.isEnterToMainScene){
                isInit=true;
                UmengUtil.getIns();
                UmengUtil.init(self);
            }
        });
    }
}
