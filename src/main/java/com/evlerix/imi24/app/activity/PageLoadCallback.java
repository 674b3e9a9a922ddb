package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.BlogListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class PageLoadCallback implements Callback<String> {
    final BlogActivity activity;
    final CipherSession session;
    final String key;
    final Context context;
    final int id;

    PageLoadCallback(BlogActivity activity, CipherSession session, String key, Context context, int id) {
        this.activity = activity;
        this.session = session;
        this.key = key;
        this.context = context;
        this.id = id;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.pullToLoadView != null) {
            if (ViewCompat.isAttachedToWindow(activity.pullToLoadView)) {
                AppUtils.hideAndCheckShown(activity.frameProgress);
                activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                activity.loading = false;
                activity.pullToLoadView.setComplete();
                if (response.isSuccessful()) {
                    String resp = response.body();
                    //success
                    //decrypt response by key
                    session.setKey(key);
                    try {
                        resp = new String(session.decrypt(resp), "utf-8");
                    } catch (Exception e) {

                    }
                    if (activity.currentPage == 1) {
                        activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                    }
                    BlogListResponse blogListResponse;
                    try {
                        blogListResponse = AppUtils.createGson().fromJson(resp, BlogListResponse.class);
                    } catch (Exception e) {
                        AppUtils.showErrorToast(context);
                        return;
                    }
                    if (blogListResponse == null) {
                        AppUtils.showErrorToast(context);
                        return;
                    }

                    if (blogListResponse.getStatus() != null && blogListResponse.getStatus()) {
                        if (blogListResponse.getBlogs().size() == 0) {
                            activity.hasMorePages = false;
                            activity.blogs.clear();
                            activity.showEmptyState();
                        } else {
                            activity.blogs.clear();
                            activity.blogs.addAll(blogListResponse.getBlogs());
                            activity.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        }
                    } else {
                        if (AppUtils.hasText(activity.categoryResponse.getMessage())) {
                            Toast.makeText(context, activity.categoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.showErrorToast(context);
                        }
                    }
                } else {
                    activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                    AppUtils.handleApiError(context, response.code(), false);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.pullToLoadView != null) {
            if (ViewCompat.isAttachedToWindow(activity.pullToLoadView)) {
                AppUtils.hideAndCheckShown(activity.frameProgress);
                activity.loading = false;
                //error
                //handle no connection, internal error, timeout
                activity.pullToLoadView.setComplete();

                AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
                noConnectionDialog.setRetryClick(new RetryClickListener(this, noConnectionDialog));

            }
        }
    }
}
