/*
 * Retry button of the no-connection dialog shown when a cancel call fails. It resends the cancel
 * request with the confirmed flag and reason kept in the callback, then closes the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

final class RetryCancelClickListener implements View.OnClickListener {
   final CancelOrderCallback callback;
   final AppUtils.NoConnectionDialog dialog;

   RetryCancelClickListener(CancelOrderCallback callback,
                            AppUtils.NoConnectionDialog dialog) {
      super();
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      CancelOrderCallback cb = this.callback;
      cb.detailsActivity.cancelOrderRequest(cb.context, cb.confirmed, cb.reason);
      this.dialog.getDialog().dismiss();
   }
}
