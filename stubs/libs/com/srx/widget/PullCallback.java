// Stands in for PullCallback of the PullToLoadView library (com.srx.widget), which Maven Central does not serve.
package com.srx.widget;

/**
 * What a {@link PullToLoadView} asks its owner: to reload from the start, to load the next page,
 * and whether a load is running or every page is already there.
 */
public interface PullCallback {
    void onLoadMore();

    void onRefresh();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
