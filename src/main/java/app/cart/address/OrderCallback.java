/*
 * Handles the server's reply to the order that TableSelectFragment.submitOrder enqueues. A
 * successful reply is decrypted with the per-request key that encrypted the order and parsed into
 * an OrderResponse. When its status is true, a success dialog shows the order code, and its
 * confirm button goes home through GoHomeListener. A network failure opens a no-connection dialog
 * whose retry button resends the same order through RetryOrderListener. Neither path does anything
 * once the fragment's progress frame is null or detached from the window.
 */
package app.cart.address;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.OrderResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class OrderCallback implements retrofit2.Callback<String> {
    final TableSelectFragment fragment;
    final Context context;
    final CipherSession session;
    /**
     * The key generated in submitOrder. The shared session was switched to another key to encrypt
     * this one, so onResponse sets it back before decrypting.
     */
    final String secretKey;
    /**
     * Kept so that RetryOrderListener can resend the identical order.
     */
    final OrderRequest orderInfo;

    OrderCallback(TableSelectFragment fragment, Context context, CipherSession session, String secretKey, OrderRequest orderInfo) {
        this.fragment = fragment;
        this.context = context;
        this.session = session;
        this.secretKey = secretKey;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        // The reply can arrive after the fragment's view is gone, so all UI work is skipped unless
        // the progress frame is still attached.
        if (fragment.progressFrame != null && ViewCompat.isAttachedToWindow(fragment.progressFrame)) {
            AppUtils.hideViews(context, fragment.progressFrame, fragment.progressBar);
            if (response.isSuccessful()) {
                String responseJson = response.body();
                OrderResponse oResponse = null;
                session.setKey(secretKey);
                // If decryption or UTF-8 decoding throws, the raw body is kept and handed to Gson
                // unchanged.
                try {
                    byte[] incData = session.decrypt(responseJson);
                    responseJson = new String(incData, "utf-8");
                } catch (Exception ignored) {
                }
                // Unparseable JSON shows an error toast and stops here.
                try {
                    oResponse = AppUtils.createGson().fromJson(responseJson, OrderResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // A null result, for example from a null body, is treated like unparseable JSON.
                if (oResponse == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // A false status toasts the server's message when it has one. Otherwise a generic
                // API error is reported with TRUE, while the non-2xx branch below passes FALSE.
                if (oResponse.getStatus()) {
                    //Show the received order number
                    AppUtils.MessageDialog messageDialog = new AppUtils.MessageDialog(context,
                            R.layout.dialog_vert_title_text_btn, false,
                            null, fragment.getString(R.string.number_order_recived,
                            String.valueOf(oResponse.getOrder().getCode())),
                            R.drawable.success);
                    messageDialog.setConfirmButton(fragment.getString(R.string.products_menu), new GoHomeListener(this, messageDialog));
                    messageDialog.setConfirmBackground(R.drawable.bg_dialog_btn_receive_order);
                    // The close button is hidden and given a no-op listener, so the dialog offers
                    // only the confirm button.
                    messageDialog.setCloseButton(View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (AppUtils.isNotBlank(oResponse.getMessage()))
                    Toast.makeText(context, oResponse.getMessage(), Toast.LENGTH_SHORT).show();
                else AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
            } else
                AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable t) {
        // Applies the same attachment guard as onResponse before touching the views.
        if (fragment.progressFrame != null && ViewCompat.isAttachedToWindow(fragment.progressFrame)) {
            AppUtils.hideViews(context, fragment.progressFrame, fragment.progressBar);
            //Show no connection, Set listener to retry connection
            AppUtils.NoConnectionDialog connection = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            // The retry listener gets this callback so it can reach the fragment, the context and
            // the stored order.
            connection.setRetryClick(new RetryOrderListener(this, connection));
        }
    }
}
