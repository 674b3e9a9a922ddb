package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CommentsResponse;
import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.model.ProductPageRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import api.ApiClient;
import app.adapter.CommentAdapter2;
import crypto.AesCipher;
import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All comments on the product "q2", page by page as the list reaches its end.
 */
public class CommentActivity extends StatusBarBaseActivity implements CommentAdapter2.CommentActionListener {
    RecyclerView commentList;
    TextView noCommentText;
    ArrayList<ProductComment> comments = new ArrayList<>();
    int productId;
    int page = 1;
    boolean loading = false, hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setupHomeToolbar(getString(R.string.comments), false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) productId = bundle.getInt("q2");
        noCommentText = findViewById(R.id.ac_tv_no_comment);
        commentList = findViewById(R.id.ac_rv_comments);
        commentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentList.setAdapter(new CommentAdapter2(this, comments, this));
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && hasMore && !recyclerView.canScrollVertically(1))
                    loadComments(CommentActivity.this);
            }
        });
        loadComments(this);
    }

    final void loadComments(final Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, progressFrame, progressBar);
        String path = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            path = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(cipher);
        final String key = AppUtils.generateKey(context);
        ProductPageRequest request = new ProductPageRequest(settings);
        request.setProductId(productId);
        request.setPage(page);
        // the page request is encrypted with a fresh key, which goes along encrypted with the fixed key
        session.setKey(key);
        String data = Base64.encodeToString(session.encrypt(AppUtils.createGson().toJson(request)), Base64.NO_WRAP);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedKey = Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);
        ArrayList<String> list = new ArrayList<>();
        list.add(data);
        list.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(list);
        loading = true;
        new ApiClient(AppUtils.getApiUrl()).getService().post(path, apiRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!ViewCompat.isAttachedToWindow(commentList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                    return;
                }
                String body = response.body();
                session.setKey(key);
                try {
                    body = new String(session.decrypt(body), "utf-8");
                } catch (Exception ignored) {
                }
                CommentsResponse res;
                try {
                    res = AppUtils.createGson().fromJson(body, CommentsResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (res.getStatus() && res.getComments() != null) {
                    if (res.getComments().size() == 0) hasMore = false;
                    comments.addAll(res.getComments());
                    commentList.getAdapter().notifyDataSetChanged();
                    noCommentText.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
                    page++;
                } else if (AppUtils.isNotBlank(res.getMessage())) {
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!ViewCompat.isAttachedToWindow(commentList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                dialog.setRetryClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadComments(context);
                        dialog.getDialog().dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onLikeClick(AppCompatImageView likeIcon, TextView likeCountText, AppCompatImageView dislikeIcon, TextView dislikeCountText, ProgressBar likeProgress, ProgressBar dislikeProgress, int position) {

    }

    @Override
    public void onDislikeClick(AppCompatImageView likeIcon, TextView likeCountText, AppCompatImageView dislikeIcon, TextView dislikeCountText, ProgressBar likeProgress, ProgressBar dislikeProgress, int position) {

    }
}
