/*
 * Shows the signed-in user's messages as a paged pull-to-load list. If no user is signed in, it
 * shows a login prompt instead. Each page request is serialized to JSON and encrypted with a fresh
 * per-call key, and that key is sent encrypted under a fixed key. The reply is decrypted with the
 * same per-call key, parsed, and appended to the static messages list that the adapter is bound
 * to. The fields page, hasMore and loading hold the paging state that the pull callback reads.
 * onPause and onResume reset that state, and onResume reloads from page one unless a request is
 * still in flight. The empty, error and login states are drawn through progressPullLoad in place
 * of the list.
 */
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
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import app.adapter.MessageAdapter;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.NotifyResponse2;
import com.evlerix.imi24.app.model.PageRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class MessageActivity extends StatusBarBaseActivity implements MessageAdapter.OnMessageClickListener {
    public TextView descriptionView;
    /**
     * Set to false when a successful response carries an empty page, which makes hasLoadedAllItems
     * stop further load-more calls. Refresh, onPause and onResume set it back to true.
     */
    public boolean hasMore = true;
    public PullToLoadView pullToLoadView;
    public View frameProgress;
    public Imi24ProgressPullLoad progressPullLoad;
    String messageText;
    String noMessageText;
    /**
     * Static, so loaded items outlive a single instance of the activity, and init only replaces
     * the list when it is null or empty. The adapter is built on this same list, so appending here
     * and calling notifyDataSetChanged is what puts new rows on screen.
     */
    public static ArrayList<Banner> messages;
    public View rootView;
    /**
     * Set to true just before a request is enqueued, and back to false in the callback only while
     * the list view is still attached. isLoading returns it to block overlapping loads, and
     * onResume skips its reload while it is true.
     */
    public boolean loading = false;
    /**
     * The next page to request, starting at 1. It goes up after every successful response,
     * including an empty one, and a failure leaves it unchanged. Page 1 also marks the first load,
     * which is when the shimmer placeholder gets hidden.
     */
    public int page = 1;

    /**
     * A signed-in user gets the next page fetched and appended. Anyone else gets the login prompt,
     * whose button opens the login screen with request code 1007, and onActivityResult handles the
     * result.
     */
    final void loadMessages(final Context context) {
        if (AppUtils.isLoggedIn(AppUtils.getOrCreateSettings(context, settings))) {
            showContent();
            settings = AppUtils.getOrCreateSettings(context, settings);

            AesCipher aesCipher = null;
            String Url = "";
            // If any decryption step throws, the exception is only printed and Url keeps its empty
            // default.
            try {
                aesCipher = new AesCipher();
                aesCipher.setKey("2lQ42K6n6yd7jSK5");
                aesCipher.decrypt("vqPbfg==\n");
                aesCipher.decrypt("5A==\n");
                Url = aesCipher.decrypt("pb/KZasQs4dSOA==\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            final CipherSession cipherSession = new CipherSession(aesCipher);
            // A new key is generated on every call and kept in a final local, because the response
            // callback needs it to decrypt the reply.
            final String secretKey = AppUtils.generateKey(context);

            PageRequest pageRequest = new PageRequest(settings);
            pageRequest.setPage(page);

            // the request is encrypted with a generated key, which is sent encrypted with the fixed key
            String baseString = AppUtils.createGson().toJson(pageRequest);
            cipherSession.setKey(secretKey);
            String base64Value = Base64.encodeToString(cipherSession.encrypt(baseString), Base64.NO_WRAP);
            // After this line the session is left holding the fixed key, which is why onResponse
            // switches it back to secretKey before decrypting.
            cipherSession.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
            String base64Key = Base64.encodeToString(cipherSession.encrypt(secretKey), Base64.NO_WRAP);
            ArrayList<String> datas = new ArrayList<>();

            // The list order is the encrypted payload first, then the encrypted key.
            datas.add(base64Value);
            datas.add(base64Key);
            ApiRequest apiRequest = new ApiRequest(context);
            apiRequest.setData(datas);


            AppUtils.createGson().toJson(apiRequest);
            Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(Url, apiRequest);
            // Set before enqueueing, so the pull callback sees a load in progress even before any
            // response arrives.
            loading = true;
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // When the list view is no longer attached, the response is dropped entirely,
                    // including the reset of loading.
                    if (pullToLoadView != null && ViewCompat.isAttachedToWindow(pullToLoadView)) {
                        loading = false;
                        // The pull indicator is completed 300 ms later, posted through a Handler,
                        // while the body is processed right away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToLoadView.setComplete();
                            }
                        }, 300);

                        if (response.isSuccessful()) {
                            String responseString = response.body();
                            // The reply is encrypted with the same per-call key that went out with
                            // the request.
                            cipherSession.setKey(secretKey);
                            try {
                                // A failure at this step stops processing, so messages and page
                                // stay untouched.
                                responseString = new String(cipherSession.decrypt(responseString), "utf-8");
                            } catch (Exception exception) {
                                // an undecryptable body is reported as an error
                                AppUtils.showErrorToast(context);
                                return;
                            }
                            NotifyResponse2 notifyResponse;

                            try {
                                notifyResponse = AppUtils.createGson().fromJson(responseString, NotifyResponse2.class);
                            } catch (Exception exception) {
                                AppUtils.showErrorToast(context);
                                return;
                            }

                            // The status is a Boolean object, so it is checked for null before
                            // unboxing. A null or false status falls to the else branch.
                            if (notifyResponse != null && notifyResponse.getStatus() != null && notifyResponse.getStatus()) {
                                // An empty page ends paging, but the empty state appears only when
                                // nothing was loaded before. For example, page 1 with 0 items and
                                // an empty list gives hasMore false and the empty state. Page 3
                                // with 0 items gives hasMore false and keeps the existing rows.
                                if (notifyResponse.getNotifications() != null && notifyResponse.getNotifications().size() == 0) {
                                    hasMore = false;
                                    if (messages.size() == 0) {
                                        showEmptyState();
                                    }
                                }
                                messages.addAll(notifyResponse.getNotifications());
                                if (page == 1) {
                                    pullToLoadView.getRecyclerView().hideShimmerAdapter();
                                }
                                pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                                page++;
                            } else {
                                // A message from the server is shown as a toast when it is not
                                // blank. Otherwise the HTTP code goes to the shared API error
                                // handler.
                                if (notifyResponse != null && AppUtils.isNotBlank(notifyResponse.getMessage())) {
                                    Toast.makeText(context, notifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    AppUtils.handleApiError(context, response.code(), true);
                                }
                            }
                        } else {
                            // For a non-2xx reply, the first page still hides the shimmer so the
                            // placeholder does not stay up. A 404 also clears the stored user
                            // data.
                            if (page == 1) {
                                pullToLoadView.getRecyclerView().hideShimmerAdapter();
                            }
                            if (response.code() == 404) {
                                AppUtils.clearUserData(AppUtils.getOrCreateSettings(context, settings));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Because page was not incremented, retrying from the no-connection dialog
                    // requests the same page again. For example, a failure while loading page 3
                    // retries page 3.
                    if (pullToLoadView != null && ViewCompat.isAttachedToWindow(pullToLoadView)) {
                        loading = false;
                        pullToLoadView.setComplete();
                        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, true);
                        noConnectionDialog.setRetryClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMessages(context);
                                noConnectionDialog.getDialog().dismiss();
                            }
                        });
                    }
                }
            });
        } else {
            showLoginPrompt(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    startActivityForResult(intent, 1007);
                }
            });
        }
    }

    /**
     * Clears the state background and makes progressPullLoad show the list view registered in
     * init.
     */
    private void showContent() {
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    /**
     * Hides the shimmer and fills progressPullLoad with the login title, text, animation and a red
     * button bound to the listener.
     */
    private void showLoginPrompt(View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.need_login_or_register));
        progressPullLoad.setImi24Text(getString(R.string.not_permission, getString(R.string.message)));
        progressPullLoad.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f7");
        progressPullLoad.getImi24Button().setText(getString(R.string.register_or_login));
        progressPullLoad.setButtonOnClick(listener);
        progressPullLoad.getImi24Button().setBackgroundResource(R.drawable.bg_error_btn_red);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    /**
     * The stored description is rendered as HTML, using compact mode on API 24 and above and the
     * legacy call below that. A blank description hides the view. The method then binds the
     * adapter to the static list, wires the pull callback, and starts the first load only when the
     * network is up and no messages are held yet.
     */
    private void setupList() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (AppUtils.isNotBlank(messageText)) {
                descriptionView.setText(Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT));
            } else descriptionView.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNotBlank(messageText)) {
                descriptionView.setText(Html.fromHtml(messageText));
            } else descriptionView.setVisibility(View.GONE);
        }
        pullToLoadView.isLoadMoreEnabled(hasMore);
        ShimmerRecyclerView shimmerRecyclerView = pullToLoadView.getRecyclerView();
        shimmerRecyclerView.setAdapter(new MessageAdapter(MessageActivity.this, messages, MessageActivity.this));
        shimmerRecyclerView.setDemoLayoutReference(R.layout.layout_shimmer_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shimmerRecyclerView.setHasFixedSize(false);
        shimmerRecyclerView.setLayoutManager(layoutManager);
        // This callback connects the pull widget to this activity's paging state. Refresh restarts
        // at page 1, and load-more just requests the current page value.
        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // While online, the adapter is cleared and the shimmer is shown before page is
                // reset and page 1 is requested. While offline, the error state appears with a
                // retry button, and the pull indicator is completed after 300 ms.
                if (AppUtils.isNetworkAvailable(MessageActivity.this)) {
                    hasMore = true;
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((MessageAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadMessages(MessageActivity.this);
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(MessageActivity.this, getString(R.string.error_in_connection), -1);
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
                loadMessages(MessageActivity.this);
            }
        });
        if (AppUtils.isNetworkAvailable(MessageActivity.this)) {
            // When messages already holds items from an earlier instance, no initial load starts
            // here.
            if (!AppUtils.isNotEmpty(messages)) {
                pullToLoadView.initLoad();
            }
        } else {
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pullToLoadView.initLoad();
                }
            });
        }
    }

    /**
     * A non-blank stored no-message text is used as the title, and the string resource is the
     * fallback. The button is hidden, so this state offers no action.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        if (AppUtils.isNotBlank(noMessageText)) {
            progressPullLoad.setImi24Title(noMessageText);
        } else {
            progressPullLoad.setImi24Title(getString(R.string.have_not_eny_message_title));
        }
        progressPullLoad.setImi24Text(getString(R.string.have_not_eny_message_text));
        progressPullLoad.setImi24Image(R.drawable.ic_mail);
        progressPullLoad.getImi24Button().setVisibility(View.GONE);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    /**
     * Unlike the login prompt, this keeps whatever visibility and text the button already has and
     * only replaces its click listener.
     */
    private void showErrorState(View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.setButtonOnClick(listener);
        rootView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressPullLoad.showProgress();
    }

    /**
     * Stored texts and settings are read first. The messages list is created only when empty, and
     * the views are bound before setupList runs. progressPullLoad must have its views bound and
     * the list registered as its other view before setupList, because setupList can already show
     * the error state through it.
     */
    private void init() {
        messageText = AppUtils.getStoredValue(AppUtils.StringKey.MESSAGE.getString(), this);
        noMessageText = AppUtils.getStoredValue(AppUtils.StringKey.NO_MESSAGE.getString(), this);
        settings = AppUtils.getOrCreateSettings(this, settings);

        if (!AppUtils.isNotEmpty(messages)) {
            messages = new ArrayList<>();
        }

        pullToLoadView = (PullToLoadView) findViewById(R.id.pullToLoadView);

        progressPullLoad = (Imi24ProgressPullLoad) findViewById(R.id.lec_all);
        rootView = findViewById(R.id.mea_view_main);
        descriptionView = (TextView) findViewById(R.id.fm_tv_description);

        frameProgress = findViewById(R.id.frame_progress);
        AppUtils.hideAndCheckShown(frameProgress);
        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullToLoadView);
        setupList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying data from the login screen opened with code 1007
        // triggers a load, and only when the list is empty.
        if (requestCode == 1007 && data != null && resultCode == RESULT_OK) {
            if (AppUtils.isNetworkAvailable(this)) {
                if (!AppUtils.isNotEmpty(messages)) {
                    pullToLoadView.initLoad();
                }
            } else {
                showErrorState(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullToLoadView.initLoad();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init();
        setupHomeToolbar(getString(R.string.message), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets paging so the next load starts again from page 1.
        hasMore = true;
        page = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasMore = true;
        // A running request is left alone. Otherwise the adapter is cleared and page 1 is reloaded
        // on every resume.
        if (!loading) {
            pullToLoadView.getRecyclerView().showShimmerAdapter();
            ((MessageAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
            pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            page = 1;
            loadMessages(MessageActivity.this);
        }

        // The badge held statically by MainActivity is shown when it exists.
        com.ashokvarma.bottomnavigation.TextBadgeItem cartBadgeItem = MainActivity.cartBadgeItem;
        if (cartBadgeItem != null) {
            cartBadgeItem.show(true);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The item's click-type string picks the navigation action, and the item's value and the
        // item itself are passed on to the shared navigation handler.
        AppUtils.ClickAction action = AppUtils.ClickAction.NONE.setStrType(messages.get(position).getTypeClick());
        AppUtils.handleNavigation(v.getContext(), messages.get(position).getValue(), action, messages.get(position), MessageActivity.this, frameProgress);
    }
}
