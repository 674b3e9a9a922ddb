/*
 * Posted by ProductLoadCallback.onFailure with a 300 ms delay to end the fragment's pull-to-load
 * spinner.
 */
package app.cart.address;

class StopRefreshOnFailure implements Runnable {
    final ProductLoadCallback callback;

    StopRefreshOnFailure(ProductLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.pullToLoadView.setComplete();
    }
}
