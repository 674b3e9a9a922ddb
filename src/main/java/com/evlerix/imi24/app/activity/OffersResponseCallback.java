/*
 * Handles the reply to one offers page request made by OffersActivity.loadOffers. If the list view
 * is no longer attached, it does nothing. Otherwise it clears the loading flag and decrypts the
 * body with that request's key. It then parses a PagedResponse and either replaces the list (page
 * 1) or appends to it before advancing the page counter. Server errors and network failures end
 * the load indicator and show a toast or a retry dialog instead.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import crypto.CipherSession;

class OffersResponseCallback implements Callback<String> {
    final OffersActivity offersActivity;
    final CipherSession cipherSession;
    final String key;
    /**
     * Key and context belong to the single request this callback was created for.
     */
    final Context context;

    OffersResponseCallback(OffersActivity offersActivity, CipherSession cipher, String internal_key, Context context) {
        this.offersActivity=offersActivity;
        this.cipherSession=cipher;
        this.key=internal_key;
        this.context=context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // When the view is gone the method returns early, so loading stays true and the page
        // counter is unchanged.
        if (offersActivity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(offersActivity.pullToLoadView)) {
            return;
        }
        AppUtils.hideAndCheckShown(offersActivity.frameProgress);
        offersActivity.loading =false;
        offersActivity.pullToLoadView.setComplete();
        // On page 1 the shimmer placeholder is removed whatever the outcome of the response.
        if(offersActivity.page ==1)
            offersActivity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
        if (response.isSuccessful()) {
            String resBodyString = response.body();

            // Re-keys the shared CipherSession with this request's key, because loadOffers left it
            // holding the fixed key.
            cipherSession.setKey(key);
            try {
                // If decryption throws, the raw body is kept and passed to the JSON parser
                // unchanged.
                resBodyString = new String(cipherSession.decrypt(resBodyString), "utf-8");
            } catch (Exception ignored) {
            }

            PagedResponse serverResponse;
            try {
                serverResponse = AppUtils.createGson().fromJson(resBodyString, PagedResponse.class);
            } catch (Exception err) {
                AppUtils.showErrorToast(context);

                return;
            }
            if (serverResponse == null) {
                AppUtils.showErrorToast(context);
                return;
            }

            if (serverResponse.getStatus()) {
                // Only an empty, non-null item list stops further loads. A null list leaves
                // hasMore as it was.
                if(serverResponse.getItems()!=null&& serverResponse.getItems().size()==0){
                    offersActivity.hasMore =false;
                }
                if (AppUtils.isNotEmpty(serverResponse.getItems())) {
                    // The response and the user id are passed to the cart database helper, which
                    // is opened readable and closed after this single call.
                    ShoppingCartDatabaseHelper dbh = new ShoppingCartDatabaseHelper(context);
                    dbh.openReadable();
                    dbh.getCartItems(serverResponse, Integer.parseInt(AppUtils.getUserId(offersActivity.settings)));
                    dbh.close();
                    // The first page replaces the list and adapter contents; later pages are
                    // appended. The adapter holds this same list, so only the adapter adds them.
                    if(offersActivity.page ==1)
                        offersActivity.offers.clear();
                    if(offersActivity.displayMode.equals(AppUtils.ListLayout.LARGE_PIC.name()) || offersActivity.displayMode.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
                        if(offersActivity.page ==1)
                            ((ProductAdapter) offersActivity.pullToLoadView.getRecyclerView()
                                    .getActualAdapter()).clearProducts();
                        ((ProductAdapter) offersActivity.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).addProducts(serverResponse.getItems());
                    }
                    else {
                        if(offersActivity.page ==1)
                            ((SmallProductAdapter) offersActivity.pullToLoadView.getRecyclerView()
                                    .getActualAdapter()).clearItems();
                        ((SmallProductAdapter) offersActivity.pullToLoadView.getRecyclerView()
                                .getActualAdapter()).addItems(serverResponse.getItems());
                    }
                }
                if(offersActivity.page ==1)
                    offersActivity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                // Advances on every status-true response, including empty ones. For example, page
                // 3 returning no items sets hasMore to false and page to 4.
                offersActivity.page ++;

            } else {
                // For status false, the server's own message is shown when it is present;
                // otherwise the HTTP code goes to the shared error handler.
                if (AppUtils.isNotBlank(serverResponse.getMessage())) {
                    Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(),
                            Boolean.TRUE);
                }
            }
        } else {
            if(offersActivity.page ==1)
                offersActivity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            // A 404 clears the stored user data before the generic error toast is shown.
            if (response.code() == 404) {
                AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, offersActivity.settings));
            }
            AppUtils.showErrorToast(context);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        if (offersActivity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(offersActivity.pullToLoadView)) {
            return;
        }
        // A network failure leaves page unchanged, so the next load requests the same page. The
        // dialog's retry listener receives this callback and the dialog.
        offersActivity.loading =false;
        offersActivity.pullToLoadView.setComplete();
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, offersActivity.getString(R.string.no_connection_to_net), true, false, true);
        dialog.setRetryClick(new RetryClickListener(this, dialog));

    }
}
