package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.Branch;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.PageRequest3;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.BranchSelectAdapter;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public class BranchSelectActivity extends StatusBarBaseActivity implements BranchSelectAdapter.BranchSelectListener {

    boolean hasMorePages = true;
    boolean loading = false;
    int currentPage = 1;
    ArrayList<Branch> branches;
    int requestedBranchId = -1;
    int requestedTableId = -1;
    int targetMenuId = -1;
    boolean autoSelectBranch = true;
    Boolean skipConfirmation = false;
    Banner selectedBranch;
    public boolean exitOnBackEnabled;
    public boolean autoSelected = false;
    public long lastBackPressTime;
    PullToLoadView pullToLoadView;
    View frameProgress;
    AppCompatImageView rightActionImage;
    View leftActionView;
    private Imi24ProgressPullLoad progressPullLoad;
    private View mainView;

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestedBranchId = extras.getInt("q16", -1);
            requestedTableId = extras.getInt("q40", -1);
            targetMenuId = extras.getInt("m1", -1);
            autoSelectBranch = extras.getBoolean("qq99", true);
            if (AppUtils.isEntryScreen(settings)) {
                HashMap<String, String> data = new HashMap<>();
                for (String s : extras.keySet()) {
                    data.put(s, extras.getString(s));
                }
                selectedBranch = AppUtils.bannerFromMap(data);
            } else {
                selectedBranch = (Banner) extras.getSerializable("q22");
            }
        }
        settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q21", Boolean.toString(false));
        exitOnBackEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", "false"));
        frameProgress = findViewById(R.id.frame_progress);
        pullToLoadView = (PullToLoadView) findViewById(R.id.pullToLoadView);

        progressPullLoad = findViewById(R.id.lec_all);
        progressPullLoad.bindViews();
        this.progressPullLoad.setImi24OtherView(pullToLoadView);
        mainView = findViewById(R.id.cma_main);

        branches = new ArrayList<>();
        AppUtils.hideProgress(frameProgress);
    }

    final void requestBranches(final Context context) {
        resetProgressState();
        settings = AppUtils.getPreferences(context, settings);
        String url;
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("");
            cipher.decrypt("");
            url = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        final CipherSession session = new CipherSession(cipher);
        String encodedKey = AppUtils.getRequestKey(context);
        PageRequest3 pagedRequest = new PageRequest3(settings);
        pagedRequest.setPage(1);
        String serializedRequest = AppUtils.getJsonConverter().toJson(pagedRequest);
        // The body is encrypted with the request key, the request key itself with a fixed key
        session.setKey(encodedKey);
        String encrypted = Base64.encodeToString(session.encrypt(serializedRequest), Base64.NO_WRAP);
        String key2 = "XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme";
        session.setKey(key2);
        String encryptedKey = Base64.encodeToString(session.encrypt(encodedKey), Base64.NO_WRAP);
        ArrayList<String> parameterList = new ArrayList<>();
        parameterList.add(encrypted);
        parameterList.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(parameterList);
        AppUtils.getJsonConverter().toJson(apiRequest);
        Call<String> serviceCall = new ApiClient(AppUtils.getBaseUrl()).getService().post(url, apiRequest);
        loading = true;
        serviceCall.enqueue(new BranchListCallback(this, session, encodedKey, context));
    }

    final void requestWaiterBranches(final Context context) {
        AppUtils.showProgress(frameProgress);
        settings = AppUtils.getPreferences(context, settings);
        String url;
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("");
            cipher.decrypt("");
            url = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        final CipherSession session = new CipherSession(cipher);
        String encodedKey = AppUtils.getRequestKey(context);
        UserInfo userInfo = new UserInfo(settings);
        String serializedRequest = AppUtils.getJsonConverter().toJson(userInfo);
        session.setKey(encodedKey);
        String encrypted = Base64.encodeToString(session.encrypt(serializedRequest), Base64.NO_WRAP);
        String key2 = "XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme";
        session.setKey(key2);
        String encryptedKey = Base64.encodeToString(session.encrypt(encodedKey), Base64.NO_WRAP);
        ArrayList<String> parameterList = new ArrayList<>();
        parameterList.add(encrypted);
        parameterList.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(parameterList);
        AppUtils.getJsonConverter().toJson(apiRequest);
        Call<String> serviceCall = new ApiClient(AppUtils.getBaseUrl()).getService().post(url, apiRequest);
        serviceCall.enqueue(new BranchOrderCallback(this, session, encodedKey, context));
    }

    private void resetProgressState() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    final void loadBranchOrder(int branchId) {
        AppUtils.loadBranchProducts(this, branchId, frameProgress, new AppUtils.ProductCallback() {
            @Override
            public void onProductReady(HomeResponse2 homeResponse) {
                pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                if (requestedTableId != -1 && skipConfirmation) {
                    BranchSelectActivity.this.finish();
                } else
                    // Opened for a given branch, this screen shows no list to come back to
                    AppUtils.openBranchHome(settings, BranchSelectActivity.this, homeResponse, autoSelected || requestedBranchId != -1, requestedTableId);
            }

            @Override
            public void onProductSkip() {

            }
        });
    }

    private void setupPullLoad() {
        pullToLoadView.isLoadMoreEnabled(hasMorePages);
        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();
        BranchSelectAdapter adapter = new BranchSelectAdapter(this, branches, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_branch);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(BranchSelectActivity.this)) {
                    hasMorePages = true;
                    pullToLoadView.setVisibility(View.INVISIBLE);
                    BranchSelectAdapter actualAdapter = (BranchSelectAdapter) pullToLoadView.getRecyclerView().getActualAdapter();
                    actualAdapter.clear();
                    AppUtils.showProgress(frameProgress);
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    currentPage = 1;
                    if (requestedBranchId != -1) {
                        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
                            requestWaiterBranches(BranchSelectActivity.this);
                        else
                            loadBranchOrder(requestedBranchId);
                    } else
                        requestBranches(BranchSelectActivity.this);
                    resetProgressState();
                } else {
                    showConnectionError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showToast(BranchSelectActivity.this, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    pullToLoadView.setComplete();
                                }
                            },
                            300);
                }

            }

            @Override
            public boolean hasLoadedAllItems() {
                return true;
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    final void showUnavailable() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.unavailable_beranch));
        progressPullLoad.setImi24Text("");
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.GONE);
        progressPullLoad.getImi24Button().setVisibility(View.GONE);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    private void showConnectionError(View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.getImi24Button().setVisibility(View.VISIBLE);
        progressPullLoad.getImi24Button().setOnClickListener(listener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    public void ClickOnBack(View view) {
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent downEvent = new KeyEvent(eventTime, view.getDrawingTime(), KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK, 1);
        onKeyDown(KeyEvent.KEYCODE_BACK, downEvent);
    }

    @Override
    public void onBranchSelected(Branch branch, int serviceId) {
        skipConfirmation = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q21", "false"));
        settings = AppUtils.getPreferences(BranchSelectActivity.this, settings);
        settings.putUserString("q17", String.valueOf(branch.getId()));
        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
            requestWaiterBranches(BranchSelectActivity.this);
        else
            loadBranchOrder(branch.getId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ClickOnBack(rightActionImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        settings = AppUtils.getPreferences(this, settings);
        setupHomeToolbar(getString(R.string.app_name), true);
        if (AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q39", "true")))
            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic) + "_waiter");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic) + "_user");
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic) + "_user");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic) + "_waiter");
            }
        else {
            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic) + "_waiter");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic) + "_user");

        }

        init();
        setupPullLoad();
        rightActionImage = (AppCompatImageView) findViewById(R.id.action_bar_img_right);
        leftActionView = findViewById(R.id.action_bar_click_on_left);
        leftActionView.setVisibility(View.GONE);
        rightActionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A second back press within two seconds closes the screen
                if (event.getDownTime() - lastBackPressTime < 2000 || exitOnBackEnabled || !AppUtils.isEntryScreen(settings)) {
                    finish();
                } else {
                    AppUtils.showToast(BranchSelectActivity.this,
                            getString(R.string.doubleClick), Toast.LENGTH_SHORT);
                    lastBackPressTime = event.getEventTime();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        skipConfirmation = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q21", "false"));
        if (AppUtils.isNetworkAvailable(BranchSelectActivity.this)) {
            if (!AppUtils.isNotEmpty(branches))
                pullToLoadView.initLoad();
        } else
            showConnectionError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pullToLoadView.initLoad();
                }
            });

    }

}
