package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {
    final AddressListCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(AddressListCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadAddresses(callback.context);
        dialog.getDialog().dismiss();
    }
}
