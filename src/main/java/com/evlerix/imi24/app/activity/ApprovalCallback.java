/*
 * Handles the server's reply to the approve-or-reject request that
 * OrderInfoActivity.submitApproval sends. On an HTTP success it rekeys the shared CipherSession
 * with the per-request key, decrypts the body as UTF-8 and parses it into a StatusResponse. It
 * then either shows the message and closes the activity, or reports the failure. On a transport
 * failure it shows a no-connection dialog whose retry button, through ApprovalRetryListener,
 * resends the same request from the fields kept here. The progress overlay is hidden first on both
 * paths.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.StatusResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class ApprovalCallback implements Callback<String> {
    final OrderInfoActivity activity;
    final CipherSession session;
    final String key;
    final Context context;
    /**
     * approved and description are read only by the retry, so a resend repeats the same decision
     * and reason.
     */
    final Boolean approved;
    final String description;

    ApprovalCallback(OrderInfoActivity activity, CipherSession session, String key, Context context, Boolean approved, String description) {
        this.activity = activity;
        this.session = session;
        this.key = key;
        this.context = context;
        this.approved = approved;
        this.description = description;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        if (response.isSuccessful()) {
            String resultString = response.body();
            // submitApproval left the session keyed with the API key after wrapping the session
            // key. It must be switched back to the per-request key before the reply can be
            // decrypted.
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

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        AppUtils.hideAndCheckShown(activity.frameProgress);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        dialog.setRetryClick(new ApprovalRetryListener(this, dialog));
    }
}
