/*
 * Handles the reply to the loyalty request that LoyaltyProgramFragment.loadData sends. A response
 * ends the fragment's loading state and is decrypted with the session and generated key passed in.
 * It is then parsed into a ClubResponse, which either fills the fragment's list and description or
 * leads to the server message or an error. A failure shows a no-connection dialog whose retry
 * reloads through RetryClickListener.
 */
package app.cart.address;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import app.adapter.LoyaltyProgramAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.evlerix.imi24.app.model.ClubResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class LoyaltyLoadCallback implements Callback<String> {
    final LoyaltyProgramFragment fragment;
    final CipherSession session;
    final Context context;
    /**
     * The generated per-request key that encrypted the request header; it is set on the session
     * again before the response is decrypted.
     */
    final String key;

    LoyaltyLoadCallback(final LoyaltyProgramFragment fragment, final CipherSession newSession, String aesRijndaelCipher, Context context) {
        this.fragment = fragment;
        this.session = newSession;
        this.key = aesRijndaelCipher;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // If the list view is gone or detached, as after leaving the screen, the reply is ignored
        // so that no detached views are touched.
        if (fragment.pullToLoadView == null || !ViewCompat.isAttachedToWindow(fragment.pullToLoadView)) return;
        fragment.isLoading = false;
        fragment.pullToLoadView.setComplete();
        AppUtils.hideAndCheckShown(fragment.progressFrame);
        if (response.isSuccessful()) {
            String result = response.body();
            // loadData left the session holding the fixed key it used last, so the generated key
            // must be set back before decrypting.
            session.setKey(this.key);
            try {
                // If decryption throws, result keeps the raw body and is passed to Gson unchanged.
                result = new String(session.decrypt(result), "utf-8");
            } catch (Exception e) {
            }
            ClubResponse clubResponse;
            try {
                clubResponse = AppUtils.createGson().fromJson(result, ClubResponse.class);
            } catch (Exception ex) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (clubResponse == null) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A null status counts as failure, the same as false.
            if (clubResponse.getStatus() != null && clubResponse.getStatus()) {
                fragment.items = clubResponse.getClubItems();
                ((LoyaltyProgramAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter()).replaceItems(fragment.items);
                fragment.descriptionView.setText(clubResponse.getTitle());
                fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                // Makes the fragment's hasLoadedAllItems report true until the next refresh.
                fragment.refreshable = false;

                if (fragment.items.size() == 0) {
                    fragment.showEmptyState();
                }
            } else {
                if (AppUtils.isNotBlank(clubResponse.getMessage())) {
                    Toast.makeText(context, clubResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), true);
                }
            }
        } else {
            AppUtils.handleApiError(context, response.code(), false);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.pullToLoadView == null || !fragment.pullToLoadView.getRecyclerView().isAttachedToWindow())
            return;
        fragment.isLoading = false;
        fragment.pullToLoadView.setComplete();
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, true);
        // This constructor leaves the listener's kind at 0, which routes the retry back to
        // loadData.
        dialog.setRetryClick(new RetryClickListener(this, dialog));
    }
}
