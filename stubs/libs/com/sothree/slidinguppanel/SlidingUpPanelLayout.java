// Stands in for SlidingUpPanelLayout of the AndroidSlidingUpPanel library (com.sothree.slidinguppanel); its served AAR needs the unserved com.android.support libraries.
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Two children: the main content, filling the layout, and a panel at its bottom that is hidden,
 * collapsed (showing only the panel height) or expanded (showing all of it). Changing the state
 * slides the panel and tells the listeners; the main content is dimmed by the covered fade colour
 * as far as the panel is open.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {EXPANDED, COLLAPSED, HIDDEN}

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private int coveredFadeColor = 0x99000000;
    private float slideOffset;
    private ValueAnimator animator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = Math.round(68 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) return;
        PanelState previous = state;
        state = newState;
        View panel = getPanel();
        for (PanelSlideListener listener : new ArrayList<>(listeners))
            listener.onPanelStateChanged(panel, previous, newState);
        if (animator != null) animator.cancel();
        if (!isLaidOut()) {
            slideOffset = targetOffset();
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(slideOffset, targetOffset());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Float) animation.getAnimatedValue();
                placePanel();
                View panel = getPanel();
                for (PanelSlideListener listener : new ArrayList<>(listeners))
                    listener.onPanelSlide(panel, slideOffset);
            }
        });
        animator.start();
    }

    /** How much of the panel shows when collapsed. */
    public void setPanelHeight(int height) {
        panelHeight = height;
        if (state == PanelState.COLLAPSED) slideOffset = 0;
        requestLayout();
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    /** 1 expanded, 0 collapsed, below 0 hidden (-1 hides the whole collapsed height). */
    private float targetOffset() {
        return state == PanelState.EXPANDED ? 1f : state == PanelState.HIDDEN ? -1f : 0f;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Pixels of the panel above the bottom edge for the current slide offset. */
    private int visiblePanel(View panel) {
        int range = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        return slideOffset >= 0 ? panelHeight + Math.round(range * slideOffset)
                : Math.round(panelHeight * (1 + slideOffset));
    }

    private void placePanel() {
        View panel = getPanel();
        if (panel == null) return;
        panel.setTranslationY(panel.getMeasuredHeight() - visiblePanel(panel));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            int childHeight = i == 0 || params.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : params.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 0 ? 0 : height - child.getMeasuredHeight();
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        placePanel();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child != panel && panel != null && slideOffset > 0 && coveredFadeColor != 0) {
            int alpha = Math.round(((coveredFadeColor >>> 24) & 0xFF) * slideOffset);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight() - visiblePanel(panel));
            canvas.drawColor((alpha << 24) | (coveredFadeColor & 0xFFFFFF));
            canvas.restore();
        }
        return result;
    }
}
