/*
 * Shows a paginated list of participant posts for one challenge and lets a logged-in user like
 * them. onCreate reads the challenge id, description and name from the launching intent, binds the
 * views, and wires a pull-to-load list whose refresh and load-more callbacks call loadChallenges.
 * Each request turns a page or like request into JSON and encrypts it with a per-request key from
 * AppUtils.generateKey. That key is in turn encrypted with a fixed one, and both are posted as
 * Base64 strings through ApiClient. List replies go to ChallengeListCallback, which fills the
 * shared items list and advances page, while like replies are handled inline and update the tapped
 * row's views.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ChallengeProductAdapter;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.ChallengeParticipantRequest;
import com.evlerix.imi24.app.model.ChallengePageRequest;
import com.evlerix.imi24.app.model.LikeResponse;
import com.evlerix.imi24.app.model.Post;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;

import java.util.ArrayList;

/**
 * Implements ChallengeLikeListener so the adapter built in setupPullToLoad routes like taps to
 * onLikeClick.
 */
public class ChallengeActivity extends StatusBarBaseActivity implements ChallengeProductAdapter.ChallengeLikeListener {
    private Imi24ProgressPullLoad progressView;
    /**
     * Cleared by ChallengeListCallback when a page returns no participants and set back to true on
     * refresh; its negation is reported through hasLoadedAllItems.
     */
    boolean hasMore = true;
    /**
     * Set just before each request is enqueued and cleared in the response callbacks; the
     * pull-to-load view reads it through isLoading.
     */
    boolean loading = false;
    /**
     * Next page to request, starting at 1; ChallengeListCallback increments it after each
     * successful page and onRefresh resets it. A value of 1 also tells the callback to hide the
     * shimmer placeholder.
     */
    int page = 1;
    /**
     * Backing list handed to the adapter; ChallengeListCallback appends each page to it, and an
     * empty list at an empty page triggers the empty state.
     */
    ArrayList<Post> items;
    PullToLoadView pullToLoadView;
    /**
     * Stays 0 when the intent carries no "g5" extra.
     */
    private int challengeId = 0;
    private String description;
    TextView descriptionView;

    private String challengeName;
    private View mainView;
    TextView uploadButton;

    /**
     * Looks up views, so it must run after setContentView; reads the challenge id, description and
     * name from the extras "g5", "g6" and "g7".
     */
    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            challengeId = extras.getInt("g5",
                    0);
            description = extras.getString("g6",
                    "");
            challengeName = extras.getString("g7",
                    "");
        }
        // Any description that fails isNotBlank, including a missing one, is replaced with ""
        // before it is shown.
        if (!AppUtils.isNotBlank(description)) {
            description = "";
        }
        pullToLoadView = (PullToLoadView) findViewById(R.id.pullToLoadView);
        descriptionView = findViewById(R.id.asf_description_challange);
        progressView = findViewById(R.id.lec_all);
        uploadButton = findViewById(R.id.asf_btn_upload_image);
        // The progress view gets the list as its other view, so showContent, showEmptyState and
        // showConnectionError can switch between the list and the status panel.
        progressView.bindViews();
        progressView.setImi24OtherView(pullToLoadView);

        mainView = findViewById(R.id.cma_main);
        items = new ArrayList<>();
        descriptionView.setText(description);
        // Forwards the same challenge id and name under the same keys "g5" and "g7"; the
        // description is not passed on.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChallengeActivity.this,
                        UploadChallengingPhotosActivity.class);
                i.putExtra("g5", challengeId);
                i.putExtra("g7",
                        challengeName);
                startActivity(i);
            }
        });
    }

    /**
     * Requests the current page of participants for a challenge; called from onRefresh, onLoadMore
     * and ReloadClickListener. The reply is handled by ChallengeListCallback, which gets the
     * session and generated key so it can decrypt it.
     */
    final void loadChallenges(final Context context, int challengeId) {
        showContent();
        // Reuses the inherited settings field or creates it; the request object is built from it.
        settings = AppUtils.getOrCreateSettings(context, settings);
        String link = "";
        AesCipher cipher = null;
        // If creating the cipher or decrypting throws, the trace is printed, link keeps its
        // initial value and cipher may stay null.
        try {
            cipher = new AesCipher();
            cipher.setKey(
                    "2lQ42K6n6yd7jSK5");
            link = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The session's key is switched below, so the order matters: the payload is encrypted
        // under the generated key before the key is replaced with the fixed one.
        final CipherSession session = new CipherSession(cipher);
        final String uaEncrypted = AppUtils.generateKey(context);
        ChallengePageRequest request = new ChallengePageRequest(settings);
        request.setChallengeId(challengeId);
        request.setPage(page);
        String requestJson = AppUtils.createGson().toJson(request);
        // The payload is encrypted with the generated key, the generated key with a fixed one
        session.setKey(uaEncrypted);
        String s = Base64.encodeToString(session.encrypt(requestJson),
                Base64.NO_WRAP);
        // From here on the session holds the fixed key, which is why ChallengeListCallback sets it
        // back to the generated key before decrypting the reply.
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedKey = Base64.encodeToString(session.encrypt(uaEncrypted),
                Base64.NO_WRAP);
        // The data list keeps a fixed order: encrypted payload first, encrypted key second.
        ArrayList<String> requestList = new ArrayList<>();
        requestList.add(s);
        requestList.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(requestList);
        AppUtils.createGson().toJson(apiRequest);
        Call<String> call = (new ApiClient(AppUtils.getApiUrl())).getService().post(link,
                apiRequest);
        // ChallengeListCallback clears this only when the list is still attached to the window
        // when the reply arrives.
        loading = true;
        call.enqueue(new ChallengeListCallback(this, session,
                uaEncrypted, context, challengeId));
    }

    /**
     * Called at the start of every page load, so any earlier empty or error panel is replaced by
     * the list on a transparent background.
     */
    private void showContent() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }

    /**
     * The adapter is given the shared items list, and the shimmer placeholder is shown until
     * ChallengeListCallback hides it for the first page.
     */
    private void setupPullToLoad() {
        pullToLoadView.isLoadMoreEnabled(hasMore);
        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.setAdapter(new ChallengeProductAdapter(this,
                items, this));
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_challenge_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.showShimmerAdapter();
        recyclerView.setLayoutManager(layoutManager);
        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            // With a network connection it clears the adapter, resets page to 1 and hasMore to
            // true, and reloads from the first page. Without one it shows the error panel with a
            // retry button, shows a snackbar, and marks the pull complete after 300 ms.
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(ChallengeActivity.this)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((ChallengeProductAdapter) pullToLoadView
                            .getRecyclerView().getActualAdapter()).clear();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadChallenges(ChallengeActivity.this, challengeId);
                } else {
                    showConnectionError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(ChallengeActivity.this,
                            getString(R.string.error_in_connection),
                            -1);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 300L);
                }
            }

            // Becomes true once an empty page has cleared hasMore, which ends load-more requests.
            @Override
            public boolean hasLoadedAllItems() {
                return !hasMore;
            }

            @Override
            public void onLoadMore() {
                // Requests whatever page the field holds, which ChallengeListCallback has already
                // advanced past the last loaded page.
                loadChallenges(ChallengeActivity.this, challengeId);
            }
        });
    }

    /**
     * Reached from ChallengeListCallback when an empty page arrives and nothing has loaded yet;
     * shows only a title, with the animation and button hidden.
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
     * The listener becomes the panel button's click handler; both callers pass one that restarts
     * loading through initLoad.
     */
    private void showConnectionError(View.OnClickListener onClickListener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.getImi24Button().setVisibility(View.VISIBLE);
        progressView.getImi24Button().setOnClickListener(onClickListener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

    /**
     * Toggles the like on one participant post and updates that row's icon and count. It uses the
     * same two-layer encryption as loadChallenges. While the request runs, the icon shrinks to
     * zero and the progress view grows; both callbacks reverse this.
     */
    private void toggleLike(final Context context, final AppCompatImageView likeIv,
                            final TextView likesCountTv, final ProgressBar likeProgressView,
                            int challengeParticipantId) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        String link = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey(
                    "2lQ42K6n6yd7jSK5");
            // Decoded values unused
            cipher.decrypt("");
            cipher.decrypt("");
            link = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(cipher);
        final String uaEncrypted = AppUtils.generateKey(context);
        ChallengeParticipantRequest request = new ChallengeParticipantRequest(settings);
        // Uses the activity's challengeId field rather than a parameter, so the like is sent for
        // the challenge this screen was opened with.
        request.setChallengeId(challengeId);
        request.setChallengeParticipantId(challengeParticipantId);
        String requestJson = AppUtils.createGson().toJson(request);

        session.setKey(uaEncrypted);
        String s = Base64.encodeToString(session.encrypt(requestJson),
                Base64.NO_WRAP);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedKey = Base64.encodeToString(session.encrypt(uaEncrypted),
                Base64.NO_WRAP);
        ArrayList<String> requestList = new ArrayList<>();
        requestList.add(s);
        requestList.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(requestList);
        AppUtils.createGson().toJson(apiRequest);
        likeIv.animate()
                .scaleX(0).scaleY(0).start();
        likeProgressView.animate().scaleX(1).scaleY(1).start();
        Call<String> call = (new ApiClient(AppUtils.getApiUrl())).getService().
                post(link, apiRequest);
        loading = true;
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loading = false;
                // If the progress view is no longer in a window, the whole reply is dropped,
                // including error handling.
                if (ViewCompat.isAttachedToWindow(likeProgressView)) {
                    likeProgressView.animate().scaleX(0).scaleY(0).start();
                    likeIv.animate().scaleX(1).scaleY(1).start();
                    if (response.isSuccessful()) {
                        String body = response.body();
                        // The key must be reset because encrypting the generated key left the
                        // session on the fixed key.
                        session.setKey(uaEncrypted);
                        // If decryption throws, body stays as received and parsing is still
                        // attempted on it.
                        try {
                            body = new String(session.decrypt(body),
                                    "utf-8");
                        } catch (Exception e) {
                        }
                        LikeResponse likeResponse;
                        try {
                            likeResponse = AppUtils.createGson().fromJson(body,
                                            LikeResponse.class);
                        } catch (Exception e) {
                            AppUtils.showErrorToast(context);
                            return;
                        }
                        // On success the count is shown through normalizeDigitsWithContext and the
                        // icon follows the liked flag. Otherwise the server's message is toasted,
                        // or a generic error if the message is blank.
                        if (likeResponse.getStatus()) {
                            likesCountTv.setText(AppUtils.normalizeDigitsWithContext(
                                    likeResponse.getCount(),
                                    ChallengeActivity.this));
                            if (likeResponse.getLiked()) {
                                likeIv.setImageResource(R.drawable.ic_like_active);
                            } else {
                                likeIv.setImageResource(R.drawable.ic_like_deactive);
                            }
                        } else {
                            if (AppUtils.isNotBlank(likeResponse.getMessage())) {
                                Toast.makeText(context,
                                        likeResponse.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                AppUtils.showErrorToast(context);
                            }
                        }
                    } else {
                        // A non-2xx status code is handed to the shared API error handler, and the
                        // row keeps its previous icon and count.
                        AppUtils.handleApiError(context,
                                response.code(), Boolean.FALSE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loading = false;
                if (ViewCompat.isAttachedToWindow(likeProgressView)) {
                    likeProgressView.animate().scaleX(0).scaleY(0).start();
                    likeIv.animate().scaleX(1).scaleY(1).start();
                    Toast.makeText(context, getString(R.string.plz_try_again)
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The layout must be set before init and setupPullToLoad look up views; the first page is not
     * loaded here but in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_product);
        setupHomeToolbar(getString(R.string.app_name), Boolean.FALSE);
        init();
        setupPullToLoad();
    }

    /**
     * Starts a load through initLoad on every resume while online; offline it shows the error
     * panel, whose button retries.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
    }

    /**
     * Only a logged-in user's tap sends a like, with the post id as the participant id. Otherwise
     * a dialog offers login; its confirm button opens LoginOrRegisterActivity and dismisses the
     * dialog.
     */
    @Override
    public void onLikeClick(AppCompatImageView likeIv, TextView likesCountTv,
                            ProgressBar likeProgressView, int position, Post post) {
        settings = AppUtils.getOrCreateSettings(this, settings);
        if (AppUtils.isLoggedIn(settings)) {
            toggleLike(this, likeIv, likesCountTv, likeProgressView, post.getId());
        } else {
            final AppUtils.TextDialog textDialog = new AppUtils.TextDialog(this,
                    R.layout.dialog_vert_title_text_btn, "",
                    getString(R.string.you_are_not_login),
                    getString(R.string.register_or_login),
                    true);
            textDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ChallengeActivity.this,
                            LoginOrRegisterActivity.class);
                    startActivity(i);
                    if (textDialog.dialog!=null) textDialog.dialog.dismiss();
                }
            });
        }
    }
}
