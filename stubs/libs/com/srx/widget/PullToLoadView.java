// Stands in for PullToLoadView of the PullToLoadView library (com.srx.widget), which Maven Central does not serve.
package com.srx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

/**
 * A list that reloads when pulled down and asks for the next page when scrolled near its end.
 * The owner does the loading through its {@link PullCallback} and calls {@link #setComplete()}
 * when a page has arrived.
 */
public class PullToLoadView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ShimmerRecyclerView recyclerView;
    private final ProgressBar loadMoreProgress;
    private PullCallback pullCallback;
    private boolean loadMoreEnabled = true;
    /** How many rows before the end the next page is asked for. */
    private final int loadMoreOffset = 1;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new ShimmerRecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadMoreProgress = new ProgressBar(context);
        loadMoreProgress.setVisibility(GONE);
        addView(loadMoreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullCallback != null) pullCallback.onRefresh();
                else swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) loadMoreIfAtEnd();
            }
        });
    }

    public ShimmerRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullCallback(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
    }

    /** Loads the first page as a pull-down would. */
    public void initLoad() {
        if (pullCallback == null) return;
        swipeRefreshLayout.setRefreshing(true);
        pullCallback.onRefresh();
    }

    /** Ends the running refresh or page load. */
    public void setComplete() {
        swipeRefreshLayout.setRefreshing(false);
        loadMoreProgress.setVisibility(GONE);
    }

    public void isLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Turns pull-down reloading on or off. */
    public void setSwipeEnable(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    private void loadMoreIfAtEnd() {
        if (pullCallback == null || !loadMoreEnabled || pullCallback.isLoading()
                || pullCallback.hasLoadedAllItems() || swipeRefreshLayout.isRefreshing()) return;
        RecyclerView.Adapter<?> adapter = recyclerView.getActualAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (adapter == null || adapter != recyclerView.getAdapter() || !(manager instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        if (last >= adapter.getItemCount() - loadMoreOffset * span) {
            loadMoreProgress.setVisibility(VISIBLE);
            pullCallback.onLoadMore();
        }
    }
}
