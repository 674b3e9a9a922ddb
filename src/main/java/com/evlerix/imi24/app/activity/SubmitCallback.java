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

class SubmitCallback implements Callback<String> {

    final RateOrderActivity activity;
    final Context context;
    final crypto.CipherSession session;
    final String key;

    SubmitCallback(RateOrderActivity activity, Context context, crypto.CipherSession session, String key) {
        this.activity = activity;
        this.context = context;
        this.session = session;
        this.key = key;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.frameProgress != null) {
            if (!ViewCompat.isAttachedToWindow(activity.frameProgress)) {
                return;
            }
            AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
            if (response.isSuccessful()) {
                String data = response.body();
                String jsonData;
                // The body is encrypted with the per-request key
                session.setKey(key);
                try {
                    byte[] decodedData = session.decrypt(data);
                    jsonData = new String(decodedData, "utf-8");
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                StatusResponse Response;
                try {
                    Response = AppUtils.createGson().fromJson(jsonData, StatusResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                if (Response.getStatus()) {
                    String s = context.getString(R.string.error_in_save_comment);
                    if (AppUtils.isNotBlank(Response.getMessage())) {
                        s = Response.getMessage();
                    }
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    activity.updateStatusBar();
                    activity.finish();
                } else {
                    if (!AppUtils.isNotBlank(Response.getMessage())) {
                        AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                    } else {
                        Toast.makeText(context, Response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.frameProgress != null) {
            if (!ViewCompat.isAttachedToWindow(activity.frameProgress)) {
                return;
            }
            AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
            AppUtils.NoConnectionDialog no_net = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false,
                    Boolean.TRUE);
            no_net.setRetryClick(new SubmitRetryListener(this, no_net));
        }
    }

}
