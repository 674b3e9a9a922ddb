/*
 * Loads a server list page by page. loadPages stores the list and reply type, sets the adapter,
 * loads the first page and adds a scroll listener that asks for the next page once the list can't
 * scroll further down. loadPage sends pageRequest() with a new cipher session and key, then reads
 * the reply with that same pair into replyType. Subclasses build the request for the current page,
 * show each reply and give its message. The loading flag keeps scrolling from sending a second
 * request while one is pending.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list the server hands out page by page: the first page loads at once, the next one when the
 * list is scrolled to its end, until a page comes empty.
 */
public abstract class PagedListActivity<T> extends StatusBarBaseActivity {
    /**
     * Each callback checks this list first, so replies that arrive after the screen has left the
     * window are dropped.
     */
    RecyclerView pagedList;
    /**
     * The class that readReply turns the reply body into.
     */
    Class<T> replyType;
    /**
     * The page pageRequest() should ask for. It starts at 1 and moves on only after showPage
     * accepts a reply.
     */
    int page = 1;
    /**
     * loading is true from sending a request until its answer or failure arrives; the scroll
     * listener skips while it is set.
     */
    boolean loading = false, hasMore = true;

    /** The request for {@link #page}. */
    abstract Object pageRequest();

    /** Shows a page of the reply; false when the reply holds none. */
    abstract boolean showPage(T reply);

    /**
     * Text shown as a toast when showPage returns false; when it is blank, the generic API error
     * handling runs instead.
     */
    abstract String message(T reply);

    /**
     * Sets pagedList and replyType before the first load, because both callbacks read them.
     */
    final void loadPages(RecyclerView list, RecyclerView.Adapter<?> adapter, Class<T> type) {
        pagedList = list;
        replyType = type;
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom; for example, after page 1 was
                // shown, page is 2, so the request built here asks for page 2.
                if (!loading && hasMore && !recyclerView.canScrollVertically(1))
                    loadPage(PagedListActivity.this);
            }
        });
        loadPage(this);
    }

    final void loadPage(final Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, progressFrame, progressBar);
        final CipherSession session = AppUtils.newSession();
        final String key = AppUtils.generateKey(context);
        // Set before enqueueing so that scrolls during the request are ignored.
        loading = true;
        AppUtils.postRequest(context, session, key, pageRequest()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!ViewCompat.isAttachedToWindow(pagedList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                    return;
                }
                T reply;
                try {
                    // Decoded with the same session and key this request was sent with; any
                    // failure shows an error toast and leaves page unchanged.
                    reply = AppUtils.readReply(session, key, response.body(), replyType);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // Only a shown page advances the counter, so a failed or empty reply makes the
                // next load ask for the same page again.
                if (showPage(reply)) {
                    page++;
                } else if (AppUtils.isNotBlank(message(reply))) {
                    Toast.makeText(context, message(reply), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!ViewCompat.isAttachedToWindow(pagedList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                dialog.setRetryClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the same page number, since page was not advanced on failure.
                        loadPage(context);
                        dialog.getDialog().dismiss();
                    }
                });
            }
        });
    }
}
