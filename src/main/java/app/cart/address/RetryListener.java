package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retries the search from the no-connection dialog, reusing the fragment's current page and
 * keyword, then dismisses the dialog.
 */
class RetryListener implements View.OnClickListener {
    final SearchCallback callback;
    final AppUtils.NoConnectionDialog dialog;
    RetryListener(SearchCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.fetchItems(callback.context, callback.fragment.keyword);
        dialog.getDialog().dismiss();
    }
}
