/*
 * Handles the reply to the encrypted order-detail request: the body is decrypted with the
 * per-request key, parsed into OrderResponse2 and pushed into DetailsOrderActivity. A true status
 * starts the countdown, records the process id, runs bindOrder and fills the question, item and
 * plan adapters. A false status shows the server message or a generic API error. A transport
 * failure opens a no-connection dialog whose retry button resends the same request.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.evlerix.imi24.app.model.CancelRequest;
import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.OrderDetailsAdapter;
import app.adapter.PlanAdapter2;
import app.adapter.QuestionAdapter;

import crypto.CipherSession;

final class LoadOrderCallback implements retrofit2.Callback<String> {
   final DetailsOrderActivity detailsActivity;
   final CancelRequest request;

   final CipherSession session;
   final String key;

   final Context context;

   LoadOrderCallback(final DetailsOrderActivity detailsOrderActivity, CipherSession session, String key, Context context, CancelRequest cancelRequest) {
      super();
      this.detailsActivity = detailsOrderActivity;
      this.request = cancelRequest;

      this.session = session;
      this.key = key;
      this.context = context;
   }

   @Override
   public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
      AppUtils.hideAndCheckShown(this.detailsActivity.frameProgress);
      // Stops the pull-to-refresh spinner after 300 ms for any reply, since a swipe may have
      // started this request.
      new Handler().postDelayed(new HideRefreshRunnable(this), 300L);

      if (response.isSuccessful()) {
         String jsonResponse = response.body();
         OrderResponse2 orderResponse;

         // requestOrderDetails leaves the session keyed with the fixed wrapping key, so it must be
         // switched back to this request's key before decrypting.
         this.session.setKey(this.key);

         try {
            jsonResponse = new String(this.session.decrypt(jsonResponse), "utf-8");
         } catch (Exception e) {
            AppUtils.showErrorToast(this.context);
            return;
         }

         try {
            orderResponse = AppUtils.createGson().fromJson(jsonResponse, OrderResponse2.class);
         } catch (Exception e) {
            AppUtils.showErrorToast(this.context);
            return;
         }

         if (orderResponse.status) {
            // areaTime takes priority over productTime as the countdown target, and either way the
            // count runs against the response's utcTime.
            if (orderResponse.order.productTime != null || orderResponse.order.areaTime != null) {
               if (orderResponse.order.areaTime != null) {
                  detailsActivity.startCountdown(orderResponse.order.areaTime, orderResponse.order.utcTime);
               } else {
                  detailsActivity.startCountdown(orderResponse.order.productTime, orderResponse.order.utcTime);
               }
            }
            detailsActivity.allItemLayout.setVisibility(View.VISIBLE);
            // Must come before bindOrder, because findCurrentStatus and the status adapter read
            // orderStatus there.
            detailsActivity.orderStatus = orderResponse.order.processId;
            detailsActivity.bindOrder(orderResponse);
            // Each adapter is cleared before it is refilled, so a reload replaces the items rather
            // than appending them; an empty list hides its whole section.
            if (AppUtils.isNotEmpty(orderResponse.order.questions)) {
               this.detailsActivity.questionsLayout.setVisibility(View.VISIBLE);
               ((QuestionAdapter) this.detailsActivity.questionsRecycler.getActualAdapter()).clearItems();
               ((QuestionAdapter) this.detailsActivity.questionsRecycler.getActualAdapter()).addItems(orderResponse.order.questions);
            } else
               this.detailsActivity.questionsLayout.setVisibility(View.GONE);

            if (AppUtils.isNotEmpty(orderResponse.order.items)) {
               this.detailsActivity.infoOrderLayout.setVisibility(View.VISIBLE);
               ((OrderDetailsAdapter) this.detailsActivity.infoOrderRecycler.getActualAdapter()).clearItems();
               ((OrderDetailsAdapter) this.detailsActivity.infoOrderRecycler.getActualAdapter()).addItems(orderResponse.order.items);
            } else
               this.detailsActivity.infoOrderLayout.setVisibility(View.GONE);

            if (AppUtils.isNotEmpty(orderResponse.plans)) {
               this.detailsActivity.infoPlanLayout.setVisibility(View.VISIBLE);
               ((PlanAdapter2) this.detailsActivity.infoPlanRecycler.getActualAdapter()).clearPlans();
               ((PlanAdapter2) this.detailsActivity.infoPlanRecycler.getActualAdapter()).addPlans(orderResponse.plans);
            } else
               this.detailsActivity.infoPlanLayout.setVisibility(View.GONE);

         } else {
            if (AppUtils.isNotBlank(orderResponse.message))
               Toast.makeText(this.context, orderResponse.message, Toast.LENGTH_SHORT).show();
            else
               AppUtils.handleApiError(this.context, response.code(), Boolean.TRUE);
         }
      } else {
         AppUtils.showErrorToast(this.context);
      }
   }

   @Override
   public void onFailure(retrofit2.Call<String> call, Throwable throwable) {
      AppUtils.hideAndCheckShown(detailsActivity.frameProgress);
      AppUtils.NoConnectionDialog connectionDialog = new AppUtils.NoConnectionDialog(context, detailsActivity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
      // RetryLoadClickListener reuses this callback's request and context.
      connectionDialog.setRetryClick(new RetryLoadClickListener(this, connectionDialog));
   }
}
