/*
 * Click handler for the confirm button of the order-success dialog. It resets the cart counts,
 * navigates home through the owning fragment's context, activity and progress frame, dismisses the
 * dialog and then finishes the cart activity.
 */
package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class GoHomeListener implements View.OnClickListener {
    final OrderCallback callback;
    final AppUtils.MessageDialog messageDialog;

    GoHomeListener(OrderCallback callback, AppUtils.MessageDialog messageDialog) {
        this.callback = callback;
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.resetCartCounts(v.getContext());
        AppUtils.handleNavigation(callback.fragment.getContext(), null,
                AppUtils.ClickAction.Home, null, callback.fragment.getActivity(), callback.fragment.progressFrame);
        messageDialog.dialog.dismiss();
        callback.fragment.cartActivity.finish();
    }
}
