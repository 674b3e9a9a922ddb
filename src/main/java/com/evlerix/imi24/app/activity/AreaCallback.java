package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.AreasResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

import java.util.ArrayList;

class AreaCallback implements Callback<String> {
    final ChangeAddressActivity activity;
    final Context context;
    final CipherSession session;
    final String key;

    AreaCallback(ChangeAddressActivity act, Context ctx, CipherSession sessn, String k) {
        activity = act;
        context = ctx;
        session = sessn;
        key = k;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        FrameLayout frame = activity.frameProgress;
        if (frame != null && ViewCompat.isAttachedToWindow(frame)) {
            AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
                if (response.isSuccessful()) {
                    String responseBody = response.body();
                    session.setKey(key);
                    try {
                        responseBody = new String(session.decrypt(responseBody), "utf-8");
                    } catch (Exception e) {
                    }
                    AreasResponse areasResponse = null;
                    try {
                        areasResponse = AppUtils.createGson().fromJson(responseBody, AreasResponse.class);
                    } catch (Exception e) {
                        AppUtils.showErrorToast(context);
                        return ;
                    }
                    if (areasResponse.getStatus()) {
                        activity.areas = new ArrayList<>(areasResponse.getAreas());
                        activity.showAreaDialog(activity.areas);
                    } else {
                        if (AppUtils.isNotBlank(areasResponse.getMessage()))
                            Toast.makeText(context, areasResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        else
                            AppUtils.showErrorToast(context);
                    }
                } else {
                    AppUtils.handleApiError(context, response.code(), false);
                }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        FrameLayout frame = activity.frameProgress;
        if (frame != null && ViewCompat.isAttachedToWindow(frame)) {
            AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
            final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.error_in_connection_check_your_connection), true, false, true);
            noConnectionDialog.setRetryClick(new AreaRetryListener(this, noConnectionDialog));
        }
    }
}
