package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retries the search from the no-connection dialog, reusing the fragment's current page and
 * keyword, then dismisses the dialog. Built with a TableListCallback it loads the tables again
 * instead.
 */
class RetryListener implements View.OnClickListener {
    final SearchCallback callback;
    final AppUtils.NoConnectionDialog dialog;
    TableListCallback tableCallback;
    AppUtils.NoConnectionDialog connection;
    RetryListener(SearchCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    RetryListener(TableListCallback callback, AppUtils.NoConnectionDialog connection) {
        this.tableCallback = callback;
        this.connection = connection;
        this.callback = null;
        this.dialog = null;
    }

    @Override
    public void onClick(View v) {
        if (tableCallback != null) {
            TableListCallback callback = tableCallback;
            callback.fragment.loadTables(callback.context);
            connection.getDialog().dismiss();
            return;
        }
        callback.fragment.fetchItems(callback.context, callback.fragment.keyword);
        dialog.getDialog().dismiss();
    }
}
