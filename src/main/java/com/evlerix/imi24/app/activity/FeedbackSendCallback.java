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

class FeedbackSendCallback implements Callback<String> {
    final FeedBackActivity activity;
    final Context context;
    final CipherSession cipher;
    final String key;
    final String content;

    FeedbackSendCallback(FeedBackActivity activity, Context context, CipherSession cipher, String key, String content) {
        this.activity = activity;
        this.context = context;
        this.cipher = cipher;
        this.key = key;
        this.content = content;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            if (!response.isSuccessful()) {
                AppUtils.handleApiError(this.context, response.code(), false);
                return;
            }
            String s = response.body();
            cipher.setKey(key);
            try {
                s = new String(cipher.decrypt(s), "utf-8");
            } catch (Exception e) {
            }
            StatusResponse statusResponse;
            try {
                statusResponse = AppUtils.createGson().fromJson(s, StatusResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (statusResponse != null && statusResponse.getStatus()) {
                Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (statusResponse != null && AppUtils.isNotBlank(statusResponse.getMessage())) {
                Toast.makeText(context, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.handleApiError(this.context, response.code(), true);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new RetrySendListener(this));
            dialog.getDialog().show();
        }
    }
}
