/*
 * Handles the encrypted reply for one page requested by SearchFragment.fetchItems. onResponse
 * first drops replies that arrive after the list view is gone. It then clears the fragment's
 * loading state and decrypts the body with that request's session key. Next it parses the body
 * into a PagedResponse, fills in cart data from the local database and pushes the page into
 * whichever adapter matches the fragment's viewType. It reads and writes the fragment's page,
 * loading, hasMore and items fields. onFailure opens a no-connection dialog whose retry goes
 * through RetryListener back to fetchItems.
 */
package app.cart.address;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import app.adapter.FoodItemAdapter;
import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import crypto.CipherSession;

/**
 * Handles one encrypted search reply: decrypts it with the session key used for that request,
 * merges cart quantities, and adds the page to the adapter contents.
 */
class SearchCallback implements Callback<String> {
    /**
     * The fragment whose paging fields and views this callback updates. RetryListener also reaches
     * fetchItems and keyword through this reference.
     */
    final SearchFragment fragment;
    /**
     * The same CipherSession that encrypted the request, so it still holds the fixed key last set
     * in fetchItems.
     */
    final CipherSession cipher;
    /**
     * A fresh key generated by fetchItems for this one request. The reply can only be decrypted
     * with it.
     */
    final String sessionKey;
    final Context context;

    SearchCallback(SearchFragment fragment, CipherSession cipher, String sessionKey, Context context) {
        this.fragment = fragment;
        this.cipher = cipher;
        this.sessionKey = sessionKey;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> r) {
        // Guard against destroyed fragment/view
        if (fragment.pullToLoadView == null || !ViewCompat.isAttachedToWindow(fragment.pullToLoadView)
        ) {
            return;
        }

        // This runs for any HTTP reply, successful or not. Clearing loading here lets the pull
        // callback's isLoading allow the next load-more.
        AppUtils.hideAndCheckShown(fragment.progressFrame);
        fragment.loading = false;
        fragment.pullToLoadView.setComplete();
        if (fragment.page == 1) fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
        if (r.isSuccessful()) {
            String body = r.body();
            // The key must be switched back here: fetchItems last set the session to the fixed
            // key, to encrypt the session key itself.
            cipher.setKey(sessionKey);
            // If decryption throws, the exception is swallowed and body keeps the received text.
            // Gson then tries to parse that text, and a parse failure ends in the error toast
            // below.
            try {
                body = new String(cipher.decrypt(body), "utf-8");
            } catch (Exception ignore) {
            }

            PagedResponse pagedResponse;
            try {
                pagedResponse = AppUtils.createGson().fromJson(body, PagedResponse.class);

            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            // A null result, for example from an empty body, is treated as an error.
            if (pagedResponse == null) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (pagedResponse.getStatus()) {
                // Only an empty, non-null list stops paging. hasMore set false makes
                // hasLoadedAllItems true, while a null list leaves hasMore unchanged.
                if (pagedResponse.getItems() != null && pagedResponse.getItems().size() == 0)
                    fragment.hasMore = false;
                if (AppUtils.isNotEmpty(pagedResponse.getItems())) {
                    ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(context);
                    db.openReadable();
                    // The readable database gets the parsed page and the numeric user id, and is
                    // closed right after. This runs before the items reach an adapter.
                    db.getCartItems(pagedResponse, Integer.valueOf(AppUtils.getUserId(fragment.settings)));
                    db.close();
                    // The adapters hold fragment.items itself: the first page replaces the whole
                    // list, later pages are appended.

                    if (fragment.viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())
                            || fragment.viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {

                        // Each cast must match the adapter setupRecycler built for the same
                        // viewType. Clearing only on page 1 means a new search replaces the list,
                        // and load-more appends to it.
                        if (fragment.page == 1) ((ProductAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearProducts();
                        ((ProductAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).addProducts(pagedResponse.getItems());
                    } else if (fragment.viewType.equals(AppUtils.ListLayout.SNAP.name())) {

                        if (fragment.page == 1) ((FoodItemAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearItems();

                        ((FoodItemAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).addItems(pagedResponse.getItems());
                    } else {
                        if (fragment.page == 1) ((SmallProductAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearItems();
                        ((SmallProductAdapter) fragment.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).addItems(pagedResponse.getItems());
                    }
                }
                if (fragment.page == 1) fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                // items is the adapters' own list, so its size shows what is on screen after the
                // append.
                if (fragment.items.size() == 0) fragment.noResultText.setVisibility(View.VISIBLE);
                else fragment.noResultText.setVisibility(View.GONE);

                // page advances only after a successful status. A failed or rejected page is
                // requested again with the same number: for example, page 2 fails, page stays 2,
                // and the next load-more asks for 2.
                fragment.page++;
            } else if (AppUtils.isNotBlank(pagedResponse.getMessage()))
                Toast.makeText(context, pagedResponse.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            else AppUtils.handleApiError(context, r.code(), Boolean.TRUE);


        } else {
            if (fragment.page == 1) fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            // A 404 status clears the stored user data before the generic error toast.
            if (r.code() == 404) {
                AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, fragment.settings));
            }
            AppUtils.showErrorToast(context);
        }
    }

    /**
     * Network or conversion failures land here. The same view-attached guard applies, then the
     * loading state is cleared just as in onResponse.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Guard against destroyed fragment/view
        if (fragment.pullToLoadView == null || !ViewCompat.isAttachedToWindow(fragment.pullToLoadView)) {
            return;
        }

        AppUtils.hideAndCheckShown(fragment.progressFrame);
        fragment.loading = false;

        fragment.pullToLoadView.setComplete();
        if (fragment.page == 1) fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();

        final AppUtils.NoConnectionDialog dialogKtx = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        // The retry listener gets this callback, so a retry reuses the same fragment and context
        // and asks for the fragment's current page and keyword.
        dialogKtx.setRetryClick(new RetryListener(this, dialogKtx));
    }

}
