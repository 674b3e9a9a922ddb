package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.OrderResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class OrderSubmitCallback implements Callback<String> {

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
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            if (response.isSuccessful()) {
                String data = response.body();
                cipherSession.setKey(sessionKey);
                try {
                    data = new String(cipherSession.decrypt(data), "utf-8");
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                OrderResponse result;
                try {
                    result = AppUtils.createGson().fromJson(data, OrderResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (result.getStatus()) {
                    if (!activity.cartModel.getTypePayment().equals(AppUtils.PaymentMethod.ONLINE.name())) {
                        AppUtils.MessageDialog dialog = new AppUtils.MessageDialog(context, R.layout.dialog_vert_title_text_btn, false,
                                activity.savedOrderValue,
                                activity.getString(R.string.number_order_recived, String.valueOf(result.getOrder().getCode())), R.drawable.success);
                        dialog.setConfirmButton(activity.getString(R.string.view_order), new ViewOrderClickListener(this, dialog));

                        dialog.setConfirmBackground(R.drawable.bg_dialog_btn_receive_order);
                        dialog.setCloseButton(View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        AppUtils.handleNavigation(context, result.getOrder().getGateUrl(), AppUtils.ClickAction.CustomTabChrome, null, null, activity.progressFrame);
                        AppUtils.resetCartCounts(context);
                        activity.finish();
                        MainActivity.historyChanged = true;
                    }
                } else {
                    if (AppUtils.isNotBlank(result.getMessage())) {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.handleApiError(context, response.code(), true);
                    }
                }
            } else {
                AppUtils.handleApiError(context, response.code(), false);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new RetrySubmitClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
