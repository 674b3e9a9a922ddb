package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CommentRequest2;
import com.evlerix.imi24.app.model.PageRequest5;
import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.CommentAdapter3;
import app.cart.address.CommentPermissionFragment;
import app.cart.address.CommentSuccessFragment;
import app.cart.address.CommentTextFragment;
import app.cart.address.PlaceholderFragment;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends StatusBarBaseActivity implements CommentAdapter3.CommentVoteListener {
    MaterialEditText commentEditText;
    TextView titleView;
    ArrayList<ProductComment> feedbackItems;
    PullToLoadView pullToLoadView;
    ExpandableLinearLayout expandableLayout;
    AppCompatImageView ratingIcon1;
    AppCompatImageView ratingIcon2;
    AppCompatImageView ratingIcon3;
    AppCompatImageView ratingIcon4;
    AppCompatImageView ratingIcon5;
    private TextView sendButton;
    boolean hasMore = true;
    boolean loading = false;
    int page = 1;
    TextView noFeedBackView;
    private View rootView;
    private LinearLayout counterLayout;
    private Imi24ProgressPullLoad progressPullLoad;
    private int rating = 0;
    private String commentText;

    private void init() {
        settings = new SecurePreferences(this);
        feedbackItems = new ArrayList<>();
        pullToLoadView = findViewById(R.id.pullToLoadView);
        progressPullLoad = findViewById(R.id.lec_all);
        sendButton = findViewById(R.id.afb_send_feed_back);
        progressBar = findViewById(R.id.progress);
        progressFrame = findViewById(R.id.frame_progress);
        noFeedBackView = findViewById(R.id.afb_no_feed_back);
        rootView = findViewById(R.id.cma_main);

        expandableLayout = findViewById(R.id.roa_expandableLayout);
        titleView = findViewById(R.id.afb_title_feed_back);
        counterLayout = findViewById(R.id.roa_expandable_ll_counter);
        ratingIcon1 = findViewById(R.id.roa_expandable_aiv_rate_1);
        ratingIcon2 = findViewById(R.id.roa_expandable_aiv_rate_2);
        ratingIcon3 = findViewById(R.id.roa_expandable_aiv_rate_3);
        ratingIcon4 = findViewById(R.id.roa_expandable_aiv_rate_4);
        ratingIcon5 = findViewById(R.id.roa_expandable_aiv_rate_5);
        commentEditText = findViewById(R.id.roa_expandable_met_comment);

        counterLayout.setVisibility(View.GONE);
        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullToLoadView);
        pullToLoadView.isLoadMoreEnabled(hasMore);

        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.setAdapter(new CommentAdapter3(this, feedbackItems, this));
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);


        ratingIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRatingIcons();
                ratingIcon1.setImageResource(R.drawable.ic_rate1);
                rating = AppUtils.RatingLevel.Awful.getInt();
                expandIfCollapsed(expandableLayout);
            }
        });
        ratingIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRatingIcons();
                ratingIcon2.setImageResource(R.drawable.ic_rate2);
                rating = AppUtils.RatingLevel.Bad.getInt();
                expandIfCollapsed(expandableLayout);

            }
        });
        ratingIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRatingIcons();
                ratingIcon3.setImageResource(R.drawable.ic_rate3);
                rating = AppUtils.RatingLevel.Normal.getInt();
                expandIfCollapsed(expandableLayout);

            }
        });
        ratingIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRatingIcons();
                ratingIcon4.setImageResource(R.drawable.ic_rate4);
                rating = AppUtils.RatingLevel.Good.getInt();
                expandIfCollapsed(expandableLayout);

            }
        });
        ratingIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRatingIcons();
                ratingIcon5.setImageResource(R.drawable.ic_rate5);
                rating = AppUtils.RatingLevel.Excellent.getInt();
                expandIfCollapsed(expandableLayout);

            }
        });
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentText = s.toString().trim();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rating == 0) {
                    Toast.makeText(FeedBackActivity.this, getString(R.string.plz_enter_comment), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.showLoading(v.getContext(), progressFrame, progressBar);
                    sendComment(v.getContext(), commentText);

                }
            }
        });

        AppUtils.hideViews(this, progressFrame, progressBar);

    }

    private void setupPullLoad() {
        Fragment fragmenta = new CommentPermissionFragment();
        Fragment fragmentb = new PlaceholderFragment();
        Fragment fragmentc = new CommentTextFragment();
        Fragment fragmentd = new CommentSuccessFragment();
        FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmenta);
        adapter.addFragment(fragmentb);
        adapter.addFragment(fragmentc);
        adapter.addFragment(fragmentd);

        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(FeedBackActivity.this)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((CommentAdapter3) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadFeedbacks(FeedBackActivity.this);
                } else {
                    showConnectionError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(FeedBackActivity.this, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 300);
                }
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onLoadMore() {
                loadFeedbacks(FeedBackActivity.this);
            }

            @Override
            public boolean hasLoadedAllItems() {
                return !hasMore;
            }
        });
        if (AppUtils.isNetworkAvailable(this)) {
            pullToLoadView.initLoad();
        } else {
            showConnectionError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pullToLoadView.initLoad();
                }
            });
        }
        AppUtils.RatingLevel ratingLevel = AppUtils.RatingLevel.NotSet;
    }

    private void resetRatingIcons() {
        ratingIcon1.setImageResource(R.drawable.ic_rate_de1);
        ratingIcon2.setImageResource(R.drawable.ic_rate_de2);
        ratingIcon3.setImageResource(R.drawable.ic_rate_de3);
        ratingIcon4.setImageResource(R.drawable.ic_rate_de4);
        ratingIcon5.setImageResource(R.drawable.ic_rate_de5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setupHomeToolbar(getString(R.string.suggestion), false);
        init();
        setupPullLoad();
    }

    final void loadFeedbacks(final Context context) {
        resetLoadState();
        settings = AppUtils.getOrCreateSettings(context, settings);
        String url = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_AES_KEY_16B");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            // only the last decrypted segment is used as the endpoint path
            url = aesCipher.decrypt("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession cipher = new CipherSession(aesCipher);
        String tempUserKey = AppUtils.generateKey(context);
        PageRequest5 pageRequest = new PageRequest5(settings);
        pageRequest.setPage(page);
        Gson gson = AppUtils.createGson();
        String json = gson.toJson(pageRequest);
        // payload is encrypted with a per-request key, which is sent encrypted with the fixed key
        cipher.setKey(tempUserKey);
        byte[] encrypt = cipher.encrypt(json);
        String encryptString = Base64.encodeToString(encrypt, 2);
        String fixedKey = "YOUR_TRANSPORT_KEY_32_CHARACTERS";
        cipher.setKey(fixedKey);
        encrypt = cipher.encrypt(tempUserKey);
        String encryptedUserKey = Base64.encodeToString(encrypt, 2);
        ArrayList<String> request = new ArrayList<>();
        request.add(encryptString);
        request.add(encryptedUserKey);

        ApiRequest apiReq = new ApiRequest(context);
        apiReq.setData(request);

        gson = AppUtils.createGson();
        json = gson.toJson(apiReq);

        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().post(url, apiReq);
        this.loading = true;
        call.enqueue(new FeedbackLoadCallback(this, cipher, tempUserKey, context));
    }

    private void resetLoadState() {
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    private void expandIfCollapsed(com.github.aakira.expandablelayout.ExpandableLayout expandable) {
        if (!expandable.isExpanded())
            expandable.toggle();
    }

    final void sendComment(final Context context, String content) {
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        String url = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_AES_KEY_16B");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            // only the last decrypted segment is used as the endpoint path
            url = aesCipher.decrypt("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession cipher = new CipherSession(aesCipher);
        String tempUserKey = AppUtils.generateKey(context);
        CommentRequest2 commentRequestModel = new CommentRequest2(settings);
        if (content != null) {
            commentRequestModel.setContent(content);
        } else {
            commentRequestModel.setContent("null");
        }
        commentRequestModel.setRate(rating);

        Gson gson = AppUtils.createGson();
        String json = gson.toJson(commentRequestModel);
        // payload is encrypted with a per-request key, which is sent encrypted with the fixed key
        cipher.setKey(tempUserKey);
        byte[] encrypt = cipher.encrypt(json);
        String encryptString = Base64.encodeToString(encrypt, 2);
        String fixedKey = "YOUR_TRANSPORT_KEY_32_CHARACTERS";
        cipher.setKey(fixedKey);
        encrypt = cipher.encrypt(tempUserKey);
        String encryptedUserKey = Base64.encodeToString(encrypt, 2);
        ArrayList<String> request = new ArrayList<>();
        request.add(encryptString);
        request.add(encryptedUserKey);

        ApiRequest apiReq = new ApiRequest(context);
        apiReq.setData(request);

        gson = AppUtils.createGson();
        json = gson.toJson(apiReq);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().post(url, apiReq);
        call.enqueue(new FeedbackSendCallback(this, context, cipher, tempUserKey, content));
    }

    private void showConnectionError(View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.getImi24Button().setVisibility(View.VISIBLE);
        progressPullLoad.getImi24Button().setOnClickListener(listener);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    @Override
    public void onLikeClick(AppCompatImageView likeImage, TextView likeText, AppCompatImageView dislikeImage, TextView dislikeText, ProgressBar likeProgressBar, ProgressBar dislikeProgress, int commentId) {

    }

    @Override
    public void onDislikeClick(AppCompatImageView likeImage, TextView likeText, AppCompatImageView dislikeImage, TextView dislikeText, ProgressBar likeProgressBar, ProgressBar dislikeProgress, int commentId) {

    }

    public class FeedbackPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public FeedbackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position+"";
        }
    }
}
