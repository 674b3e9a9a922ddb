/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a custom scroller. On vertical lists,
 * the scroller brings the target item to the end edge instead of the nearest edge. Scroll
 * direction still comes from the outer manager, so orientation and reverseLayout are respected.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // A new scroller is created on each call; the state argument is not used.
        RecyclerView.SmoothScroller scroller = new SnappingScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class SnappingScroller extends LinearSmoothScroller {

        public SnappingScroller(final Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(final int targetPosition) {
            // Delegating to the outer manager gives the correct direction for its orientation and
            // reverse setting.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // snap the target item to the end
            return 1;
        }
    }
}
