/*
 * Handles the reply to HistoryCouponPointFragment.requestHistory. It ignores the reply if the list
 * widget is no longer attached, otherwise it decrypts the body with the request's client key,
 * parses an ItemListResponse, and pushes the items and header into the fragment. A decrypt or
 * parse failure, a null result, a false status or an HTTP error each ends in a toast or in
 * AppUtils.handleApiError. A network failure opens a no-connection dialog whose retry runs a new
 * request.
 */
package app.cart.address;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.evlerix.imi24.app.model.ItemListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import app.adapter.PointsHistoryAdapter;
import crypto.CipherSession;

class PageResponseCallback implements Callback<String> {
    final HistoryCouponPointFragment fragment;
    final CipherSession session;
    /**
     * Holds the client key generated for this request. It is needed because requestHistory left
     * the session holding the fixed key.
     */
    final String deviceKey;
    final Context context;


    PageResponseCallback(HistoryCouponPointFragment fragment, CipherSession session, String deviceKey, Context context) {
        this.fragment = fragment;
        this.session = session;
        this.deviceKey = deviceKey;
        this.context = context;

    }

    @Override
    public void onResponse(final Call<String> con, final Response<String> retrofit) {
        // A detached widget means the fragment's view is gone, so the reply is dropped before any
        // view is touched.
        if (fragment.pullToLoadView==null||!ViewCompat.isAttachedToWindow(fragment.pullToLoadView))
            return;
        fragment.loading = false;
        fragment.pullToLoadView.setComplete();
        if (retrofit.isSuccessful()) {
            String encryptedResponse = retrofit.body();
            // Restores the per-request key, since the session last held the fixed key used to
            // encrypt it.
            session.setKey(deviceKey);
            try {
                encryptedResponse = new String(session.decrypt(encryptedResponse), "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            ItemListResponse listResponse;
            try {
                listResponse = AppUtils.createGson().fromJson(encryptedResponse, ItemListResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (listResponse == null) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A null status counts as failure. The fallback order is a server message toast, then
            // handleApiError with true, while a non-2xx HTTP code calls handleApiError with false.
            if (listResponse.getStatus() != null && listResponse.getStatus()) {
                fragment.dataList = listResponse.getItems();
                PointsHistoryAdapter adapter = (PointsHistoryAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter();
                adapter.replaceItems(fragment.dataList);
                fragment.pointCountView.setText(listResponse.getHeader());
                fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                // With firstPage false, PullCallback.hasLoadedAllItems returns true, so the widget
                // stops asking for more.
                fragment.firstPage = false;
                if (fragment.dataList.size() == 0) fragment.showEmptyState();
            } else if (AppUtils.isNotBlank(listResponse.getMessage()))
                Toast.makeText(context, listResponse.getMessage(), Toast.LENGTH_SHORT).show();
            else AppUtils.handleApiError(context, retrofit.code(), true);
        } else AppUtils.handleApiError(context, retrofit.code(), false);
    }

    @Override
    public void onFailure(final Call<String> con, Throwable t) {
        // Attachment is checked on the inner RecyclerView here, whereas onResponse checks the
        // PullToLoadView itself.
        if (fragment.pullToLoadView==null||!fragment.pullToLoadView.getRecyclerView().isAttachedToWindow())
            return;
        fragment.loading = false;
        fragment.pullToLoadView.setComplete();
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context,
                fragment.getString(R.string.no_connection_to_net), true,
                false, true);
        // Retrying runs a new requestHistory, which builds a fresh key and session rather than
        // reusing this callback.
        dialog.setRetryClick(new RetryDialogClickListener(this, dialog));

    }
}
