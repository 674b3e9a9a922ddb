/*
 * Lists the comments of the product passed as "q2" through PagedListActivity. This class builds
 * the request for the base class's current page, appends each reply's comments to the list it
 * shares with the adapter, and hands back the reply's message. Because the adapter holds the same
 * list object, appending and then notifying is enough to redraw.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CommentsResponse;
import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.model.ProductPageRequest;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import app.adapter.CommentAdapter2;

/**
 * All comments on the product "q2", page by page as the list reaches its end.
 */
public class CommentActivity extends PagedListActivity<CommentsResponse> implements CommentAdapter2.CommentActionListener {
    RecyclerView commentList;
    TextView noCommentText;
    ArrayList<ProductComment> comments = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras.
     */
    int productId;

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
        loadPages(commentList, new CommentAdapter2(this, comments, this), CommentsResponse.class);
    }

    @Override
    Object pageRequest() {
        ProductPageRequest request = new ProductPageRequest(settings);
        request.setProductId(productId);
        // page is kept by the base class, and each request carries its current value.
        request.setPage(page);
        return request;
    }

    @Override
    boolean showPage(CommentsResponse res) {
        // A failed status or a missing list means the page is not shown, so the method returns
        // false.
        if (!res.getStatus() || res.getComments() == null) return false;
        // An empty page ends paging by clearing hasMore. The steps below still run, so a first
        // page with zero comments shows the no-comment text.
        if (res.getComments().size() == 0) hasMore = false;
        comments.addAll(res.getComments());
        commentList.getAdapter().notifyDataSetChanged();
        // Uses the total gathered so far: 0 after page 1 shows the text, while a later empty page
        // keeps it hidden once any comment exists.
        noCommentText.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    String message(CommentsResponse res) {
        return res.getMessage();
    }

    @Override
    public void onLikeClick(AppCompatImageView likeIcon, TextView likeCountText, AppCompatImageView dislikeIcon, TextView dislikeCountText, ProgressBar likeProgress, ProgressBar dislikeProgress, int position) {

    }

    @Override
    public void onDislikeClick(AppCompatImageView likeIcon, TextView likeCountText, AppCompatImageView dislikeIcon, TextView dislikeCountText, ProgressBar likeProgress, ProgressBar dislikeProgress, int position) {

    }
}
