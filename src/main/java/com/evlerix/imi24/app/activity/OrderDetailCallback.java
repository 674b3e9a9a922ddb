/*
 * Handles the encrypted response of an order-detail request and fills an OrderInfoActivity screen
 * from it. A successful body is decrypted with the session under the stored key, decoded as UTF-8
 * JSON into OrderDetails, and its parts are handed to the adapters already attached to the
 * activity's lists. Server-side refusals show the server's message or an API error. HTTP errors
 * show a generic toast. Transport failures open a no-connection dialog whose retry goes through
 * OrderDetailRetryListener.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.OrderInfoDetailAdapter;
import app.adapter.PlanOrderInfoAdapter;
import app.adapter.PriceOrderInfoAdapter;
import app.adapter.ProductOrderInfoAdapter;
import app.adapter.QuestionAnswerOrderAdapter;

import com.evlerix.imi24.app.model.OrderDetails;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class OrderDetailCallback implements Callback<String> {
    final OrderInfoActivity activity;
    final CipherSession session;
    /**
     * Applied to the session just before each decryption, so decryption uses this request's key.
     */
    final String key;
    final Context context;

    OrderDetailCallback(OrderInfoActivity activity, CipherSession session, String key, Context context) {
        this.activity = activity;
        this.session = session;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Hidden first so the progress frame ends on every path, including the early returns
        // below.
        AppUtils.hideAndCheckShown(activity.frameProgress);
        if (response.isSuccessful()) {
            String resultString = response.body();
            session.setKey(key);
            try {
                byte[] decrypted = session.decrypt(resultString);
                resultString = new String(decrypted, "utf-8");
            } catch (Exception e) {
                // Any decryption or decoding failure only shows a generic toast and leaves the
                // screen untouched.
                AppUtils.showErrorToast(context);
                return;
            }
            OrderDetails orderDetails = null;
            try {
                orderDetails = AppUtils.createGson().fromJson(resultString, OrderDetails.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A false status means the server answered but refused, which goes to the message
            // branch below.
            if (orderDetails.getStatus()) {
                if (activity.approvalVisible)
                    activity.approvalLayout.setVisibility(View.VISIBLE);
                else
                    activity.approvalLayout.setVisibility(View.GONE);
                // Shown only when both the activity allows cancelling and the server sends the
                // cancel flag.
                if (activity.cancelable&& orderDetails.getCancelButton())
                    activity.cancelButton.setVisibility(View.VISIBLE);
                else
                    activity.cancelButton.setVisibility(View.GONE);

                // Each list is filled only if the activity already attached an adapter, and the
                // cast assumes the activity used this adapter type.
                if (activity.productRecycler.getAdapter() != null) {
                    ProductOrderInfoAdapter adapter = (ProductOrderInfoAdapter) activity.productRecycler.getAdapter();
                    adapter.addProducts(orderDetails.getPart1());
                }
                // The plan list is fed only when part 5 has items, unlike the other lists.
                if (AppUtils.isNotEmpty(orderDetails.getPart5()))
                    if (activity.planRecycler.getAdapter() != null) {
                        PlanOrderInfoAdapter adapter = (PlanOrderInfoAdapter) activity.planRecycler.getAdapter();
                        adapter.addItems(orderDetails.getPart5());
                    }
                if (activity.priceRecycler.getAdapter() != null) {
                    PriceOrderInfoAdapter adapter = (PriceOrderInfoAdapter) activity.priceRecycler.getAdapter();
                    adapter.addItems(orderDetails.getPart2());
                }
                if (activity.detailRecycler.getAdapter() != null) {
                    OrderInfoDetailAdapter adapter = (OrderInfoDetailAdapter) activity.detailRecycler.getAdapter();
                    adapter.addItems(orderDetails.getPart3());
                }
                if (activity.questionRecycler.getAdapter() != null) {
                    QuestionAnswerOrderAdapter adapter = (QuestionAnswerOrderAdapter) activity.questionRecycler.getAdapter();
                    adapter.addItems(orderDetails.getPart4());
                }
                activity.orderNumberText.setVisibility(View.VISIBLE);
                // Digits of the order number are normalized for the context before display, and
                // the value goes into atOrderNumberText while orderNumberText is made visible.
                String number = AppUtils.normalizeDigitsWithContext(orderDetails.getOrderNumber(), context);
                activity.atOrderNumberText.setText(number);
            } else {
                // A non-blank server message is preferred, otherwise the error is handled from the
                // HTTP code.
                if (AppUtils.isNotBlank(orderDetails.getMessage()))
                    Toast.makeText(context, orderDetails.getMessage(), Toast.LENGTH_SHORT).show();
                else
                    AppUtils.handleApiError(context, response.code(), true);

            }


        } else {

            AppUtils.showErrorToast(context);


        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        // The retry listener receives this callback so it can reach the same activity and context.
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        dialog.setRetryClick(new OrderDetailRetryListener(this, dialog));
    }
}
