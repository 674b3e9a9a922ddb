package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.x_2;

import ca.b_2;
import ca.d_2;
import ca.r_2;

import com.evlerix.imi24.app.model.OrderResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class OrderSubmitCallback implements d_2<String> {

    final ShoppingCartActivity activity;
    final Context context;
    final CipherSession cipherSession;
    final String sessionKey;

    OrderSubmitCallback(ShoppingCartActivity activity, Context context, CipherSession cipherSession, String sessionKey) {
        this.activity = activity;
        this.context = context;
        this.cipherSession = cipherSession;
        this.sessionKey = sessionKey;
    }

    @Override
    public void a(b_2<String> call, r_2<String> response) {
        if (activity.progressFrame != null && x_2.V(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            if (response.d()) {
                String data = response.a();
                cipherSession.setKey(sessionKey);
                try {
                    data = new String(cipherSession.decrypt(data), "utf-8");
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                OrderResponse result;
                try {
                    result = AppUtils.createGson().h(data, OrderResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (result.getStatus()) {
                    if (!activity.cartModel.getTypePayment().equals(AppUtils.PaymentMethod.ONLINE.name())) {
                        AppUtils.MessageDialog dialog = new AppUtils.MessageDialog(context, R.layout.dialog_vert_title_text_btn, false,
                                activity.savedOrderValue,
                                activity.getString(R.string.number_order_recived, String.valueOf(result.getOrder().getOrderNumber())), R.drawable.success);
                        dialog.setConfirmButton(activity.getString(R.string.view_order), new ViewOrderClickListener(this, dialog));

                        dialog.setConfirmBackground(R.drawable.bg_dialog_btn_receive_order);
                        dialog.setCloseButton(View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        AppUtils.handleNavigation(context, result.getOrder().getPaymentUrl(), AppUtils.ClickAction.CustomTabChrome, null, null, activity.progressFrame);
                        AppUtils.resetCartCounts(context);
                        activity.finish();
                        MainActivity.historyChanged = true;
                    }
                } else {
                    if (AppUtils.isNotBlank(result.getMessage())) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.handleApiError(context, response.b(), true);
                    }
                }
            } else {
                AppUtils.handleApiError(context, response.b(), false);
            }
        }
    }

    @Override
    public void b(b_2<String> call, Throwable t) {
        if (activity.progressFrame != null && x_2.V(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new RetrySubmitClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
