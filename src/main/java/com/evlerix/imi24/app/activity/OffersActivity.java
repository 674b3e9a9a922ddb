/*
 * Shows a paged list of offer products in a pull-to-load list and fetches each page through an
 * encrypted API call. init reads the display flag, binds the views and enqueues the first load,
 * then setupPullToLoad attaches the adapter and the pull callback that drives refreshes and
 * further pages. loadOffers encrypts the page request with a key generated per call, encrypts that
 * key with a fixed key, and sends both. OffersResponseCallback then updates the shared fields
 * page, hasMore, loading and offers. Refresh resets page to 1, and each successful response
 * advances it.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.PageRequest2;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class OffersActivity extends StatusBarBaseActivity implements
        ProductAdapter.ProductActionListener {
    public View mainContainer;
    public Imi24ProgressPullLoad progressPullLoad;
    public PullToLoadView pullToLoadView;
    public View frameProgress;
    String displayMode;
    boolean showLargePics = false;
    public ArrayList<Product4> offers;
    public PagedResponse offersResponse;
    /**
     * Cleared by the response callback when a successful page comes back with an empty, non-null
     * item list. hasLoadedAllItems reports its negation, and a refresh sets it back to true.
     */
    public boolean hasMore = true;
    public boolean loading = false;
    /**
     * Number of the next page to request. A response with status true increments it, so after page
     * 1 arrives this is 2. A failed or non-successful response leaves it unchanged, so the next
     * load asks for the same page again.
     */
    public int page = 1;

    final void loadOffers(Context context) {
        // Makes sure settings is available, because the request body and the shop id are built
        // from it.
        settings = AppUtils.getOrCreateSettings(context, settings);
        hideProgress();
        // If any decryption below throws, endpoint stays the empty string and is still passed to
        // sendRequest.
        String endpoint = "";
        AesCipher internal_aes = null;
        try {
            internal_aes = new AesCipher();
            internal_aes.setKey("STRING_KEY_PLACEHOLDER");
            endpoint = internal_aes.decrypt("veGRf70MnIdAIAKt6toUgw==\n");
            internal_aes.decrypt("rb/RaA==\n");
            internal_aes.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession cipher = new CipherSession(internal_aes);

        // The per-call key is also handed to the callback, which needs it to decrypt the response
        // body.
        String internal_key = AppUtils.generateKey(context);

        PageRequest2 pageRequest2 = new PageRequest2(settings);
        // Integer.parseInt throws NumberFormatException here if the default tab value is not
        // numeric. That exception is not caught.
        pageRequest2.getUserInfo().setShopId(Integer.parseInt(AppUtils.getDefaultTab(settings)));

        // Sends the current page counter, which is 1 on a first load or refresh and higher on
        // later pages.
        pageRequest2.setPage(page);

        String d = AppUtils.createGson().toJson(pageRequest2);

        // the request is encrypted with the session key, the session key with the shared key
        cipher.setKey(internal_key);
        d = Base64.encodeToString(cipher.encrypt(d), Base64.NO_WRAP);

        // The same CipherSession is re-keyed here, so the callback must set the per-call key again
        // before it decrypts.
        cipher.setKey("API_DATA_KEY_PLACEHOLDER");
        String encryptedKey = Base64.encodeToString(cipher.encrypt(internal_key), Base64.NO_WRAP);

        // The server receives the encrypted body first and the encrypted per-call key second.
        ArrayList<String> payload = new ArrayList<>();
        payload.add(d);
        payload.add(encryptedKey);

        ApiRequest request = new ApiRequest(context);
        request.setData(payload);

        AppUtils.createGson().toJson(request);

        String url = AppUtils.getApiUrl();
        ApiClient imi24apiClient = new ApiClient(url);
        // The decrypted endpoint is passed to the service together with the request, and the call
        // is sent to the base URL from AppUtils.
        Call<String> call = imi24apiClient.getService().sendRequest(endpoint, request);

        // Set before enqueueing so the pull callback's isLoading() reports a load in progress and further
        // loads wait; the response callback clears it.
        loading = true;
        call.enqueue(new OffersResponseCallback(this, cipher, internal_key, context));
    }

    /**
     * Makes the list visible in place of the progress or error panel and clears the error
     * background colour.
     */
    private void hideProgress() {
        mainContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    private void setupPullToLoad(Context context, View view) {
        // Takes hasMore only at setup time; later changes to hasMore reach the widget through
        // hasLoadedAllItems.
        pullToLoadView.isLoadMoreEnabled(hasMore);
        if (displayMode.equals(AppUtils.ListLayout.LARGE_PIC.name()) || displayMode.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
            ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();

            // The adapter is given the same offers list that the response callback clears on page
            // 1.
            ProductAdapter productAdapter = new ProductAdapter(context, offers, showLargePics, this);
            recyclerView.setAdapter(productAdapter);

            recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_single_product);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

        }

        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // A refresh shows the shimmer, empties the adapter and reloads from page 1. When
                // offline, it shows the error panel instead and leaves the current page and items
                // as they are.
                if (AppUtils.isNetworkAvailable(context)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();

                    if (displayMode.equals(AppUtils.ListLayout.LARGE_PIC.name()) || displayMode.equals(AppUtils.ListLayout.SMALL_PIC.name()))
                        ((ProductAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearProducts();
                    else
                        ((SmallProductAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();

                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    // Reset to 1, the same initial value of page used by the first load in init.
                    page = 1;
                    loadOffers(context);
                } else {
                    // The error panel's button calls initLoad, which starts the load again through
                    // this callback.
                    showConnectionError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbarOnView(view, getString(R.string.error_in_connection), -1);
                    // setComplete is delayed by 300 ms before it ends the refresh indicator on the
                    // offline path.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToLoadView.setComplete();

                        }
                    }, 300);
                }

            }

            @Override
            public boolean hasLoadedAllItems() {
                return !hasMore;
            }

            @Override
            public void onLoadMore() {
                // Loads whichever page the counter holds, because the response callback has
                // already advanced it.
                loadOffers(context);
            }
        });
    }

    /**
     * Hides the shimmer, fills the error panel with the connection texts, animation and retry
     * action, and shows it over the list.
     */
    private void showConnectionError(View.OnClickListener imi24OnClick) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.setButtonOnClick(imi24OnClick);
        mainContainer.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    /**
     * Reads the large-picture flag from extras and sets displayMode to match it.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showLargePics = bundle.getBoolean("p09", false);
        }
        if (!showLargePics)
            displayMode = AppUtils.ListLayout.SMALL_PIC.name();
        else
            displayMode = AppUtils.ListLayout.LARGE_PIC.name();
        pullToLoadView = findViewById(R.id.pullToLoadView);
        mainContainer = findViewById(R.id.cma_main);
        progressPullLoad = findViewById(R.id.lec_all);
        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullToLoadView);
        frameProgress = findViewById(R.id.frame_progress);
        // Shows the progress frame until the response callback hides it.
        AppUtils.showViewWithClick(frameProgress);
        pullToLoadView.setComplete();
        getResources().getDimension(R.dimen.food_item_mines_plus_margin);
        // An offers list that already exists is kept, so the adapter and the callback keep sharing
        // one list.
        if (offers == null)
            offers = new ArrayList<>();
        // The first load uses page 1. The call is asynchronous, so setupPullToLoad has attached
        // the adapter before the response is handled.
        loadOffers(this);
    }

    @Override
    public void onItemClick(View view, int position, Product4 product) {
        // The cart is updated through the product's branch id, and the detail screen opens only in
        // onProductReady. Nothing happens in onProductSkip.
        AppUtils.addProductToCart(this, product.getBranchId(), frameProgress, new AppUtils.ProductCallback() {

            @Override
            public void onProductSkip() {

            }

            @Override
            public void onProductReady(HomeResponse2 productHomeResponse) {
                AppUtils.openProductDetail(OffersActivity.this, 0, product.getId(), null);
            }
        });
    }

    @Override
    public void onMinusClick(View view, TextView counterTextView, ImageView plusButton, ImageView minusButton, View buyButton, int position) {

    }

    @Override
    public void onPlusClick(View view, TextView counterTextView, ImageView plusButton, ImageView minusButton, View buyButton, int position, View product) {

    }

    @Override
    public void onCounterTap(View view, TextView counterTextView, ImageView plusButton, ImageView minusButton, View buyButton, int position, View product) {
        onItemClick(view, position, offersResponse.getItems().get(position));
    }

    @Override
    public void onBuyClick(View view, TextView buyButton, int position, Product4 product, View productView, TextView priceText) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        String stateTitle = getString(R.string.app_name);
        setupHomeToolbar(stateTitle, Boolean.TRUE);
        // init must run first, because setupPullToLoad reads pullToLoadView and displayMode, which
        // init assigns.
        init();
        setupPullToLoad(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean notempty = AppUtils.isNotEmpty(offers);
    }
}
