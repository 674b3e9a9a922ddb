// Stands in for Alerter, the in-app banner library, which Maven Central does not serve (the callers name it p8.b_2).
package p8;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner with a title and a text that drops in over the top of an activity and goes away by
 * itself after its duration, on {@link #h()}, or, when swiping is on, when swiped aside. One
 * banner shows at a time: a new one replaces the one showing.
 */
public class b_2 {
    private static b_2 showing;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final LinearLayout banner;
    private final TextView titleView;
    private final TextView textView;
    private long duration = 3000;
    private boolean swipeToDismiss;
    private d_2 onShow;
    private c_2 onHide;
    private final Runnable hideLater = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private b_2(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        banner.setBackgroundColor(0xFF323232);
        titleView = new TextView(activity);
        textView = new TextView(activity);
        titleView.setTextColor(0xFFFFFFFF);
        textView.setTextColor(0xFFFFFFFF);
        titleView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        banner.addView(titleView);
        banner.addView(textView);
    }

    /** A new banner for the activity. */
    public static b_2 b(Activity activity) {
        return new b_2(activity);
    }

    /** Hides the banner showing, if any. */
    public static void h() {
        if (showing != null) showing.dismiss();
    }

    /** The title. */
    public b_2 r(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /** The text. */
    public b_2 p(String text) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    /** How long the banner stays, in milliseconds. */
    public b_2 l(long duration) {
        this.duration = duration;
        return this;
    }

    /** Lets a sideways swipe dismiss the banner. */
    public b_2 c() {
        swipeToDismiss = true;
        return this;
    }

    /** The title's typeface. */
    public b_2 s(Typeface typeface) {
        titleView.setTypeface(typeface);
        return this;
    }

    /** The text's typeface. */
    public b_2 q(Typeface typeface) {
        textView.setTypeface(typeface);
        return this;
    }

    /** The background colour, as a colour resource. */
    public b_2 k(int colorRes) {
        banner.setBackgroundColor(activity.getResources().getColor(colorRes, activity.getTheme()));
        return this;
    }

    public b_2 m(View.OnClickListener listener) {
        banner.setOnClickListener(listener);
        return this;
    }

    /** Told when the banner has come into view. */
    public b_2 o(d_2 listener) {
        onShow = listener;
        return this;
    }

    /** Told when the banner has gone. */
    public b_2 n(c_2 listener) {
        onHide = listener;
        return this;
    }

    /** Shows the banner. */
    public b_2 t() {
        h();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (swipeToDismiss) {
            banner.setOnTouchListener(new View.OnTouchListener() {
                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getRawX();
                    else if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) > v.getWidth() / 3f) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // The banner is added with no slide animation and onShow is told at once, while Alerter
        // slides it in and tells its listener when that animation ends.
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = this;
        if (onShow != null) onShow.a();
        MAIN.postDelayed(hideLater, duration);
        return this;
    }

    private void dismiss() {
        MAIN.removeCallbacks(hideLater);
        if (showing == this) showing = null;
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent == null) return;
        parent.removeView(banner);
        if (onHide != null) onHide.a();
    }
}
