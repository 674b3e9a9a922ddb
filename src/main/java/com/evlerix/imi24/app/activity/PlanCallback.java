/*
 * Handles the reply to ProductPlanActivity.loadPlans. It hides the progress frame, decrypts the
 * body with the generated key and parses a PlansResponse. On a true status it stores the plans in
 * the activity and builds the adapter. A false or null status shows the server message or a
 * generic error toast. On network failure a no-connection dialog appears, and its retry, through
 * PlanRetryListener, reloads the plans and dismisses the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.PlansResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class PlanCallback implements Callback<String> {

    final ProductPlanActivity activity;
    final CipherSession cipher;
    /**
     * The generated per-request key. It is set on the cipher again before decrypting, because
     * loadPlans leaves the session holding the shared key after encrypting.
     */
    final String key;
    final Context context;

    PlanCallback(ProductPlanActivity activity, CipherSession cipherSession, String generateKey, Context context) {
        this.activity = activity;
        this.cipher = cipherSession;
        this.key = generateKey;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Unlike onFailure below, the whole reply is ignored when the frame is missing or ViewCompat.isAttachedToWindow
        // reports false.
        if (activity.frameProgress != null && ViewCompat.isAttachedToWindow(activity.frameProgress)) {
            AppUtils.hideAndCheckShown(activity.frameProgress);
            if (response.isSuccessful()) {
                String body = response.body();
                this.cipher.setKey(this.key);
                try {
                    body = new String(this.cipher.decrypt(body), "utf-8");
                } catch (Exception e) {
                    AppUtils.showErrorToast(this.context);
                    return;
                }
                PlansResponse plans;
                try {
                    plans = AppUtils.createGson().fromJson(body, PlansResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // planList is replaced before setupPlanAdapter runs, because that method builds a
                // new adapter from this field.
                if (plans.getStatus() != null && plans.getStatus()) {
                    activity.planList = plans.getPlans();
                    activity.setupPlanAdapter();
                    return;
                }
                // A failed status with a blank message falls back to the generic error toast
                // rather than a specific string.
                if (AppUtils.isNotBlank(plans.getMessage())) {
                    Toast.makeText(this.context, plans.getMessage(), Toast.LENGTH_SHORT).show();
                } else AppUtils.showErrorToast(this.context);
            } else AppUtils.handleApiError(this.context, response.code(), Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(this.context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        // The dialog is handed to the listener so the listener can dismiss it after starting the
        // reload.
        dialog.setRetryClick(new PlanRetryListener(this, dialog));
        dialog.getDialog().show();
    }
}
