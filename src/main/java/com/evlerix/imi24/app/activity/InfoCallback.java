/*
 * Handles the reply to ProductInfoActivity2.fetchProductById. It hides progress, shows the button
 * frame unless the button type is NONE, and reveals the main content. It then decrypts the body,
 * parses it into the activity's productInfo and builds the screen with initFood and then
 * setListeners. A status that is not true closes the activity with a message, and so does an HTTP
 * error. On network failure a no-connection dialog offers a retry that refetches the same product
 * id.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class InfoCallback implements Callback<String> {

    final ProductInfoActivity2 activity;
    final Context context;
    final CipherSession cipher;
    final String key;
    /**
     * Kept so InfoRetryListener can refetch the same product.
     */
    final int productId;

    InfoCallback(ProductInfoActivity2 activity, Context context, CipherSession cipherSession, String key, int productId) {
        this.activity = activity;
        this.context = context;
        this.cipher = cipherSession;
        this.key = key;
        this.productId = productId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Returns early when the progress frame is gone or ViewCompat.isAttachedToWindow reports false, so nothing is
        // shown once the view is not in the expected state.
        if (activity.frameProgress == null || !ViewCompat.isAttachedToWindow(activity.frameProgress)) {
            return;
        }
        AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
        if (response.isSuccessful()) {
            // buttonType must be non-null here. The frame is hidden only when buttonType equals
            // the name of OptionType.NONE.
            if (activity.buttonType.equals(AppUtils.OptionType.NONE.name())) {
                activity.allButtonsFrame.setVisibility(View.GONE);
            } else {
                activity.allButtonsFrame.setVisibility(View.VISIBLE);
            }
            // The content is made visible before decryption, so it stays shown even when decoding
            // or parsing fails below.
            activity.coordinatorView.setVisibility(View.VISIBLE);
            String body = response.body();
            // The key is reset on the shared cipher before decrypting, since the session may hold
            // another key at this point.
            cipher.setKey(key);
            try {
                body = new String(cipher.decrypt(body), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            try {
                // The parsed reply is stored in the activity's productInfo field, and the status
                // check and message lookup below read it back from there.
                activity.productInfo = AppUtils.createGson().fromJson(body, SearchResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            // Only an explicit true status builds the screen, with initFood called before
            // setListeners.
            if (activity.productInfo.getStatus() != null && activity.productInfo.getStatus()) {
                activity.initFood();
                activity.setListeners();
                return;
            }
            // Any other status closes the screen and then shows the server message, or the
            // load-problem string when that message is blank.
            activity.finish();
            if (AppUtils.isNotBlank(activity.productInfo.getMessage())) {
                Toast.makeText(context, activity.productInfo.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(context, activity.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Non-2xx HTTP codes go to the shared error handler and also close the screen, whereas
        // DetailCallback keeps its screen open.
        AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
        activity.finish();
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        if (activity.frameProgress == null || !ViewCompat.isAttachedToWindow(activity.frameProgress)) {
            return;
        }
        AppUtils.hideViews(context, activity.frameProgress, activity.progressSpinner);
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        // The retry listener keeps this callback so it can reuse its context and product id.
        dialog.setRetryClick(new InfoRetryListener(this));
        dialog.getDialog().show();
    }
}
