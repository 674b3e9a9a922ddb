/*
 * Retry button handler for the no-connection dialog shown when an order request fails. It
 * resubmits the callback's stored order through the fragment, using the original context, and then
 * dismisses the dialog.
 */
package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryOrderListener implements View.OnClickListener {
    final OrderCallback callback;
    final AppUtils.NoConnectionDialog connection;

    RetryOrderListener(OrderCallback callback, AppUtils.NoConnectionDialog connection) {
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.submitOrder(callback.context, callback.orderInfo);
        connection.getDialog().dismiss();
    }
}
