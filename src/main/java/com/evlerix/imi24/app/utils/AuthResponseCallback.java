/*
 * Handles the encrypted reply to an add-to-cart request for one product. onResponse decrypts the
 * body with the session and key, parses a HomeResponse2, saves it through
 * SecurePreferences.saveCart, records the product id and hands the model to productCallback. A
 * failure at any step shows a toast or an API error and stops. onFailure opens a no-connection
 * dialog. Its retry, RetryClickListener, repeats the request through AppUtils.addProductToCart
 * using this object's fields.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class AuthResponseCallback implements Callback<String> {
    /**
     * These fields are package-private so that RetryClickListener can read them to repeat the
     * call.
     */
    final Context context;
    final SecurePreferences prefs;
    final CipherSession session;
    final String key;
    final View view;
    final int productId;
    final AppUtils.ProductCallback productCallback;

    AuthResponseCallback( View view, CipherSession session, String key,Context context,SecurePreferences prefs, int productId, AppUtils.ProductCallback productCallback) {
        this.view = view;
        this.session=session;
        this.key= key;
        this.context = context;
        this.prefs = prefs;
        this.productId = productId;
        this.productCallback = productCallback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // When AppUtils.hideAndCheckShown returns false, the reply is dropped without any message.
        if (!AppUtils.hideAndCheckShown(view)) return;

        if (!response.isSuccessful()) {
            AppUtils.handleApiError(context, response.code(),Boolean.FALSE);
            return;
        }
        String body = response.body();
        session.setKey(key);
        try {
            body =new String(session.decrypt(body),"utf-8");
        } catch (Exception e) {
            AppUtils.showErrorToast(context);
            return;
        }


        HomeResponse2 model;
        try {
            model = AppUtils.createTimeGson().fromJson(body, HomeResponse2.class);
        } catch (Exception e) {
            AppUtils.showErrorToast(context);
            return;
        }

        if (!model.getStatus()) {
            if (AppUtils.isNotBlank(model.getMessage())) {
                Toast.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showErrorToast(context);
            }
            return;
        }

        if (!prefs.saveCart(model)) {
            AppUtils.showErrorToast(context);
            return;
        }
        // This check runs after saveCart, so the cart is already stored when this toast appears.
        // Only a first category with no items blocks the callback; an empty category list goes on
        // to onProductReady.
        if (AppUtils.isNotEmpty(model.getCategories()) && !AppUtils.isNotEmpty(model.getCategories().get(0).getItems())){
            Toast.makeText(context, R.string.empty_item_for_branch, Toast.LENGTH_SHORT).show();
            return;
        }
        prefs.putUserString("q17",String.valueOf(productId));
        productCallback.onProductReady(model);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (!AppUtils.hideAndCheckShown(view)) return;

        AppUtils.NoConnectionDialog noConnDialog = new AppUtils.NoConnectionDialog(context,
                context.getString(R.string.no_connection_to_net),
                true,false,Boolean.TRUE);

        noConnDialog.setRetryClick(new RetryClickListener(this, noConnDialog));
    }
}
