package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.ItemsResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

class ItemsCallback implements Callback<String> {

    final RateOrderActivity activity;
    final Context context;
    final crypto.CipherSession session;
    final String key;
    final int position;

    ItemsCallback(RateOrderActivity activity, Context context, crypto.CipherSession session, String key, int position) {
        this.activity = activity;
        this.context = context;
        this.session = session;
        this.key = key;
        this.position = position;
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
                ItemsResponse Response;
                try {
                    Response = AppUtils.createGson().fromJson(jsonData, ItemsResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (Response.getStatus()) {
                    activity.items.clear();
                    activity.items.addAll(Response.getItems());
                    if (activity.recyclerView.getAdapter() != null) {
                        activity.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    AppUtils.hideViews(activity, activity.frameProgress, activity.progressSpinner);
                } else {
                    if (!AppUtils.isNotBlank(Response.getMessage())) {
                        AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                    } else {
                        Toast.makeText(context, Response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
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
            no_net.setRetryClick(new ItemsRetryListener(this, no_net));
        }
    }
}
