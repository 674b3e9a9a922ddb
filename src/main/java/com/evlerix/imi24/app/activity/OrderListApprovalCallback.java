/*
 * Handles the reply to one order-page request sent by OrderListApprovalActivity.loadApprovals. It
 * decrypts the body with the key that request used, parses it as an OrderListResponse, and updates
 * the activity's list, page counter and flags directly. Replies and failures that arrive after the
 * list view has left the window are ignored, and loading is then not cleared.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.OrderListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class OrderListApprovalCallback implements Callback<String> {

    final OrderListApprovalActivity activity;
    /**
     * cipher and key come from the same loadApprovals call. The session was last set to the fixed
     * key there, so onResponse must set key again before decrypting.
     */
    private final CipherSession cipher;
    private final String key;
    final Context context;

    OrderListApprovalCallback(OrderListApprovalActivity activity, CipherSession cipher, String key, Context context) {
        this.activity = activity;
        this.cipher = cipher;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.pullToLoadView != null && ViewCompat.isAttachedToWindow(activity.pullToLoadView)) {
            activity.loading = false;
            activity.pullToLoadView.setComplete();
            if (response.isSuccessful()) {
                String enc_data = response.body();
                cipher.setKey(key);
                try {
                    // If decryption throws, enc_data keeps the raw body and parsing goes ahead on
                    // it.
                    enc_data = new String(cipher.decrypt(enc_data), "utf-8");
                } catch (Exception ignored) {
                }
                // Only the first page shows shimmer placeholders, so only the first page hides
                // them.
                if (activity.page == 1) {
                    activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                }
                OrderListResponse data;
                try {
                    data = AppUtils.createGson().fromJson(enc_data, OrderListResponse.class);
                } catch (Exception ex) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (data.getStatus() != null && data.getStatus()) {
                    // An empty page ends paging, and the empty state is shown only if nothing was
                    // loaded before. A page with rows is appended and page advances. For example,
                    // after page 1 returns rows, the next load asks for page 2.
                    if (data.getOrderList().size() == 0) {
                        activity.hasMore = false;
                        if (activity.items.size() == 0) {
                            activity.showEmptyState();
                        }
                    }
                    activity.items.addAll(data.getOrderList());
                    activity.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    activity.page++;
                } else {
                    // A false or missing status shows the server's message when it is not blank,
                    // and otherwise a generic error toast.
                    if (AppUtils.isNotBlank(data.getMessage())) {
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showErrorToast(context);
                    }
                }
            } else {
                if (activity.page == 1) {
                    activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                }
                AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On a transport failure, a no-connection dialog is shown. Its retry is handled by
        // RetryClickListener, which receives this callback and the dialog.
        if (activity.pullToLoadView != null && ViewCompat.isAttachedToWindow(activity.pullToLoadView)) {
            activity.loading = false;
            activity.pullToLoadView.setComplete();
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context,
                    activity.getString(R.string.no_connection_to_net),
                    true, false, Boolean.TRUE);
            dialog.setRetryClick(new RetryClickListener(this, dialog));
        }
    }
}
