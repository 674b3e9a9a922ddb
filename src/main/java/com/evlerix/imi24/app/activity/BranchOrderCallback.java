package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class BranchOrderCallback implements Callback<String> {
    final BranchSelectActivity host;
    final CipherSession session;
    final String key;
    final Context context;

    BranchOrderCallback(BranchSelectActivity host, CipherSession session, String key, Context context) {
        this.host = host;
        this.session = session;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        AppUtils.hideProgress(host.frameProgress);
        if (host.pullToLoadView != null && ViewCompat.isAttachedToWindow(host.pullToLoadView)) {
            if (response.isSuccessful()) {
                String responseString = response.body();
                session.setKey(key);
                try {
                    responseString = new String(session.decrypt(responseString), "utf-8");
                } catch (Exception ignored) {

                }
                HomeResponse2 homeResponse = null;
                try {
                    homeResponse = AppUtils.getResponseJsonConverter().fromJson(responseString, HomeResponse2.class);
                } catch (Exception ignore) {
                    AppUtils.showServerError(context);
                    return;
                }
                if (!homeResponse.getStatus()) {
                    if (AppUtils.hasText(homeResponse.getMessage()))
                        Toast.makeText(context, homeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        AppUtils.showServerError(context);
                    return;
                }
                new BranchOrderRunnable(this, homeResponse).run();
            } else {
                AppUtils.handleErrorCode(context, response.code(), Boolean.FALSE);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (host.pullToLoadView != null && ViewCompat.isAttachedToWindow(host.pullToLoadView)) {
            AppUtils.hideProgress(host.frameProgress);
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, host.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            dialog.setRetryListener(new RetryOrderClickListener(this, dialog));
        }
    }
}
