package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {

    final AppUtils.NoConnectionDialog dialog;
    final LoyaltyLoadCallback callback;

    RetryClickListener(final LoyaltyLoadCallback callback, final AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadData(callback.context);
        dialog.getDialog().dismiss();
    }

}
