/*
 * A touch listener for press-and-hold. After a 700 ms hold it calls `onRepeat` every 100 ms while
 * the view stays pressed. Release calls `onPressUp` and then `onPressEnd`; cancel or outside calls
 * only `onPressEnd`.
 */
package ui.widgets;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public abstract class RepeatTouchListener implements View.OnTouchListener {
    private Boolean pressing = false;
    private final int initialDelay = 700;
    private final int repeatInterval = 100;
    private View pressedView;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Repeating stops once the view is no longer pressed or `pressing` has been cleared.
            if (pressedView.isPressed() && pressing) {
                onRepeat(pressedView);
                pressedView.postDelayed(repeatRunnable, repeatInterval);
            }
        }
    };

    public abstract void onRepeat(View view);


    public abstract void onPressEnd(View view);

    public abstract void onPressUp(View view);


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Removes any pending callback from an earlier press, so only one repeat chain runs.
            if (pressedView != null) {
                pressedView.removeCallbacks(repeatRunnable);
            }
            pressedView = v;
            pressing = true;
            v.postDelayed(repeatRunnable, initialDelay);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // Cancel and outside events return true. Unlike release, they skip `onPressUp`.
            onPressEnd(pressedView);
            pressing = false;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onPressUp(pressedView);
            pressedView = v;
            pressing = false;
            onPressEnd(pressedView);
        }
        // Returning false lets the view's own touch handling run, and that handling sets the
        // pressed state the repeat check reads.
        return false;
    }
}
