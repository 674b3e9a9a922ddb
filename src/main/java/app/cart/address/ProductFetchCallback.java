/*
 * Handles the reply to the encrypted paged product request sent by ProductListFragment, writing
 * loading state, paging counters and the product list straight into that fragment's fields. On
 * success the body is decrypted with the shared CipherSession under the request's random key and
 * parsed as a PagedResponse. Its items are merged with cart data from the local cart database,
 * appended to the fragment's list, and the adapter is refreshed. An empty page ends paging. Error
 * statuses become toasts or API-error handling, and a 404 clears stored user data. Network
 * failures show a no-connection dialog whose retry goes through RetryClickListener.
 */
package app.cart.address;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

/**
 * Keeps the random key that encrypted the request so the reply can be decrypted with that same
 * key.
 */
class ProductFetchCallback implements Callback<String> {
    final ProductListFragment fragment;
    final CipherSession session;
    final String key;
    final Context context;

    ProductFetchCallback(ProductListFragment fragment, CipherSession session, String key, Context context) {
        this.fragment = fragment;
        this.session = session;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Every step below touches the pull view, so nothing runs once it is gone or detached;
        // only a 404 still clears user data in that case.
        if (fragment.loadView != null && ViewCompat.isAttachedToWindow(fragment.loadView)) {
            // Clearing loading lets the pull callback's isLoading report false, so another load
            // may start.
            fragment.loading = false;
            if (fragment.page == 1) {
                fragment.loadView.getRecyclerView().hideShimmerAdapter();
            }
            fragment.loadView.setComplete();
            if (response.isSuccessful()) {
                String result = response.body();
                // initProducts switched the session to a second key to encrypt the random key, so
                // the request key is restored before decrypting.
                session.setKey(key);
                try {
                    // If decryption or UTF-8 conversion throws, result keeps the raw body and
                    // parsing is tried on that.
                    byte[] decryptBytes = session.decrypt(result);
                    result = new String(decryptBytes, "utf-8");
                } catch (Exception e) {
                    // keep the raw body when it cannot be decrypted
                }

                PagedResponse pagedResponse;
                try {
                    pagedResponse = AppUtils.createGson().fromJson(result, PagedResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (pagedResponse == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                if (pagedResponse.getStatus()) {
                    // An empty list means no more pages: canLoadMore false makes hasLoadedAllItems
                    // true, and the empty state appears only if nothing was loaded earlier. A null
                    // list goes to the else branch, adds nothing, and still advances the page.
                    if (pagedResponse.getItems() != null && pagedResponse.getItems().size() == 0) {
                        fragment.canLoadMore = false;
                        if (fragment.products.size() == 0) {
                            fragment.showEmptyState();
                        }
                    } else {
                        if (pagedResponse.getItems() != null) {
                            ShoppingCartDatabaseHelper cartDatabaseHelper = new ShoppingCartDatabaseHelper(context);
                            cartDatabaseHelper.openReadable();
                            // The page is tagged with the category id, then passed with the
                            // numeric user id to getCartItems before its items are appended.
                            pagedResponse.setId(fragment.sourceType);

                            cartDatabaseHelper.getCartItems(pagedResponse, Integer.parseInt(AppUtils.getUserId(fragment.settings)));
                            cartDatabaseHelper.close();
                            fragment.products.addAll(pagedResponse.getItems());
                            if (fragment.shopId != -1) {
                                // A shopId other than -1 also stores the whole loaded list on that
                                // entry of MainActivity.orders.
                                MainActivity.orders.get(fragment.shopId).setItems(fragment.products);
                            }
                        }
                        if (fragment.page == 1) {
                            fragment.loadView.getRecyclerView().hideShimmerAdapter();
                        }
                        fragment.loadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        // The page advances only after a successful non-empty page, so if page 1
                        // just loaded, the next onLoadMore requests page 2.
                        fragment.page++;
                    }
                } else {
                    if (AppUtils.isNotBlank(pagedResponse.getMessage())) {
                        Toast.makeText(context,
                                pagedResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.handleApiError(context, response.code(), true);
                    }
                }
            } else {
                if (response.code() == 404) {
                    AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, fragment.settings));
                }
                // A 404 has already cleared user data before the general error handling runs.
                AppUtils.handleApiError(context, response.code(), false);
            }
        } else if (response.code() == 404) {
            // handling 404
            AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, fragment.settings));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.loadView == null || !ViewCompat.isAttachedToWindow(fragment.loadView)) {
            return;
        }
        fragment.loading = false;
        fragment.loadView.setComplete();
        if (fragment.page == 1) {
            fragment.loadView.getRecyclerView().hideShimmerAdapter();
        }
        final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, true);
        // Retry goes through RetryClickListener with this callback and the dialog.
        dialog.setRetryClick(new RetryClickListener(this, dialog));
    }
}
