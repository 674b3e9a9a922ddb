/*
 * Posted by ProductLoadCallback.onResponse with a 300 ms delay to mark the fragment's pull-to-load
 * view complete.
 */
package app.cart.address;

class StopRefreshOnSuccess implements Runnable {
    final ProductLoadCallback callback;

    StopRefreshOnSuccess(ProductLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.pullToLoadView.setComplete();
    }
}
