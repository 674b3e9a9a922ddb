package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BlogListAdapter;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.BlogCategoriesResponse;
import com.evlerix.imi24.app.model.BlogListResponse;
import com.evlerix.imi24.app.model.BlogPost;
import com.evlerix.imi24.app.model.CategoryPageRequest2;
import com.evlerix.imi24.app.model.UserPageRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import w8.AreaPickerDialog;
import y8.ItemSelectListener;
import y8.PickerDialog;

import java.util.ArrayList;

public class BlogActivity extends StatusBarBaseActivity implements BlogListAdapter.BlogClickListener {
    PullToLoadView pullToLoadView;
    View frameProgress;
    boolean hasMorePages = true, loading = false;
    int currentPage = 1;
    private Imi24ProgressPullLoad progressPullLoad;
    private View rootView;
    ArrayList<BlogPost> blogs;
    BlogCategoriesResponse categoryResponse;
    TextView categoryNameText;
    private LinearLayout categorySelector;
    private Boolean retried = false;
    int categoryId = 0;

    private void init() {
        frameProgress = findViewById(R.id.frame_progress);
        pullToLoadView = findViewById(R.id.pullToLoadView);
        progressPullLoad = findViewById(R.id.lec_all);
        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullToLoadView);
        rootView = findViewById(R.id.cma_main);
        categoryNameText = findViewById(R.id.ab_name_category_blog);
        categorySelector = findViewById(R.id.ab_ll_select_category_blog);
        blogs = new ArrayList<>();
        AppUtils.hideAndCheckShown(frameProgress);
        loadFirstPage(this);
        categorySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryResponse != null) {
                    showCategoryDialog(categoryResponse.getCategories());
                }
            }
        });
    }

    final void loadFirstPage(Context context) {
        resetProgress();
        settings = AppUtils.getOrCreateSettings(context, settings);
        String apiUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            apiUrl = aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession session = new CipherSession(aesCipher);
        //generating random key
        String key = AppUtils.generateKey(context);
        //server request
        UserPageRequest request = new UserPageRequest(settings);
        //convert request to string
        String content = AppUtils.createGson().toJson(request);
        //encrypt content string by key
        session.setKey(key);
        String base64Request = android.util.Base64.encodeToString(session.encrypt(content), Base64.NO_WRAP);
        //encrypt key by cipher security key
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String base64Key = android.util.Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);
        //api request
        ArrayList<String> strings = new ArrayList<>();
        strings.add(base64Request);
        strings.add(base64Key);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(strings);

        AppUtils.createGson().toJson(apiRequest);

        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(apiUrl, apiRequest);
        loading = true;
        call.enqueue(new FirstPageLoadCallback(this, session, key, context));
    }


    final void loadPage(Context context, int id) {
        pullToLoadView.getRecyclerView().showShimmerAdapter();
        resetProgress();
        AppUtils.showViewWithClick(frameProgress);
        settings = AppUtils.getOrCreateSettings(context, settings);
        String apiUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            apiUrl = aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession session = new CipherSession(aesCipher);
        //generating random key
        String key = AppUtils.generateKey(context);
        //server request
        CategoryPageRequest2 request = new CategoryPageRequest2(settings);
        request.setCategoryId(id);
        //convert request to string
        String content = AppUtils.createGson().toJson(request);
        //encrypt content string by key
        session.setKey(key);
        String base64Request = android.util.Base64.encodeToString(session.encrypt(content), Base64.NO_WRAP);
        //encrypt key by cipher security key
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String base64Key = android.util.Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);
        //api request
        ArrayList<String> strings = new ArrayList<>();
        strings.add(base64Request);
        strings.add(base64Key);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(strings);

        AppUtils.createGson().toJson(apiRequest);

        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(apiUrl, apiRequest);
        loading = true;
        call.enqueue(new PageLoadCallback(this, session, key, context, id));

    }

    private void resetProgress() {
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    private void setupList() {
        pullToLoadView.isLoadMoreEnabled(hasMorePages);
        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();
        BlogListAdapter adapter = new BlogListAdapter(this, blogs, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_blog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.showShimmerAdapter();
        recyclerView.setLayoutManager(layoutManager);
        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                if (retried) {
                    if (AppUtils.isNetworkAvailable(BlogActivity.this)) {
                        hasMorePages = true;
                        BlogListAdapter adapter = (BlogListAdapter) pullToLoadView.getRecyclerView().getActualAdapter();
                        adapter.clear();
                        pullToLoadView.getRecyclerView().showShimmerAdapter();
                        AppUtils.showViewWithClick(frameProgress);
                        pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        currentPage = 1;
                        loadPage(BlogActivity.this, categoryId);
                    } else {
                        showErrorState(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pullToLoadView.initLoad();
                            }
                        });
                        AppUtils.showSnackbar(BlogActivity.this, getString(R.string.error_in_connection), -1);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                pullToLoadView.setComplete();
                            }
                        }, 300);
                    }
                } else {
                    retried = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 200);
                }
            }

            @Override
            public void onLoadMore() {
                loadPage(BlogActivity.this, categoryId);
            }

            @Override
            public boolean hasLoadedAllItems() {
                return true;
            }
        });
    }


    private void showCategoryDialog(ArrayList<BlogListResponse> messages) {
        AreaPickerDialog<BlogListResponse> areaPickerDialog = new AreaPickerDialog<>(this, getString(R.string.name_category), getString(R.string.name_category), null, messages, new ItemSelectListener<BlogListResponse>() {
            @Override
            public void onItemSelected(PickerDialog dialog, BlogListResponse someData, int position) {
                categoryNameText.setText(someData.getTitle());
                loadPage(BlogActivity.this, someData.getListId());
                categoryId = someData.getListId();
                dialog.dismiss();
            }
        });
        areaPickerDialog.show();
        areaPickerDialog.setCanceledOnTouchOutside(true);
        areaPickerDialog.setShowSearch(false);
    }

    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.there_is_no_challenge));
        progressPullLoad.setImi24Text("");
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.GONE);
        progressPullLoad.getImi24Button().setVisibility(View.GONE);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    private void showErrorState(View.OnClickListener clickListener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.getImi24Button().setVisibility(View.VISIBLE);
        progressPullLoad.getImi24Button().setOnClickListener(clickListener);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        settings = AppUtils.getOrCreateSettings(this, settings);
        setupHomeToolbar(getString(R.string.blog), false);
        init();
        setupList();
    }


}
