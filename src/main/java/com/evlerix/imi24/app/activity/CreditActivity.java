/*
 * Shows the user's credit balance and a paged list of credit transactions, refreshed by
 * pull-to-refresh and extended by load-more. onCreate builds the views and the pull callback, and
 * each onResume calls pullToLoadView.initLoad when online or shows the connection-error panel
 * otherwise. Every load goes through loadCredit, which encrypts a page request and enqueues it
 * with a CreditCallback. The fields page, hasMore, loading, credits and creditText are shared with
 * that callback, which reads and updates them when the reply arrives.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;

import app.adapter.CreditHistoryAdapter;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.PageRequest;
import com.evlerix.imi24.app.model.PaymentItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import com.srx.widget.PullCallback;

import java.util.ArrayList;

public class CreditActivity extends StatusBarBaseActivity {
    private Imi24ProgressPullLoad progressPullLoad;
    private View mainView;
    /**
     * Cleared by CreditCallback when a page returns no transactions; hasLoadedAllItems returns its
     * negation so load-more stops, and onRefresh sets it back to true.
     */
    boolean hasMore = true;
    /**
     * True from enqueue until CreditCallback gets a response or failure; isLoading returns it so
     * the pull view does not start a second overlapping load.
     */
    boolean loading = false;
    /**
     * Next page to request: reset to 1 on refresh and incremented by CreditCallback only after a
     * successful status, so a failed page is asked for again on the next load-more.
     */
    TextView addCreditButton, creditText;    int page = 1;
    double credit = 0;
    /**
     * List given to CreditHistoryAdapter; CreditCallback appends each page's transactions to it,
     * and its size decides whether an empty page shows the empty state.
     */
    ArrayList<PaymentItem> credits;
    PullToLoadView pullToLoadView;
    String currency;
    /**
     * Builds one encrypted page request and enqueues it; the same CipherSession and sessionKey are
     * handed to CreditCallback so the reply can be decrypted with this request's key.
     */
    final void loadCredit(final Context context) {
        hideLoading();

        settings = AppUtils.getOrCreateSettings(context, settings);
        String key = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("AES_KEY_PLACEHOLDER");
            key = aesCipher.decrypt("qKLbaKQdq5xAIj6q78sPnzQ=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CipherSession cs = new CipherSession(aesCipher);


        // A fresh key from AppUtils.generateKey per request, used both to encrypt the page request
        // here and to decrypt the reply in CreditCallback.
        final String sessionKey = AppUtils.generateKey(context);

        // The page request is encrypted with the session key, the session key with the fixed password
        PageRequest pg = new PageRequest(settings);
        pg.setPage(page);
        String pgStr = AppUtils.createGson().toJson(pg);
        // The one CipherSession is switched between two keys, so each setKey must come right
        // before the encrypt it is meant for; swapping these steps would encrypt a payload with
        // the wrong key.
        cs.setKey(sessionKey);

        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        pgStr = Base64.encodeToString(cs.encrypt(pgStr), Base64.NO_WRAP);

        cs.setKey("SESSION_KEY_PASSWORD_PLACEHOLDER");

        final String encSessionKey = Base64.encodeToString(cs.encrypt(sessionKey), Base64.NO_WRAP);

        // The order of data is fixed: the encrypted page request first, then the encrypted session
        // key.
        ArrayList<String> data = new ArrayList<>();
        data.add(pgStr);
        data.add(encSessionKey);

        final ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);
        AppUtils.createGson().toJson(apiRequest);

        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(key, apiRequest);
        // Set before enqueue so isLoading already reports true while the call is in flight.
        loading = true;

        call.enqueue(new CreditCallback(this, cs, sessionKey, context));
    }



    /**
     * Brings the list back through showOtherView and clears the background colour that
     * showEmptyState and showConnectionError set.
     */
    private void hideLoading() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    private void init() {
        // Balance cached under q22, which CreditCallback overwrites after each successful reply;
        // it shows 0 before any load has stored a value.
        credit = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.USER, "q22", "0"));
        currency = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
        pullToLoadView = (PullToLoadView) findViewById(R.id.pullToLoadView);
        creditText = (TextView)findViewById(R.id.cra_tv_amount_credit);
        progressPullLoad = (Imi24ProgressPullLoad) findViewById(R.id.lec_all);
        addCreditButton = (TextView)findViewById(R.id.cra_btn_add_credit);
        progressPullLoad.bindViews();
        // Registers pullToLoadView as the view that showOtherView in hideLoading switches back to.
        progressPullLoad.setImi24OtherView(pullToLoadView);
        mainView = findViewById(R.id.cma_main);

        credits = new ArrayList<>();

        creditText.setText(getString(R.string.your_current_credit_, AppUtils.formatPriceString(String.valueOf(credit),this), currency));

        Drawable buttonDrawable = getResources().getDrawable(R.drawable.bg_add_credit);
        // SRC_ATOP paints iconColor over the shape while keeping the drawable's own alpha, so only
        // the button outline takes the colour.
        buttonDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        addCreditButton.setBackground(buttonDrawable);
        addCreditButton.setTextColor(counterColor);
        addCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(CreditActivity.this, IncreaseCreditActivity.class);
                startActivity(myIntent);
            }
        });


    }


    private void setupPullToLoad() {


        // Load-more starts enabled because hasMore is still true here.
        pullToLoadView.isLoadMoreEnabled(hasMore);

        ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();
        shimmerRecycler.setAdapter(new CreditHistoryAdapter(this, credits));
        shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_credit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        shimmerRecycler.setHasFixedSize(false);
        // The placeholder built from layout_shimmer_credit stays until CreditCallback hides it on
        // the first page's reply.
        shimmerRecycler.showShimmerAdapter();
        shimmerRecycler.setLayoutManager(layoutManager);


        pullToLoadView.setPullCallback(new PullCallback() {

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // A refresh restarts from page 1: hasMore is restored, the adapter's items are
                // cleared and the placeholder shown before loadCredit asks for the first page.
                if (AppUtils.isNetworkAvailable(CreditActivity.this)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((CreditHistoryAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadCredit(CreditActivity.this);
                } else {
                    // Offline: the error panel's button retries through initLoad, and the refresh
                    // animation is ended 300 ms later through a Handler on the calling thread.
                    showConnectionError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToLoadView.initLoad();

                        }
                    });

                    AppUtils.showSnackbar(CreditActivity.this, getString(R.string.error_in_connection), -1);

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
                loadCredit(CreditActivity.this);
            }
        });
    }


    /**
     * Reuses the progress panel as an empty-state screen with only a title, no animation and no
     * retry button; CreditCallback calls it when an empty page arrives and no items were
     * collected.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.no_credit_has_been_registered));
        progressPullLoad.setImi24Text("");
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.GONE);
        progressPullLoad.getImi24Button().setVisibility(View.GONE);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    /**
     * Hides the placeholder and shows the panel with error text, an animation and a retry button
     * wired to clickListener.
     */
    private void showConnectionError(View.OnClickListener clickListener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.getImi24Button().setVisibility(View.VISIBLE);
        progressPullLoad.getImi24Button().setOnClickListener(clickListener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        setupHomeToolbar(getString(R.string.app_name), Boolean.FALSE);
        init();
        setupPullToLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();



        // Runs on every resume, including the return from IncreaseCreditActivity, so initLoad is
        // called again each time the screen comes back.
        if (AppUtils.isNetworkAvailable(this)) {
            pullToLoadView.initLoad();
        } else {
            showConnectionError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pullToLoadView.initLoad();
                }
            });
        }
    }




}
