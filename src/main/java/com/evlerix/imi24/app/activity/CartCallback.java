package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.DataResponse2;
import com.evlerix.imi24.app.model.OrderItem2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class CartCallback implements Callback<String> {
    final HistoryOrderActivity activity;
    final CipherSession cipher;
    final String key;
    final Context context;
    final OrderItem2 order;

    CartCallback(HistoryOrderActivity historyOrderActivity, CipherSession cipher, String key, Context context, OrderItem2 orderItem) {
        this.activity = historyOrderActivity;
        this.cipher = cipher;
        this.key = key;
        this.context = context;
        this.order = orderItem;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        if (response.isSuccessful()) {
            String filtered = response.body();
            cipher.setKey(key);
            try {
                filtered = new String(cipher.decrypt(filtered), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            DataResponse2 dataResponse;
            try {
                dataResponse = AppUtils.createGson().fromJson(filtered, DataResponse2.class);
            } catch (Exception ex) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (dataResponse.getStatus()) {
                double percent = AppUtils.percentOf(dataResponse.getData().getTax(), dataResponse.getData().getPaymentPrice());
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                intent.putExtra("q19", dataResponse.getData().getAreaPrice());
                intent.putExtra("q20", dataResponse.getData().getPaymentPrice());
                intent.putExtra("q21", dataResponse.getData().getDiscount());
                intent.putExtra("pq12", dataResponse.getData().getCommissionAmount());
                intent.putExtra("pq13", percent);
                intent.putExtra("do0", this.order.getOrderId());
                context.startActivity(intent);
            } else if (AppUtils.isNotBlank(dataResponse.getMessage())) {
                Toast.makeText(context, dataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
            }
        } else {
            AppUtils.showErrorToast(context);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        AppUtils.hideAndCheckShown(this.activity.frameProgress);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(
                this.context, this.activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        dialog.setRetryClick(new RetryCartListener(this, dialog));
    }
}
