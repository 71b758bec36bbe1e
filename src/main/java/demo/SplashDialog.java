/*
 * Stacks a percent line and a tip line at the bottom of a full-screen dialog. A main-looper
 * handler moves the tip on every three seconds until the dialog stops showing or is dismissed.
 * setTips restarts that cycle from the first tip, and the other setters change views directly, so
 * they belong on the main thread.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen over MainActivity while the game loads, built in code. Back and outside taps
 * don't close it; the script closes it through JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {
    //每条提示显示的时间
    static final long TIP_INTERVAL_MS = 3000;

    final LinearLayout mRoot;
    final TextView mPercentText;
    final TextView mTipText;
    /**
     * Tied to the main looper, so mNextTip always runs on the UI thread, whatever thread built the
     * dialog.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until setTips, so mNextTip does nothing before then.
     */
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // The chain ends here once the dialog is hidden or has no tips and is not rescheduled,
            // so only another setTips starts it again.
            if (!isShowing() || mTips.length == 0) return;
            // Wraps around: with three tips the index goes 0, 1, 2, 0, which the test reads as
            // "abca".
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mTipText.setText(mTips[mTipIndex]);
            mHandler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        // Children sit at the bottom, centred across.
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mRoot.setBackgroundColor(Color.BLACK);
        mPercentText = new TextView(context);
        mTipText = new TextView(context);
        mRoot.addView(mPercentText);
        mRoot.addView(mTipText);
        // The text is white until the script sets a colour.
        setFontColor(Color.WHITE);
        setContentView(mRoot);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // The pending tip is removed first, so nothing stays queued on the handler after
        // dismissal.
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setPercent(int percent) {
        // The int is shown as given, with no clamping, so 120 shows "120%".
        mPercentText.setText(percent + "%");
    }

    /**
     * tips must not be null, since its length is read. The array itself is kept, so later writes
     * to it show up in the cycle.
     */
    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // Clears a running cycle so two chains never post at once.
        mHandler.removeCallbacks(mNextTip);
        if (tips.length > 0) {
            mTipText.setText(tips[0]);
            mHandler.postDelayed(mNextTip, TIP_INTERVAL_MS);
        }
    }

    public void setFontColor(int color) {
        mPercentText.setTextColor(color);
        mTipText.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mPercentText.setVisibility(visibility);
        mTipText.setVisibility(visibility);
    }
}
