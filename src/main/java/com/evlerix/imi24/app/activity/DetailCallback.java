/*
 * Handles the reply to a request sent by ProductInfoActivity2.sendRequest. It hides the progress
 * views, decrypts the body with the stored key, parses it as a StatusResponse and shows a toast
 * with the server message or a fallback string. On a network failure it shows a no-connection
 * dialog whose retry button, through DetailRetryListener, calls sendRequest again with the four
 * row values kept here. Replies that arrive after the progress frame is gone or detached are
 * dropped.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.StatusResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class DetailCallback implements Callback<String> {

    final ProductInfoActivity2 activity;
    final Context context;
    final CipherSession cipher;
    /**
     * Set on the shared cipher just before the reply is decrypted, because the session may hold a
     * different key by then.
     */
    final String key;
    /**
     * The four row values are kept only so a retry can pass them again, in the same order, to
     * sendRequest.
     */
    final String firstRow;
    final String secondRow;
    final String forth;
    final String third;

    DetailCallback(ProductInfoActivity2 activity, Context context, CipherSession cipherSession, String key, String firstRow, String secondRow, String forth, String third) {
        this.activity = activity;
        this.context = context;
        this.cipher = cipherSession;
        this.key = key;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.forth = forth;
        this.third = third;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Context context = this.context;

        // Drops the reply when the progress frame is null or no longer attached to a window, so no
        // views or toasts are touched after the screen has gone.
        if (activity.frameProgress == null || !ViewCompat.isAttachedToWindow(activity.frameProgress)) {
            return;
        }
        AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
        if (response.isSuccessful()) {
            String body = response.body();
            cipher.setKey(key);
            try {
                // A decryption or charset failure ends with a generic error toast and nothing
                // else.
                body = new String(cipher.decrypt(body), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            StatusResponse status;
            try {
                status = AppUtils.createGson().fromJson(body, StatusResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A null status counts as failure. Only an explicit true shows the server message, or
            // the request-call confirmation string when that message is blank.
            if (status.getStatus() != null && status.getStatus()) {
                if (AppUtils.isNotBlank(status.getMessage())) {
                    Toast.makeText(context, status.getMessage(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, activity.getString(R.string.msg_after_set_a_request_call), Toast.LENGTH_LONG).show();
                return;
            }
            // On the failure path the server message is shown if it is not blank; otherwise the
            // generic load-problem string is shown.
            if (AppUtils.isNotBlank(status.getMessage())) {
                Toast.makeText(context, status.getMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, activity.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
        } else AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Context context = this.context;
        if (activity.frameProgress == null || !ViewCompat.isAttachedToWindow(activity.frameProgress)) {
            return;
        }
        AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
        // Each tap on retry goes through DetailRetryListener, which builds a fresh request and
        // callback.
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        dialog.setRetryClick(new DetailRetryListener(this));
        dialog.getDialog().show();
    }
}
