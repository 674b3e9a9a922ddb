/*
 * Runs a two-phase animation that turns a view into a circle and flies it onto another view.
 * `start2` captures a bitmap of the source view, shows it in a `CircleImageView` added to the
 * activity's decor view at the source's screen position, and makes the source invisible. Phase one
 * grows the circle's radius while scaling it down, over `duration`. When it ends, phase two moves
 * the circle to centre on the target, then shrinks it to zero. After that the caller's listener
 * gets `onAnimationEnd` and the overlay is removed. Call `setActivity`, `setSourceView` and
 * `setTargetView` before `start2`; the two views must already be laid out, because their sizes are
 * read when they are set.
 */
package ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import static android.animation.ObjectAnimator.ofFloat;

/**
 * Animation to morph a view to a circle and move it to center of target view.
 * <p><br><b><u>Example :</u></b><br>
 * <pre>
 *  new CircleMorphAnimator()
 *         .setSourceView(view1)
 *         .setTargetView(view2)
 *         .setDuration(500)
 *         .setActivity(this)
 *         .start2();
 *         </pre>
 */
public class CircleMorphAnimator {
    /**
     * Bitmap taken from the source view. It is recycled and cleared in `detachCircleView`.
     */
    private Bitmap snapshot;
    private Animator.AnimatorListener listener;
    private float targetWidth;
    private float targetHeight;
    private float sourceWidth;
    private float sourceHeight;
    /**
     * Scale the circle shrinks to in phase one. The centering maths in phase two also uses it.
     */
    private float scale = 0.8f;
    private int duration = 1000;
    private int moveDuration = 1000;
    /**
     * No setter changes this value, so the final shrink to zero runs with zero duration.
     */
    private int scaleDuration = 0;
    private int borderWidth = 1;
    private int borderColor = Color.WHITE;
    private View sourceView;
    private View targetView;
    /**
     * Weak reference, so the animator does not keep the activity alive. If the activity is gone,
     * `attachCircleView` adds no overlay.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Reused if it already exists. Set back to null after each detach.
     */
    private CircleImageView circleView;

    /**
     * Draws an empty drawable and then the view onto a new ARGB_8888 bitmap of the given size. A
     * width or height of 0 makes `Bitmap.createBitmap` throw.
     */
    private Bitmap captureView(View view, int width, int height) {
        Drawable bgDrawable = new BitmapDrawable();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bgDrawable.setBounds(new Rect(0, 0, width, height));
        bgDrawable.draw(canvas);
        view.draw(canvas);
        return bitmap;

    }

    private AnimatorSet buildAnimatorSet() {
        // The circle's final diameter is the larger side of the target. For a 200x100 target,
        // `maxRadius` is 100.
        float maxDiameter = Math.max(targetWidth, targetHeight);
        float initialSize = Math.max(sourceWidth, sourceHeight);

        float maxRadius = maxDiameter / 2;
        // The radius is animated by property name, so the circle view needs a matching float
        // setter. It starts at the source's larger side, overshoots to 105% of `maxRadius`, dips
        // to 70%, then settles. With `maxRadius` 100 that is 105, 70, 100.
        Animator morphSize = ofFloat(circleView, "drawableRadius", initialSize, maxRadius * 1.05f, maxRadius * 0.7f, maxRadius);
        morphSize.setInterpolator(new AccelerateInterpolator());
        // The four values are spread evenly over the duration. The circle holds full size for the
        // first third, shrinks to `scale` in the middle third, then stays there.
        ObjectAnimator sy = ofFloat(circleView, View.SCALE_Y, 1f, 1f, scale, scale);
        ObjectAnimator sx = ofFloat(circleView, View.SCALE_X, 1f, 1f, scale, scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(sx, sy, morphSize);
        // Only `onAnimationStart` is forwarded here. The caller's `onAnimationEnd` is held back
        // until the move and shrink phase finishes.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Positions are read after phase one, when the circle has reached its final radius
                // and scale.
                final int[] fromStartingPoints = new int[2];
                final int[] toStartingPoints = new int[2];
                circleView.getLocationOnScreen(fromStartingPoints);
                targetView.getLocationOnScreen(toStartingPoints);
                float fromStartingY = circleView.getY();
                float fromStartingX = circleView.getX();
                // move the scaled circle so that it ends centered on the target view
                Animator x = ofFloat(circleView, View.X, fromStartingX, fromStartingX + toStartingPoints[0] - (fromStartingPoints[0] + (((sourceWidth * scale - (maxRadius * 2) * scale)) / 2)) + ((targetWidth * 0.5f) - (scale * maxRadius)));
                // The ease-out curve 1 - (t - 1)^2 gives 0.75 at t = 0.5. Y moves linearly, so the
                // circle travels along a curved path.
                x.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return (float) (-Math.pow(input - 1, 2) + 1);
                    }
                });
                Animator y = ofFloat(circleView, View.Y, fromStartingY, fromStartingY + toStartingPoints[1] - (fromStartingPoints[1] + (((sourceHeight * scale - (maxRadius * 2) * scale)) / 2)) + ((targetHeight * 0.5f) - (scale * maxRadius)));
                y.setInterpolator(new LinearInterpolator());

                final AnimatorSet animatorMoveSet = new AnimatorSet();
                animatorMoveSet.playTogether(x, y);
                animatorMoveSet.setDuration(moveDuration);


                final AnimatorSet animatorScaleSet = new AnimatorSet();
                final ObjectAnimator scaleYMidAnimator = ofFloat(circleView, View.SCALE_Y, scale, 0);
                final ObjectAnimator scaleXMidAnimator = ofFloat(circleView, View.SCALE_X, scale, 0);
                animatorScaleSet.setDuration(scaleDuration);
                animatorScaleSet.playTogether(scaleXMidAnimator, scaleYMidAnimator);

                final AnimatorSet animatorSet = new AnimatorSet();
                // The move finishes before the shrink to zero starts.
                animatorSet.playSequentially(animatorMoveSet, animatorScaleSet);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                        // The overlay is removed only after the caller's listener has run.
                        detachCircleView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }

    private boolean attachCircleView() {
        if (activityRef.get() != null) {

            // The decor view is used as the overlay parent. The source's screen coordinates become
            // left and top margins, so the circle appears over the source.
            ViewGroup container = (ViewGroup) activityRef.get().getWindow().getDecorView();
            snapshot = captureView(sourceView, sourceView.getWidth(), sourceView.getHeight());
            if (circleView == null) {
                circleView = new CircleImageView(activityRef.get());
            }

            circleView.setImageBitmap(snapshot);
            circleView.setBorderWidth(borderWidth);
            circleView.setBorderColor(borderColor);
            final int[] fromStartingPoints = new int[2];
            sourceView.getLocationOnScreen(fromStartingPoints);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sourceView.getWidth(), sourceView.getHeight());
            lp.setMargins(fromStartingPoints[0], fromStartingPoints[1], 0, 0);
            // The circle is added only if it has no parent yet, so a reused circle view is never
            // added twice.
            if (circleView.getParent() == null) {
                container.addView(circleView, lp);
            }
        }
        return true;
    }

    private void detachCircleView() {
        // Only valid once after an attach, because `snapshot` and `circleView` are set to null
        // here.
        snapshot.recycle();
        snapshot = null;
        if (circleView.getParent() != null) {
            ViewGroup container = (ViewGroup) circleView.getParent();
            container.removeView(circleView);
        }
        circleView = null;
    }


    private CircleMorphAnimator setTargetSize(float targetWidth, float targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    private CircleMorphAnimator setSourceSize(float sourceWidth, float sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        return this;
    }


    public CircleMorphAnimator setActivity(Activity activity) {

        this.activityRef = new WeakReference<>(activity);
        return this;
    }
    public CircleMorphAnimator setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public CircleMorphAnimator setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Width and height are read at call time. A view that has not been laid out yet reports 0.
     */
    public CircleMorphAnimator setTargetView(View targetView) {

        this.targetView = targetView;
        setTargetSize(this.targetView.getWidth(), this.targetView.getHeight());
        return this;
    }

    public CircleMorphAnimator setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public CircleMorphAnimator setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleMorphAnimator setSourceView(View sourceView) {
        this.sourceView = sourceView;
        setSourceSize(this.sourceView.getWidth(), this.sourceView.getHeight());
        return this;
    }

    public void start2() {
        if (attachCircleView()) {
            // `INVISIBLE` keeps the source's space in its layout. Nothing in this class makes it
            // visible again.
            sourceView.setVisibility(View.INVISIBLE);
            AnimatorSet set = buildAnimatorSet();
            set.start();
        }
    }
}
