package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.CommentsResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class FeedbackLoadCallback implements Callback<String> {
    final FeedBackActivity activity;
    final CipherSession cipher;
    final String key;
    final Context context;

    FeedbackLoadCallback(FeedBackActivity activity, CipherSession cipher, String key, Context context) {
        this.activity = activity;
        this.cipher = cipher;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(activity.pullToLoadView)) {
            if (activity.page == 1 && activity.pullToLoadView != null) {
                activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
            }
            AppUtils.handleApiError(context, response.code(), false);
            return;
        }
        activity.loading = false;
        activity.pullToLoadView.setComplete();
        activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
        if (!response.isSuccessful()) {
            AppUtils.showErrorToast(context);
            return;
        }
        String handleJsonResponse = response.body();
        cipher.setKey(key);
        try {
            handleJsonResponse = new String(cipher.decrypt(handleJsonResponse), "utf-8");
        } catch (Exception e) {
        }
        CommentsResponse commentsResponse;
        try {
            commentsResponse = AppUtils.createGson().fromJson(handleJsonResponse, CommentsResponse.class);
        } catch (Exception e) {
            AppUtils.showErrorToast(context);
            return;
        }
        if (commentsResponse == null) {
            AppUtils.showErrorToast(context);
            return;
        }
        if (commentsResponse.getStatus()) {
            if (commentsResponse.getComments().size() == 0) {
                activity.hasMore = false;
                if (activity.feedbackItems.size() == 0) {
                    activity.noFeedBackView.setVisibility(View.VISIBLE);
                }
            }
            if (commentsResponse.getTitle() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.titleView.setText(Html.fromHtml(commentsResponse.getTitle(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    activity.titleView.setText(Html.fromHtml(commentsResponse.getTitle()));
                }
            }
            activity.feedbackItems.addAll(commentsResponse.getComments());
            if (activity.page == 1) {
                activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                activity.noFeedBackView.setVisibility(View.GONE);
            }
            activity.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            activity.page++;
        } else if (AppUtils.isNotBlank(commentsResponse.getMessage())) {
            Toast.makeText(context, commentsResponse.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.handleApiError(context, response.code(), true);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.pullToLoadView == null || !ViewCompat.isAttachedToWindow(activity.pullToLoadView)) return;

        activity.loading = false;
        activity.pullToLoadView.setComplete();
        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        dialog.setRetryClick(new ConfirmRetryListener(this, dialog));
    }
}
