// Stands in for Sprite of the SpinKit loading-indicator library, which Maven Central does not serve (the callers name it j2.g_2).
package j2;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A loading drawable that turns round once a second in its colour while it runs. A
 * subclass draws it for the current turn (0 to 1).
 */
public abstract class g_2 extends Drawable implements Animatable {
    protected int color = 0xFFFFFFFF;
    protected int alpha = 255;
    protected float turn;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Every sprite here turns once a second on one fixed animator; in SpinKit each style builds
     * its own animation.
     */
    protected g_2() {
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                turn = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /** The colour it is drawn in. */
    public void u(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
