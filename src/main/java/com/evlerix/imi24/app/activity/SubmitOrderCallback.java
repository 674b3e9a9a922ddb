package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.OrderResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class SubmitOrderCallback implements Callback<String> {
    final ShoppingCartActivity activity;
    final Context context;
    final FrameLayout layout;
    final ProgressBar bar;
    final CipherSession cipherSession;
    final String sessionKey;

    SubmitOrderCallback(ShoppingCartActivity activity, Context context, FrameLayout layout, ProgressBar bar, CipherSession cipherSession, String sessionKey) {
        this.activity = activity;
        this.context = context;
        this.layout = layout;
        this.bar = bar;
        this.cipherSession = cipherSession;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            AppUtils.hideViews(context, layout, bar);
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
                    activity.settings.putSecureString(SecurePreferences.PrefScope.USER, "q22", String.valueOf(result.getRemainingCredit()));
                    if (activity.showOrderDetails) {
                        MainActivity.historyChanged = true;
                        AppUtils.resetCartCounts(context);
                        activity.finish();
                        Intent intent = new Intent(context, DetailsOrderActivity.class);
                        intent.putExtra("do0", result.getOrder().getId());
                        intent.putExtra("q18", activity.showOrderDetails);
                        intent.putExtra("q18", activity.showOrderDetails);
                        intent.putExtra("pq16", true);
                        activity.startActivity(intent);
                    } else {
                        if (!activity.cartModel.getTypePayment().equals(AppUtils.PaymentMethod.ONLINE.name())) {
                            AppUtils.resetCartCounts(activity);
                            activity.finish();
                            ProductPlanActivity.finishOnResume = ProductInfoActivity2.reloadOnResume = true;
                            Intent intent = new Intent(context, DetailsOrderActivity.class);
                            intent.putExtra("do0", result.getOrder().getId());
                            intent.putExtra("q18", activity.showOrderDetails);
                            intent.putExtra("pq16", true);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, DetailsOrderActivity.class);
                            intent.putExtra("do0", result.getOrder().getId());
                            intent.putExtra("q18", activity.showOrderDetails);
                            activity.startActivity(intent);
                            AppUtils.resetCartCounts(context);
                            ProductPlanActivity.finishOnResume = ProductInfoActivity2.reloadOnResume = true;
                            activity.finish();
                            if(activity.cartModel.getTotalPayment() != 0) {
                                AppUtils.handleNavigation(context, result.getOrder().getGateUrl(), AppUtils.ClickAction.DirectWebView, null, null, activity.progressFrame);
                            }
                        }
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
            AppUtils.hideViews(context, layout, bar);
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new RetrySubmitOrderClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
