/*
 * Handles the reply to ProductOfPlanOrderActivity.loadPlanOrderProducts. It hides the progress
 * frame, decrypts the body and parses a ProductListResponse. On a true status it reveals the item
 * layout and replaces the adapter's items with the returned products, or finishes the activity
 * when the list is empty. A false status shows the server message or passes the code to
 * handleApiError, and an HTTP error shows a generic toast. Network failure opens a no-connection
 * dialog whose retry reloads the same plan id.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.ProductListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.ProductPlanAdapter;
import crypto.CipherSession;

class PlanOrderCallback implements Callback<String> {

    final ProductOfPlanOrderActivity activity;
    final CipherSession cipher;
    final String key;
    final Context context;
    /**
     * Kept so PlanOrderRetryListener can reload the same plan.
     */
    final int planId;

    PlanOrderCallback(ProductOfPlanOrderActivity activity, CipherSession cipherSession, String generateKey, Context context, int planId) {
        this.activity = activity;
        this.cipher = cipherSession;
        this.key = generateKey;
        this.context = context;
        this.planId = planId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Progress is hidden before the reply is examined, so every outcome below starts with it
        // hidden.
        AppUtils.hideAndCheckShown(activity.progressFrame);
        if (response.isSuccessful()) {
            String body = response.body();
            // The generated key is restored before decrypting, because loadPlanOrderProducts
            // leaves the session holding the shared key.
            this.cipher.setKey(this.key);
            try {
                body = new String(this.cipher.decrypt(body), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(this.context);
                return;
            }
            ProductListResponse productListResponse;
            try {
                productListResponse = AppUtils.createGson().fromJson(body, ProductListResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(this.context);
                return;
            }
            if (productListResponse.status) {
                // The item layout, which init hid, is made visible before the product list is
                // checked.
                activity.emptyLayout.setVisibility(View.VISIBLE);
                // clearItems runs before addItems, so a reload replaces the shown products instead
                // of appending to them.
                if (AppUtils.isNotEmpty(productListResponse.products)) {
                    ((ProductPlanAdapter) activity.planList.getActualAdapter()).clearItems();
                    ((ProductPlanAdapter) activity.planList.getActualAdapter()).addItems(productListResponse.products);
                    return;
                }
                // A product list that isNotEmpty rejects closes the screen.
                activity.finish();
            } else if (AppUtils.isNotBlank(productListResponse.message)) {
                // With a false status and a blank message, the response code goes to
                // handleApiError with TRUE, whereas the other callbacks pass FALSE.
                Toast.makeText(this.context, productListResponse.message, Toast.LENGTH_SHORT).show();
            } else
                AppUtils.handleApiError(this.context, response.code(), Boolean.TRUE);
        } else {
            // HTTP errors get only a generic toast here, without handleApiError.
            AppUtils.showErrorToast(this.context);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        AppUtils.hideAndCheckShown(activity.progressFrame);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(this.context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        dialog.setRetryClick(new PlanOrderRetryListener(this, dialog));
        dialog.getDialog().show();
    }
}
