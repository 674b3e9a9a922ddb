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

class SubmitRequestCallback implements Callback<String> {
    final ProductInfoActivity activity;
    final Context context;
    final CipherSession cipher;
    final String cipherKey;
    final String name;
    final String phone;
    final String email;
    final String description;

    SubmitRequestCallback(final ProductInfoActivity activity, final Context context, final CipherSession cipher, final String cipherKey, final String name, final String phone, final String email, final String description) {
        this.activity = activity;
        this.context = context;
        this.cipher = cipher;
        this.cipherKey = cipherKey;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.description = description;
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);

            if (response.isSuccessful()) {
                String ciphered = response.body();
                cipher.setKey(cipherKey);
                try {
                    ciphered = new String(cipher.decrypt(ciphered), "utf-8");
                } catch (Exception ignored) {
                }

                StatusResponse statusResponse;
                try {
                    statusResponse = AppUtils.createGson().fromJson(ciphered, StatusResponse.class);
                } catch (Exception ex) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                if (statusResponse.getStatus() != null && statusResponse.getStatus()) {
                    if (AppUtils.isNotBlank(statusResponse.getMessage())) {
                        Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, activity.getString(R.string.msg_after_set_a_request_call), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (AppUtils.isNotBlank(statusResponse.getMessage())) {
                        Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, activity.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                AppUtils.handleApiError(context, response.code(), false);
            }
        }
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);

            final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            noConnectionDialog.setRetryClick(new SubmitRetryListener(SubmitRequestCallback.this));
            noConnectionDialog.getDialog().show();
        }
    }
}
