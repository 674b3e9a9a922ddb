/*
 * Retry button of the no-connection dialog shown after a failed order load. It resends the same
 * CancelRequest through requestOrderDetails, which makes a new session key, then closes the
 * dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

final class RetryLoadClickListener implements View.OnClickListener {
   final LoadOrderCallback callback;
   final AppUtils.NoConnectionDialog dialog;

   RetryLoadClickListener(LoadOrderCallback callback,
                          AppUtils.NoConnectionDialog dialog) {
      super();
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      LoadOrderCallback cb = this.callback;
      cb.detailsActivity.requestOrderDetails(cb.context, cb.request);
      this.dialog.getDialog().dismiss();
   }
}
