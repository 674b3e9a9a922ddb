/*
 * Delayed task that PullCallback.onRefresh posts when offline, ending the widget's refresh
 * indicator after 300 ms.
 */
package app.cart.address;

class StopRefreshRunnable implements Runnable {
    final PullCallback pullCallback;

    StopRefreshRunnable(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
    }


    @Override
    public void run() {
            pullCallback.fragment.pullToLoadView.setComplete();
    }
}
