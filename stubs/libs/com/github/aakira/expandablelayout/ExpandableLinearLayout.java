// Stands in for ExpandableLinearLayout of the expandable-layout library (com.github.aakira), which Maven Central does not serve.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose height animates between nothing and its content's height. It starts
 * collapsed.
 */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {
    private static final int WRAP = -1;
    private boolean expanded;
    private boolean inRecyclerView;
    /**
     * The animation always lasts 300 ms in this stub, whereas the library lets the ael_duration
     * attribute or setDuration change it.
     */
    private final int duration = 300;
    private TimeInterpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;
    /** The height shown, or WRAP for the content's own height. */
    private int shownHeight;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    /**
     * These attributes reach only LinearLayout in this stub, while the library also reads its own
     * ael_ attributes such as ael_expanded, ael_duration and ael_interpolator. So a layout
     * declared expanded in XML still starts collapsed here.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (expanded) collapse();
        else expand();
    }

    private void expand() {
        expanded = true;
        animateHeight(getHeight(), contentHeight(), WRAP);
    }

    private void collapse() {
        expanded = false;
        animateHeight(getHeight(), 0, 0);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (animator != null) animator.cancel();
        this.expanded = expanded;
        setShownHeight(expanded ? WRAP : 0);
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** A layout inside a RecyclerView is rebound often: its state is set without animating. */
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shownHeight == WRAP) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), shownHeight);
        }
    }

    private int contentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int shown = shownHeight;
        shownHeight = WRAP;
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shownHeight = shown;
        return getMeasuredHeight();
    }

    private void animateHeight(int from, int to, final int endHeight) {
        if (animator != null) animator.cancel();
        if (inRecyclerView || !isLaidOut()) {
            setShownHeight(endHeight);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setShownHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) setShownHeight(endHeight);
            }
        });
        animator.start();
    }

    private void setShownHeight(int height) {
        shownHeight = height;
        requestLayout();
    }
}
