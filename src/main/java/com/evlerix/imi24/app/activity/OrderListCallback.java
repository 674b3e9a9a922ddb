package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.OrdersResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.OrderHistoryAdapter;

import crypto.CipherSession;

class OrderListCallback implements Callback<String> {
    final HistoryOrderActivity activity;
    final CipherSession cipher;
    final String key;
    final Context context;

    OrderListCallback(HistoryOrderActivity activity, CipherSession cipher, String key, Context context) {
        this.activity = activity;
        this.cipher = cipher;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        PullToLoadView pullLoadView = this.activity.pullLoadView;
        if (pullLoadView != null && ViewCompat.isAttachedToWindow(pullLoadView)) {
            this.activity.loading = false;
            this.activity.pullLoadView.setComplete();
            String res;
            if (response.isSuccessful()) {
                res = response.body();
                cipher.setKey(key);
                try {
                    res = new String(cipher.decrypt(res), "utf-8");
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                OrdersResponse orderResponses;
                try {
                    orderResponses = AppUtils.createGson().fromJson(res, OrdersResponse.class);
                } catch (Exception ex) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (orderResponses == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (orderResponses.getStatus() != null && orderResponses.getStatus()) {
                    if (orderResponses.getOrders() != null && orderResponses.getOrders().size() == 0) {
                        activity.hasMore = false;
                        if (this.activity.orders.size() == 0) {
                            activity.showEmptyState();
                        }
                    } else {
                        if (orderResponses.getOrders() != null) {
                            this.activity.orders.addAll(orderResponses.getOrders());
                        }
                        if (this.activity.pageIndex == 1) {
                            ((OrderHistoryAdapter) this.activity.pullLoadView.getRecyclerView().getActualAdapter()).setCurrentTime(orderResponses.getUtcTime());
                            this.activity.pullLoadView.getRecyclerView().hideShimmerAdapter();
                            this.activity.pullLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        } else {
                            this.activity.pullLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        }
                        this.activity.pageIndex++;
                    }
                } else if (AppUtils.isNotBlank(orderResponses.getMessage())) {
                    Toast.makeText(context, orderResponses.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            } else {
                AppUtils.showErrorToast(context);
            }
        } else {
            if (this.activity.pageIndex == 1 && pullLoadView != null) {
                pullLoadView.getRecyclerView().hideShimmerAdapter();
            }
            if (response.code() == 404)
                AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, this.activity.settings));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        PullToLoadView pullLoadView = this.activity.pullLoadView;
        if (pullLoadView != null && ViewCompat.isAttachedToWindow(pullLoadView)) {
            this.activity.loading = false;
            this.activity.pullLoadView.setComplete();
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(this.context, this.activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            dialog.setRetryClick(new RetryOrderListListener(this, dialog));
        }
    }
}
