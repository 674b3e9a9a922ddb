package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class ProductLoadCallback implements Callback<String> {
    final ProductInfoActivity activity;
    final Context context;
    final CipherSession cipher;
    final String cipherKey;
    final int productId;

    ProductLoadCallback(final ProductInfoActivity activity, final Context context, final CipherSession cipher, final String cipherKey, final int productId) {
        this.activity = activity;
        this.context = context;
        this.cipher = cipher;
        this.cipherKey = cipherKey;
        this.productId = productId;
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

                SearchResponse searchResponse;
                try {
                    searchResponse = AppUtils.createGson().fromJson(ciphered, SearchResponse.class);
                } catch (Exception ex) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                if (searchResponse.getStatus() != null && searchResponse.getStatus()) {
                    activity.onProductLoaded(searchResponse);
                } else {
                    activity.finish();
                    if (AppUtils.isNotBlank(searchResponse.getMessage())) {
                        Toast.makeText(context, searchResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, activity.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                AppUtils.handleApiError(context, response.code(), false);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (activity.progressFrame != null && ViewCompat.isAttachedToWindow(activity.progressFrame)) {
            AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);

            final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
            noConnectionDialog.setRetryClick(new ProductRetryListener(ProductLoadCallback.this));
            noConnectionDialog.getDialog().show();
        }
    }
}
