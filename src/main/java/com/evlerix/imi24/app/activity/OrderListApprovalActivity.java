/*
 * Shows a paged, pull-to-refresh list of orders and fetches each page through an encrypted POST.
 * setupPullLoad wires the pull view's callback so that the initial load, scrolling to the end and
 * refreshing all lead to loadApprovals. loadApprovals encrypts a page request and hands the reply
 * to OrderListApprovalCallback. The fields page, hasMore, loading and items are shared with that
 * callback, which clears loading, appends results, advances page and clears hasMore on an empty
 * page. onCreate must run init before setupPullLoad, because setupPullLoad uses the views and the
 * list that init creates.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Order;
import com.evlerix.imi24.app.model.ShopPageRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.OrderListAdapter;
import api.ApiClient;
import crypto.AesCipher;
import crypto.CipherSession;
import com.srx.widget.PullCallback;

import java.util.ArrayList;

public class OrderListApprovalActivity extends StatusBarBaseActivity implements OrderListAdapter.OrderListCallback {

    PullToLoadView pullToLoadView;
    ArrayList<Order> items;

    /**
     * hasMore drives the load-more switch and hasLoadedAllItems. loading is reported through
     * isLoading so the pull view does not start a second request while one is pending. page starts
     * at 1 and is set back to 1 on refresh.
     */
    boolean hasMore = true;
    boolean loading = false;
    int page = 1;

    private Imi24ProgressPullLoad progressView;

    private View mainView;

    /**
     * Builds the request for the current page and sends it asynchronously. The same cipher session
     * and per-request key are passed to the callback, which needs them to decrypt the reply. If
     * decrypting the header value throws, api_key falls back to an empty string and the request is
     * still sent.
     */
    final void loadApprovals(final Context context) {
        resetLoadingState();
        settings = AppUtils.getOrCreateSettings(context, settings);
        AesCipher crypt2 = null;
        String api_key;
        try {
            crypt2 = new AesCipher();
            crypt2.setKey("SECRET_KEY_PLACEHOLDER");
            api_key = crypt2.decrypt("pKIwwh9ojn4DRF64/fPGgT==\n");
        } catch (Exception e) {
            e.printStackTrace();
            api_key = "";
        }
        CipherSession cipher = new CipherSession(crypt2);
        // A new key is generated for every call and kept in a local, because the callback decrypts
        // this request's reply with it.
        String key = AppUtils.generateKey(context);
        ShopPageRequest requestObj = new ShopPageRequest(settings);
        requestObj.setPage(page);
        String plainText = AppUtils.createGson().toJson(requestObj);
        // The request is encrypted with the generated key, which is itself sent encrypted with the shared key
        cipher.setKey(key);
        String encryptedRequest = Base64.encodeToString(cipher.encrypt(plainText), Base64.NO_WRAP);
        // setKey replaces the key on the same session, so the body must be encrypted before this
        // line. The callback sets the generated key again before it decrypts.
        cipher.setKey("ENCRYPTION_KEY_PLACEHOLDER");
        String enc_key = Base64.encodeToString(cipher.encrypt(key), Base64.NO_WRAP);
        // The server receives a two-element list: index 0 is the encrypted body and index 1 is the
        // encrypted key, both Base64 without line breaks.
        ArrayList<String> data = new ArrayList<>();
        data.add(encryptedRequest);
        data.add(enc_key);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);
        AppUtils.createGson().toJson(apiRequest);

        String url = AppUtils.getApiUrl();
        ApiClient client = new ApiClient(url);
        Call<String> call = client.getService().post(api_key, apiRequest);
        // Set just before enqueue. It is cleared in onResponse or onFailure only while the list
        // view is still attached to the window.
        loading = true;
        call.enqueue(new OrderListApprovalCallback(this, cipher, key, context));
    }

    /**
     * Undoes what showEmptyState and showErrorState set, before every request: it makes the
     * background transparent and switches the progress container back to the list.
     */
    private void resetLoadingState() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }

    /**
     * The adapter created in setupPullLoad holds this same items list, which the callback appends
     * to. init must therefore run first.
     */
    private void init() {
        pullToLoadView = findViewById(R.id.pullToLoadView);
        progressView = findViewById(R.id.lec_all);
        progressView.bindViews();
        progressView.setImi24OtherView(pullToLoadView);
        mainView = findViewById(R.id.cma_main);
        items = new ArrayList<>();
    }

    private void setupPullLoad() {
        pullToLoadView.isLoadMoreEnabled(hasMore);
        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.setAdapter(new OrderListAdapter(this, items, this));
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_order_list_pproval);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.showShimmerAdapter();
        recyclerView.setLayoutManager(layoutManager);

        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                loadApprovals(OrderListApprovalActivity.this);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return !hasMore;
            }

            @Override
            public void onRefresh() {
                // With a network, the list is emptied and page reset to 1 before loading, so the
                // callback's page == 1 check hides the shimmer again. Without a network, the error
                // state is shown and its button restarts the initial load.
                if (AppUtils.isNetworkAvailable(OrderListApprovalActivity.this)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((OrderListAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadApprovals(OrderListApprovalActivity.this);
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(OrderListApprovalActivity.this, getString(R.string.error_in_connection), -1);
                    // The refresh indicator is stopped after 300 ms through a Handler on the
                    // current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 300);
                }
            }
        });

    }


    /**
     * Called by the callback when the first page comes back empty. It shows a title-only message
     * with the animation and button hidden, on the no-connection background.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.have_not_any_challenge));
        progressView.setImi24Text("");
        progressView.getImi24LottieAnimationView().setVisibility(View.GONE);
        progressView.getImi24Button().setVisibility(View.GONE);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

    /**
     * Uses the same container as the empty state, but adds message text, an animation and a button
     * that runs the given listener.
     */
    private void showErrorState(View.OnClickListener clickListener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.getImi24Button().setVisibility(View.VISIBLE);
        progressView.getImi24Button().setOnClickListener(clickListener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_approval);
        setupHomeToolbar(getString(R.string.app_name), Boolean.FALSE);
        init();
        setupPullLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts the pull view's initial load when a network is available. Otherwise
        // only the error state is shown, and its button retries.
        if (AppUtils.isNetworkAvailable(this)) {
            pullToLoadView.initLoad();
        }else{
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pullToLoadView.initLoad();
                }
            });
        }
    }
}
