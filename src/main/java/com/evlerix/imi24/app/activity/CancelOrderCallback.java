/*
 * Handles the encrypted reply to an order-cancel request for either DetailsOrderActivity or
 * OrderInfoActivity; which one depends on the constructor used. Both paths hide that screen's
 * progress view, switch the session back to the per-request key, decrypt the body and parse it as
 * a StatusResponse. A true status shows the server message and finishes the screen. Decrypt or
 * parse errors and non-2xx replies show a generic error toast. A network failure opens a
 * no-connection dialog whose retry button sends the request again.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Response;

import com.evlerix.imi24.app.model.StatusResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

final class CancelOrderCallback implements retrofit2.Callback<String> {
    /**
     * Set only by the first constructor, so it is null when the callback serves OrderInfoActivity.
     */
    DetailsOrderActivity detailsActivity;
    final String key;
    /**
     * confirmed and reason are not read while the reply is handled; they are kept so
     * RetryCancelClickListener can call cancelOrderRequest again with the same arguments.
     */
    String reason;
    final Context context;
    Boolean confirmed;
    final CipherSession session;
    /**
     * Set only by the second constructor; when it is non-null, both onResponse and onFailure go to
     * the OrderInfoActivity handlers.
     */
    OrderInfoActivity activity;

    CancelOrderCallback(
            DetailsOrderActivity detailsActivity,
            CipherSession session,
            String key,
            Context context,
            Boolean confirmed,
            String reason
    ) {
        this.detailsActivity = detailsActivity;
        this.confirmed = confirmed;
        this.session = session;
        this.context = context;
        this.reason = reason;
        this.key = key;
    }

    CancelOrderCallback(OrderInfoActivity activity, CipherSession session, String key, Context context) {
        this.activity = activity;
        this.session = session;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        // The choice depends only on which constructor ran, since nothing else assigns activity.
        if (activity != null) {
            onOrderInfoResponse(call, response);
            return;
        }
        AppUtils.hideAndCheckShown(this.detailsActivity.frameProgress);
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            // cancelOrderRequest leaves the shared session keyed with the fixed wrapping key, so
            // the per-request key must be restored before the reply can be decrypted.
            this.session.setKey(this.key);

            try {
                jsonResponse = new String(this.session.decrypt(jsonResponse), "utf-8");
            } catch(Exception e) {
                AppUtils.showErrorToast(this.context);
                return;
            }

            StatusResponse statusResponse;
            try {
                statusResponse = AppUtils.createGson().fromJson(jsonResponse, StatusResponse.class);
            }
            catch(Exception ignored) {
                AppUtils.showErrorToast(this.context);
                return;
            }

            // Only a true status closes the screen. A false status shows the server message if
            // there is one, and otherwise falls back to handleApiError.
            if(statusResponse.getStatus()){
                Toast.makeText(this.context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                this.detailsActivity.finish();
            }
            else if(AppUtils.isNotBlank(statusResponse.getMessage())){
                Toast.makeText(this.context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
            else{
                // Reached only for an HTTP success whose status is false and whose message is
                // blank, so the code passed here is a 2xx code.
                AppUtils.handleApiError(this.context, response.code(), Boolean.TRUE);
            }
        }
        else {
            AppUtils.showErrorToast(this.context);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable throwable) {
        if (activity != null) {
            onOrderInfoFailure(call, throwable);
            return;
        }
        AppUtils.hideAndCheckShown(this.detailsActivity.frameProgress);
        AppUtils.NoConnectionDialog connectionDialog = new AppUtils.NoConnectionDialog(this.context, this.detailsActivity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        // The retry listener resends with this callback's context, confirmed flag and reason, and
        // then closes the dialog.
        connectionDialog.setRetryClick(new RetryCancelClickListener(this, connectionDialog));
    }

    private void onOrderInfoResponse(Call<String> call, Response<String> response) {
        // Follows the same steps as the details path above, but hides OrderInfoActivity's progress
        // view and finishes that activity on success.
        AppUtils.hideAndCheckShown(activity.frameProgress);
        if (response.isSuccessful()) {
            String resultString = response.body();
            session.setKey(key);
            try {
                byte[] decrypted = session.decrypt(resultString);
                resultString = new String(decrypted, "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            StatusResponse statusResponse = null;
            try {
                statusResponse = AppUtils.createGson().fromJson(resultString, StatusResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (statusResponse.getStatus()) {

                Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();

            } else {
                if (AppUtils.isNotBlank(statusResponse.getMessage()))
                    Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                else
                    AppUtils.handleApiError(context, response.code(), true);
            }


        } else {
            AppUtils.showErrorToast(context);
        }

    }

    private void onOrderInfoFailure(Call<String> call, Throwable t) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        // The OrderInfoActivity variant uses CancelOrderRetryListener instead of
        // RetryCancelClickListener.
        dialog.setRetryClick(new CancelOrderRetryListener(this, dialog));
    }
}
