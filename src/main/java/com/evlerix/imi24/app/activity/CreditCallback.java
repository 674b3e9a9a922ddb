/*
 * Handles the reply to one credit-history request sent by CreditActivity.loadCredit. On success it
 * decrypts the body with that request's session key, parses a TransactionsResponse, stores and
 * shows the remaining credit, appends the transactions to the activity's list and advances its
 * page; an empty page turns off load-more. Both outcomes first check that the list view is still
 * attached, then clear the loading flag and end the pull animation. Errors go to toasts,
 * AppUtils.handleApiError or a retry dialog.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.TransactionsResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class CreditCallback implements Callback<String> {
    final CreditActivity activity;
    final CipherSession cipherSession;
    final String sessionKey;
    final Context context;

    CreditCallback(CreditActivity activity, CipherSession cipherSession, String sessionKey, Context context) {
        this.activity = activity;
        this.cipherSession = cipherSession;
        this.sessionKey = sessionKey;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Returns early when the view is gone or detached, so a late reply does not touch the
        // screen's views.
        if (activity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(activity.pullToLoadView)) return;


        activity.loading = false;
        activity.pullToLoadView.setComplete();
        if (response.isSuccessful()) {
            String str = response.body();
            // The shared CipherSession last held the fixed key used for the session key, so it has
            // to be switched back to sessionKey before decrypting.
            cipherSession.setKey(sessionKey);
            // An undecryptable body is parsed as it came
            try {
                str = new String(cipherSession.decrypt(str), "utf-8");
            } catch (Exception ignored) {

            }


            // Only the first page hides the shimmer placeholder.
            if (activity.page == 1) {
                activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            }


            TransactionsResponse res;
            try {

                res = AppUtils.createGson().fromJson(str, TransactionsResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            // A null status is treated like false.
            if (res.getStatus() != null && res.getStatus()) {

                activity.settings.putSecureString(SecurePreferences.PrefScope.USER, "q22", String.valueOf(res.getRemainingCredit()));
                activity.creditText.setText(activity.getString(R.string.your_current_credit_, AppUtils.formatPriceString(String.valueOf(res.getRemainingCredit()), activity), activity.currency));


                // An empty page ends paging, and the empty state appears only if nothing was
                // collected before. Example: page 1 with 0 items shows the empty state, while page
                // 3 with 0 items only stops load-more.
                if (res.getTransactions().size() == 0) {
                    activity.hasMore = false;

                    if (activity.credits.size() == 0) {
                        activity.showEmptyState();
                    }
                }

                activity.credits.addAll(res.getTransactions());


                activity.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();


                // page advances only here, so an error or false status leaves the same page to be
                // requested next time.
                activity.page++;


            } else if (AppUtils.isNotBlank(res.getMessage())) {
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
            }else{
                AppUtils.showErrorToast(context);

            }


        } else {
            if (activity.page == 1) {
                activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            }

            // For a non-2xx code, page and items stay unchanged and the code is passed to
            // AppUtils.handleApiError.
            AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(activity.pullToLoadView)) return;
        activity.loading = false;
        activity.pullToLoadView.setComplete();
        // A transport failure opens a no-connection dialog whose retry goes to a
        // RetryClickListener holding this callback and the dialog.
        final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        dialog.setRetryClick(new RetryClickListener(this, dialog));

    }
}
