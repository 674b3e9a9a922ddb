package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryListener implements View.OnClickListener {
    final TableListCallback callback;
    final AppUtils.NoConnectionDialog connection;

    RetryListener(TableListCallback callback, AppUtils.NoConnectionDialog connection) {
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadTables(callback.context);
        connection.getDialog().dismiss();
    }
}
