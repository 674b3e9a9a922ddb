/*
 * Handles the reply to fetchBlog's request for the activity it was built with. On success it
 * decrypts the body with the per-request session key, parses it into BlogDetailResponse and stores
 * it on the activity. It then either shows the blog or closes the screen with a message. HTTP
 * errors and network failures hide the progress views and report through AppUtils, and both paths
 * do nothing if the activity's progress frame is no longer attached.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.BlogDetailResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class BlogLoadCallback implements Callback<String> {
    final Context context;
    final CipherSession session;
    final String key;
    final BlogInfoActivity instance;
    final int id;

    BlogLoadCallback(BlogInfoActivity blogInfoActivity, Context _context, CipherSession _session, String sessionKey,int _id) {
        this.instance = blogInfoActivity;
        this.context = _context;
        this.session = _session;
        this.key = sessionKey;
        this.id=_id;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A null or detached frame means the screen is gone, so the reply is dropped without
        // touching its views.
        if (instance.progressFrame == null || !ViewCompat.isAttachedToWindow(instance.progressFrame))
            return;

        AppUtils.hideViews(context, instance.progressFrame, instance.progressSpinner);

        if (response.isSuccessful()) {
            String result = response.body();
            // Needed because fetchBlog left the session holding the fixed key it used to wrap the
            // session key.
            session.setKey(key);
            try {
                byte[] data = session.decrypt(result);
                // Failed decryption or decoding shows an error toast and returns, leaving the
                // activity open.
                result = new String(data, "utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            try {
                instance.blogResponse = AppUtils.createGson().fromJson(result, BlogDetailResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            // A null status counts as failure. The activity is finished and shows the server's
            // message if it is not blank, otherwise a generic load-problem text.
            if (instance.blogResponse.getStatus() != null && instance.blogResponse.getStatus()) {
                instance.showBlog(instance.blogResponse.getBlogDetail());
            } else {
                instance.finish();
                if (AppUtils.isNotBlank(instance.blogResponse.getMessage())) {
                    Toast.makeText(context, instance.blogResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, instance.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
                }
            }

        } else {
            // A non-success HTTP code is passed to AppUtils.handleApiError, then the screen
            // closes.
            AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
            instance.finish();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (instance.progressFrame == null || !ViewCompat.isAttachedToWindow(instance.progressFrame))
            return;

        AppUtils.hideViews(context, instance.progressFrame, instance.progressSpinner);

        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, instance.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
        // The retry listener receives this callback object.
        dialog.setRetryClick(new RetryClickListener(this));
        dialog.getDialog().show();
    }
}
