/*
 * Retry button for the no-connection dialog opened by PageResponseCallback.onFailure. It starts a
 * fresh requestHistory with the callback's context, then dismisses the dialog.
 */
package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryDialogClickListener implements View.OnClickListener {
    final PageResponseCallback responseCallback;
    final AppUtils.NoConnectionDialog dialog;

    RetryDialogClickListener(PageResponseCallback pageResponseCallback, AppUtils.NoConnectionDialog dialog) {
        this.responseCallback = pageResponseCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        responseCallback.fragment.requestHistory(responseCallback.context);
        dialog.getDialog().dismiss();
    }
}
