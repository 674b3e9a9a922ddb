/*
 * Handles the reply to one encrypted page request sent by SingleProductFragment.loadProducts. It
 * decrypts the body with that request's key, parses it as a PagedResponse, merges stored cart data
 * into the items and appends them to whichever adapter the fragment's viewType installed. It reads
 * and writes the fragment's paging fields (loading, hasMore, pageNumber, products, productPage)
 * directly and replaces MainActivity.orders with a list holding the fragment's page, which
 * onViewCreated later restores from. When the pull-to-load view is null or detached, the reply is
 * mostly ignored, but a 404 still triggers not-found handling.
 */
package app.cart.address;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evlerix.imi24.app.activity.MainActivity;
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

import java.util.ArrayList;

class ProductLoadCallback implements Callback<String> {
    final SingleProductFragment fragment;
    final CipherSession cipherSession;
    /**
     * Per-request key that encrypted the request body; it must be set on cipherSession again
     * before decrypting the reply.
     */
    final String key;
    final Context context;

    ProductLoadCallback(SingleProductFragment fragment, CipherSession cipherSession, String key, Context context) {
        this.fragment = fragment;
        this.cipherSession = cipherSession;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Only touch the fragment's views and paging state while its list is still on screen;
        // otherwise the else branch near the end does only shimmer and 404 handling.
        if (fragment.pullToLoadView != null && ViewCompat.isAttachedToWindow(fragment.pullToLoadView)) {
            fragment.loading = false;
            // The spinner is ended 300 ms later instead of immediately, through a Runnable that
            // reaches the view via this callback.
            new Handler().postDelayed(new StopRefreshOnSuccess(this), 300);
            if (fragment.pageNumber == 1) {
                fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            }
            if (response.isSuccessful()) {
                String encStrResponse = response.body();
                // loadProducts switched the shared session to a second key to encrypt the
                // per-request key, so the session must be set back before decrypting.
                cipherSession.setKey(key);
                try {
                    // A decryption failure is swallowed, leaving the raw body to be parsed as JSON
                    // below.
                    encStrResponse = new String(cipherSession.decrypt(encStrResponse), "utf-8");
                } catch (Exception ignored) {

                }
                PagedResponse pagedResponse;
                try {
                    pagedResponse = AppUtils.createGson().fromJson(encStrResponse, PagedResponse.class);
                } catch (Exception ex) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // Gson returns null instead of throwing for an empty or null body, so that case
                // needs its own error toast.
                if (pagedResponse == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (pagedResponse.getStatus()) {
                    // An empty item list ends paging. A null list is not treated as the end: it
                    // falls through to the else branch, which still advances pageNumber.
                    if (pagedResponse.getItems() != null && pagedResponse.getItems().size() == 0) {
                        fragment.hasMore = false;
                        // The empty-state screen is shown only when no earlier page added
                        // anything; later empty pages just stop load-more.
                        if (fragment.products.size() == 0) {
                            fragment.showEmptyState();
                        }
                    } else {
                        if (AppUtils.isNotEmpty(pagedResponse.getItems())) {
                            ShoppingCartDatabaseHelper cartDatabase = new ShoppingCartDatabaseHelper(context);
                            cartDatabase.openWritable();
                            // The page is tagged with the fragment's sourceType before the cart
                            // lookup. Integer.parseInt throws if the stored user id is not
                            // numeric.
                            pagedResponse.setId(fragment.sourceType);
                            cartDatabase.getCartItems(pagedResponse, Integer.parseInt(AppUtils.getUserId(fragment.settings)));
                            cartDatabase.close();
                        }

                        // The shared orders list is rebuilt on every successful page, so it always
                        // holds exactly this fragment's single page.
                        MainActivity.orders = new ArrayList<>();
                        if (AppUtils.isNotEmpty(pagedResponse.getItems())) {
                            // Each cast must match the adapter setupRecycler chose for the same
                            // viewType. LARGE_PIC, SMALL_PIC and FULL_CELL share ProductAdapter,
                            // SNAP uses FoodItemAdapter, and anything else uses
                            // SmallProductAdapter.
                            if (fragment.viewType.equals(AppUtils.ListLayout.LARGE_PIC.name()) || fragment.viewType.equals(AppUtils.ListLayout.SMALL_PIC.name()) || fragment.viewType.equals(AppUtils.ListLayout.FULL_CELL.name())) {
                                ((ProductAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter()).addProducts(pagedResponse.getItems());
                            } else if (fragment.viewType.equals(AppUtils.ListLayout.SNAP.name())) {
                                ((FoodItemAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter()).addItems(pagedResponse.getItems());
                            } else {
                                ((SmallProductAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter()).addItems(pagedResponse.getItems());
                            }
                            // Points the stored page at the fragment's accumulated list, so the
                            // page saved in MainActivity.orders carries every item loaded so far.
                            fragment.productPage.setItems(fragment.products);
                        }
                        MainActivity.orders.add(fragment.productPage);
                        if (fragment.pageNumber == 1) {
                            fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                        }
                        // Advances the page for the next onLoadMore. For example, after onRefresh
                        // sets pageNumber to 1, a good first page makes it 2.
                        fragment.pageNumber++;
                    }
                } else {
                    // The server answered but flagged failure: its own message is shown if
                    // present, otherwise a generic server-error message with the HTTP code.
                    if (AppUtils.hasText(pagedResponse.getMessage())) {
                        Toast.makeText(context, pagedResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showServerError(context, response.code(), true);
                    }
                }
            } else {
                // An HTTP-level error. A 404 first runs not-found handling on the settings,
                // creating them if they are missing.
                if (response.code() == 404) {
                    AppUtils.handleNotFound(AppUtils.getOrCreateSettings(context, fragment.settings));
                }
                AppUtils.showServerError(context, response.code(), false);
            }
        } else {
            // The view is gone or detached, so only the first-page shimmer is cleared, and only
            // when the view still exists.
            if (fragment.pageNumber == 1 && fragment.pullToLoadView != null) {
                fragment.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            }
            if (response.code() == 404) {
                AppUtils.handleNotFound(AppUtils.getOrCreateSettings(context, fragment.settings));
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network failure: loading is cleared so load-more can fire again, and a no-connection
        // dialog offers a retry through RetryClickListener.
        if (fragment.pullToLoadView != null && ViewCompat.isAttachedToWindow(fragment.pullToLoadView)) {
            fragment.loading = false;
            new Handler().postDelayed(new StopRefreshOnFailure(this), 300);
            AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, true);
            noConnectionDialog.setOnRetryClickListener(new RetryClickListener(this, noConnectionDialog));
        }
    }
}
