/*
 * Delayed task that PullCallback.onRefresh posts when online, starting requestHistory once the 300
 * ms delay has passed.
 */
package app.cart.address;

class RetryLoadRunnable implements Runnable {
    final PullCallback pullCallback;

    RetryLoadRunnable(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
    }

    @Override
    public void run() {
            pullCallback.fragment.requestHistory(pullCallback.context);
    }
}
