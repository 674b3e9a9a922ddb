/*
 * Handles the reply to one page request from ChallengeActivity.loadChallenges, working directly on
 * the activity's package-visible paging fields. On success it decrypts the body with the
 * per-request key, parses it as a ConversationResponse, appends the participants to the activity's
 * items, refreshes the adapter and increments page. On a network failure it opens a no-connection
 * dialog whose retry button repeats the request through ReloadClickListener. Replies that arrive
 * after the list has left the window are ignored.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.ConversationResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class ChallengeListCallback implements Callback<String> {
    final ChallengeActivity activity;
    final CipherSession session;
    final String generatedKey;
    final Context context;
    final int challengeId;

    ChallengeListCallback(ChallengeActivity activity, CipherSession session,
                          String generatedKey, Context context, int challengeId) {
        this.activity = activity;
        this.session = session;
        this.generatedKey = generatedKey;
        this.context = context;
        this.challengeId = challengeId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (this.activity.pullToLoadView != null
                && ViewCompat.isAttachedToWindow(this.activity.pullToLoadView)) {
            this.activity.loading = false;
            this.activity.pullToLoadView.setComplete();
            if (response.isSuccessful()) {
                String body = response.body();
                // The session was left on the fixed key after the request was encrypted, so it is
                // switched back before decrypting.
                this.session.setKey(generatedKey);
                try {
                    body = new String(this.session.decrypt(body),
                            "utf-8");
                } catch (Exception e) {
                }
                // Only the first page replaces the shimmer placeholder; later pages add to rows
                // already shown.
                if (this.activity.page == 1) {
                    this.activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                }
                ConversationResponse conversationResponse;
                try {
                    conversationResponse = AppUtils.createGson().fromJson(body,
                                    ConversationResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(this.context);
                    return;
                }

                // Error replies return before page is incremented, so the next load asks for the
                // same page again.
                if (conversationResponse.getStatus() == null || !conversationResponse.
                        getStatus()) {
                    if (AppUtils.isNotBlank(
                            conversationResponse.getMessage())) {
                        Toast.makeText(this.context,
                                conversationResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showErrorToast(this.context);
                    }
                    return;
                }

                // An empty page ends paging, since hasMore false makes hasLoadedAllItems true. The
                // empty state appears only if no earlier page added rows. The empty list still
                // passes through addAll and page++.
                if (conversationResponse.getParticipants().size() == 0) {
                    activity.hasMore = false;
                    if (activity.items.size() == 0) {
                        activity.showEmptyState();
                    }
                }
                activity.items.addAll(conversationResponse.getParticipants());
                this.activity.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                this.activity.page++;
            } else {
                if (this.activity.page == 1) {
                    this.activity.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                }
                // A non-2xx status code leaves page unchanged and goes to the shared API error
                // handler.
                AppUtils.handleApiError(this.context, response.code(), Boolean.FALSE);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.pullToLoadView != null
                && ViewCompat.isAttachedToWindow(this.activity.pullToLoadView)) {
            this.activity.loading = false;
            this.activity.pullToLoadView.setComplete();
            AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(this.context,
                    this.activity.getString(R.string.no_connection_to_net), true, false, true);
            noConnectionDialog.setRetryClick(new ReloadClickListener(this, noConnectionDialog));
        }
    }
}
