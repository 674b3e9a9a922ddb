package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderHistoryAdapter;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CancelRequest;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.OrderItem2;
import com.evlerix.imi24.app.model.ShopPageRequest;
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
import java.util.Date;

public class HistoryOrderActivity extends StatusBarBaseActivity implements OrderHistoryAdapter.OrderActionListener {

    public PullToLoadView pullLoadView;
    public ArrayList<OrderItem2> orders;
    public View frameProgress;
    public boolean hasMore = true, loading = false, openBranch = false;
    public int pageIndex = 1;
    TextView descriptionView;
    String headerText, emptyText;
    String keyword = "";
    int userId, savedUserId;

    final void loadOrders(final Context context) {
        if (AppUtils.isLoggedIn(AppUtils.getOrCreateSettings(context, this.settings))) {
            showContent();
            this.settings = AppUtils.getOrCreateSettings(context, this.settings);
            String path = "";
            AesCipher cipher = null;
            try {
                cipher = new AesCipher();
                cipher.setKey("YOUR_STRING_CIPHER_KEY");
                path = cipher.decrypt("");
                cipher.decrypt("");
                cipher.decrypt("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            CipherSession session = new CipherSession(cipher);
            final String finalKey = AppUtils.generateKey(context);

            final ShopPageRequest homeRequest = new ShopPageRequest(this.settings);
            homeRequest.setPage(this.pageIndex);
            String json = AppUtils.createGson().toJson(homeRequest);
            /////////////Encryption/////////////
            session.setKey(finalKey);
            String encryptedData = Base64.encodeToString(session.encrypt(json), Base64.NO_WRAP);
            session.setKey("YOUR_TRANSPORT_KEY");
            String keyEncrypted = Base64.encodeToString(session.encrypt(finalKey), Base64.NO_WRAP);
            /////////////Encryption/////////////
            final ArrayList<String> keys = new ArrayList<>();
            keys.add(encryptedData);
            keys.add(keyEncrypted);

            ApiRequest request = new ApiRequest(context);
            request.setData(keys);
            json = AppUtils.createGson().toJson(request);
            String finalL = path;
            final Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService()
                    .post(finalL, request);
            loading = true;
            call.enqueue(new OrderListCallback(this, session, finalKey, context));
        } else {
            showLoginPrompt((v) -> {
                Intent i = new Intent(context, LoginOrRegisterActivity.class);
                startActivityForResult(i, 1007);
            });
        }
    }

    public Imi24ProgressPullLoad progressPullLoad;
    public View rootView;

    private void showContent() {
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    private void showLoginPrompt(View.OnClickListener clickListener) {
        pullLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.need_login_or_register));
        progressPullLoad.setImi24Text(getString(R.string.not_permission, getString(R.string.my_order)));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f7");
        progressPullLoad.getImi24Button().setText(getString(R.string.register_or_login));
        progressPullLoad.setButtonOnClick(clickListener);
        progressPullLoad.getImi24Button().setBackgroundResource(R.drawable.bg_error_btn_red);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    @Override
    public void onBackPressed() {
        settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q21", Boolean.toString(true));
        super.onBackPressed();
        AppUtils.addProductToCart(this, savedUserId,
                null, new AppUtils.ProductCallback() {
                    @Override
                    public void onProductReady(HomeResponse2 response) {
                        pullLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        finish();
                    }

                    @Override
                    public void onProductSkip() {
                    }
                });
    }

    final void reorderToCart(final Context context, OrderItem2 orderItem) {

        this.settings = AppUtils.getOrCreateSettings(context, this.settings);
        String path = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("YOUR_STRING_CIPHER_KEY");
            path = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession session = new CipherSession(cipher);
        final String finalKey = AppUtils.generateKey(context);

        final CancelRequest homeRequest = new CancelRequest(this.settings);
        homeRequest.setOrderId(orderItem.getOrderId());
        String json = AppUtils.createGson().toJson(homeRequest);/////////////Encryption/////////////
        session.setKey(finalKey);
        String encryptedData = Base64.encodeToString(session.encrypt(json), Base64.NO_WRAP);
        session.setKey("YOUR_TRANSPORT_KEY");
        String keyEncrypted = Base64.encodeToString(session.encrypt(finalKey), Base64.NO_WRAP);
        /////////////Encryption/////////////
        final ArrayList<String> keys = new ArrayList<>();
        keys.add(encryptedData);
        keys.add(keyEncrypted);

        ApiRequest request = new ApiRequest(context);
        request.setData(keys);
        json = AppUtils.createGson().toJson(request);
        String finalL = path;
        final Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService()
                .post(finalL, request);
        AppUtils.showViewWithClick(frameProgress);
        call.enqueue(new CartCallback(this, session, finalKey, context, orderItem));
    }

    private void setupList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            if (AppUtils.isNotBlank(headerText))
                descriptionView.setText(Html.fromHtml(headerText, Html.FROM_HTML_MODE_COMPACT));
            else descriptionView.setVisibility(View.GONE);
        else if (AppUtils.isNotBlank(headerText))
            descriptionView.setText(Html.fromHtml(headerText));
        else descriptionView.setVisibility(View.GONE);
        pullLoadView.isLoadMoreEnabled(hasMore);
        ShimmerRecyclerView recyclerView = pullLoadView.getRecyclerView();
        recyclerView.setAdapter(new OrderHistoryAdapter(this, orders, this, keyword));
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        pullLoadView.setPullCallback(new PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(HistoryOrderActivity.this)) {
                    hasMore = true;
                    pullLoadView.getRecyclerView().showShimmerAdapter();
                    ((OrderHistoryAdapter) pullLoadView.getRecyclerView().getActualAdapter()).clearItems();
                    pullLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    pageIndex = 1;
                    loadOrders(HistoryOrderActivity.this);
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(HistoryOrderActivity.this,
                            HistoryOrderActivity.this.getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullLoadView.setComplete();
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
                loadOrders(HistoryOrderActivity.this);
            }
        });
        if (AppUtils.isNetworkAvailable(this)) {
            if (this.orders == null)
                this.orders = new ArrayList<>();
            if (this.orders.size() == 0) {
                pullLoadView.initLoad();
            }
        } else {
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pullLoadView.initLoad();
                }
            });
        }
    }

    final void showEmptyState() {
        pullLoadView.getRecyclerView().hideShimmerAdapter();
        if (AppUtils.isNotBlank(emptyText))
            progressPullLoad.setImi24Title(emptyText);
        else
            progressPullLoad.setImi24Title(getString(R.string.have_not_eny_order_title));
        progressPullLoad.setImi24Text(getString(R.string.have_not_eny_order_text));
        progressPullLoad.setButtonOnClick((vb) -> {
            if (openBranch) {
                AppUtils.handleNavigation(this, null, AppUtils.ClickAction.Branch, null
                        , this, frameProgress);
            } else
                finish();
        });
        progressPullLoad.getImi24Button().setText(getString(R.string.lets_start));
        progressPullLoad.setImi24Image(R.drawable.ic_giftbox);
        progressPullLoad.getImi24Button().setBackgroundResource(R.drawable.bg_error_btn_red);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    private void showErrorState(View.OnClickListener clickListener) {
        pullLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.setButtonOnClick(clickListener);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    private void init() {
        userId = Integer.parseInt(AppUtils.getUserId(this.settings));
        this.settings.putUserString("q21", String.valueOf(userId));
        savedUserId = Integer.parseInt(this.settings.getSecureString(SecurePreferences.PrefScope.USER, "q21", "0"));
        headerText = AppUtils.getStoredValue(AppUtils.StringKey.MY_ORDER.getString(), this);
        emptyText = AppUtils.getStoredValue(AppUtils.StringKey.NO_ORDER.getString(), this);
        settings = AppUtils.getOrCreateSettings(this, settings);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openBranch = extras.getBoolean("i02");
        }
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        pullLoadView = findViewById(R.id.pullToLoadView);
        progressPullLoad = findViewById(R.id.lec_all);
        rootView = findViewById(R.id.ha_view_main);
        descriptionView = findViewById(R.id.sdf_tv_description);
        frameProgress = findViewById(R.id.frame_progress);
        AppCompatImageView buttonMenu = findViewById(R.id.action_bar_img_right);
        AppUtils.hideAndCheckShown(frameProgress);
        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullLoadView);
    }

    @Override
    public void onItemClick(final OrderItem2 orderItem, View view, int index, Date currentTime) {
        if (orderItem.getStatus().equals(AppUtils.OrderStatus.VERIFIED.name())
                && index != 0
                && AppUtils.minutesUntil(orderItem.getVerified(), index, currentTime) > 0) {
            reorderToCart(view.getContext(), orderItem);
        } else
            AppUtils.addProductToCart(this, orderItem.getBranchId(), frameProgress, new AppUtils.ProductCallback() {
                @Override
                public void onProductReady(HomeResponse2 response) {
                    Intent intent = new Intent(HistoryOrderActivity.this, DetailsOrderActivity.class);
                    intent.putExtra("do0", orderItem.getOrderId());
                    startActivity(intent);
                }

                @Override
                public void onProductSkip() {
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_delivery_state);
        MainActivity.historyChanged = Boolean.FALSE;
        init();
        setupList();
        setupHomeToolbar(getString(R.string.my_order), Boolean.FALSE);
    }

    @Override
    public void onPause() {
        super.onPause();
        hasMore = true;
        pageIndex = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasMore = true;
        if (!loading) {
            ((OrderHistoryAdapter) pullLoadView.getRecyclerView().getActualAdapter()).clearItems();
            pullLoadView.getRecyclerView().showShimmerAdapter();
            pullLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            pageIndex = 1;
            loadOrders(this);
        }
        if (MainActivity.cartBadgeItem != null) {
            MainActivity.cartBadgeItem.hide(true);
        }
    }
}
