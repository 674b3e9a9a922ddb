/*
 * Posted by LoadOrderCallback with a 300 ms delay to stop the detail screen's pull-to-refresh
 * spinner.
 */
package com.evlerix.imi24.app.activity;

final class HideRefreshRunnable implements Runnable {
    final LoadOrderCallback callback;

    HideRefreshRunnable(LoadOrderCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.detailsActivity.hideRefresh();
    }
}
