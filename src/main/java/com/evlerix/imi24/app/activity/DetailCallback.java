package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.x_2;

import ca.b_2;
import ca.d_2;
import ca.r_2;

import com.evlerix.imi24.app.model.StatusResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

/**
 * Handles the encrypted reply to a detail request; the four strings are kept only so a retry can
 * resend them unchanged.
 */
class DetailCallback implements d_2<String> {

    final ProductInfoActivity2 activity;
    final Context context;
    final CipherSession cipher;
    final String key;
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
    public void a(b_2<String> call, r_2<String> response) {
        Context context = this.context;

        if (activity.progressFrame15 == null || !x_2.V(activity.progressFrame15)) {
            return;
        }
        AppUtils.hideViews(context, activity.progressFrame15, activity.progressBar8);
        if (response.d()) {
            String body = response.a();
            // The reply is decrypted with the key generated for this request, not with the shared
            // key.
            cipher.setKey(key);
            try {
                body = new String(cipher.decrypt(body), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            StatusResponse status;
            try {
                status = AppUtils.createGson().h(body, StatusResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A true status gives a success toast; a null or false status falls through to the
            // error toast below.
            if (status.getStatus() != null && status.getStatus()) {
                // The server message is shown if it is not blank; otherwise a fixed confirmation
                // text is shown.
                if (AppUtils.isNotBlank(status.getMessage())) {
                    Toast.makeText(context, status.getMessage(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, activity.getString(R.string.msg_after_set_a_request_call), Toast.LENGTH_LONG).show();
                return;
            }
            if (AppUtils.isNotBlank(status.getMessage())) {
                Toast.makeText(context, status.getMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, activity.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
        } else AppUtils.handleApiError(context, response.b(), Boolean.FALSE);
    }

    @Override
    public void b(b_2<String> call, Throwable th) {
        Context context = this.context;
        if (activity.progressFrame15 == null || !x_2.V(activity.progressFrame15)) {
            return;
        }
        AppUtils.hideViews(context, activity.progressFrame15, activity.progressBar8);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        dialog.setRetryClick(new DetailRetryListener(this));
        dialog.getDialog().show();
    }
}
