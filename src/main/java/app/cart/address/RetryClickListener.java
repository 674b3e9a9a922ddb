/*
 * Handles retries for several loaders in one class. The constructor used fills one callback field
 * and kind, and onClick switches on kind, taking the fragment and context from that callback to
 * call the matching loader.
 */
package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retry button of a failed load. Each constructor takes the callback of one load, and onClick
 * repeats that load. The no-connection dialog, where one was given, is closed after the request
 * is made again.
 */
class RetryClickListener implements View.OnClickListener {

    /**
     * Null for the pull constructor, which is why the kind 2 branch never dismisses a dialog.
     */
    final AppUtils.NoConnectionDialog dialog;
    /**
     * Final, so each constructor must set it; all but the loyalty constructor set it to null.
     */
    final LoyaltyLoadCallback callback;
    PullCallback pullCallback;
    ProductFetchCallback fetchCallback;
    AddressListCallback addressCallback;
    ProductLoadCallback loadCallback;
    // Set by the constructor that was called: 0 loyalty, 2 pull, 3 fetch, 4 address, 5 page.
    int kind;

    /**
     * Does not set kind, so it stays at its default of 0, matches no case and reaches the loyalty
     * reload after the switch.
     */
    RetryClickListener(final LoyaltyLoadCallback callback, final AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    RetryClickListener(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
        this.callback = null;
        this.dialog = null;
        this.kind = 2;
    }

    RetryClickListener(ProductFetchCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.fetchCallback = callback;
        this.callback = null;
        this.dialog = dialog;
        this.kind = 3;
    }

    RetryClickListener(AddressListCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.addressCallback = callback;
        this.callback = null;
        this.dialog = dialog;
        this.kind = 4;
    }

    RetryClickListener(ProductLoadCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.loadCallback = callback;
        this.callback = null;
        this.dialog = dialog;
        this.kind = 5;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                // Restarts the pull widget's load instead of calling a fragment loader directly.
                pullCallback.fragment.pullToLoadView.initLoad();
                return;
            case 3: {
                ProductFetchCallback callback = fetchCallback;
                callback.fragment.initProducts(callback.context);
                dialog.getDialog().dismiss();
                return;
            }
            case 4: {
                AddressListCallback callback = addressCallback;
                callback.fragment.loadAddresses(callback.context);
                dialog.getDialog().dismiss();
                return;
            }
            case 5: {
                ProductLoadCallback callback = loadCallback;
                callback.fragment.loadProducts(callback.context);
                dialog.getDialog().dismiss();
                return;
            }
        }
        // Reached only for kind 0; reruns loadData with the context captured when the failed
        // request was made.
        callback.fragment.loadData(callback.context);
        dialog.getDialog().dismiss();
    }

}
