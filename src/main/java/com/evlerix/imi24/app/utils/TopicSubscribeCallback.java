/*
 * Handles the encrypted reply to a notification-setting change and keeps the Firebase topic
 * subscription in line with it. On an HTTP success it dismisses the progress dialog and decrypts
 * and parses a NotifyResponse. It then stores the server's notify status in settings under q39 and
 * subscribes to or unsubscribes from the app's topic according to the requested flag. Server and
 * HTTP errors show a toast or go to AppUtils.handleApiError. A network failure shows a
 * no-connection dialog whose retry re-runs AppUtils.syncUserStatus.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evlerix.imi24.app.model.NotifyResponse;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class TopicSubscribeCallback implements Callback<String> {
    final Context context;
    final SecurePreferences prefs;
    final CipherSession session;
    final Boolean subscribe;
    final String key;
    final AppUtils.ProgressDialog progressDialog;

    TopicSubscribeCallback(AppUtils.ProgressDialog progressDialog,CipherSession session, String key, Context context, SecurePreferences prefs, Boolean subscribe) {
        this.progressDialog = progressDialog;
        this.session =session;
        this.key = key;
        this.context = context;
        this.prefs = prefs;
        this.subscribe = subscribe;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The dialog is dismissed on both HTTP branches before any parsing, so a decrypt or
            // parse error shows only a toast.
            progressDialog.dialog.dismiss();
            String body = response.body();
            session.setKey(key);
            try {
                body =new String(session.decrypt(body),"utf-8");
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }


            NotifyResponse model;
            try {
                model = AppUtils.createGson().fromJson(body, NotifyResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }

            // A null status counts as failure. On success, q39 holds what the server reports,
            // while the topic action follows the subscribe flag that was passed in, so the two can
            // differ.
            if (model.getStatus() != null && model.getStatus()) {
                prefs.putSecureString(SecurePreferences.PrefScope.SETTING, "q39", Boolean.toString(model.getNotifyStatus()));
                if (subscribe) {
                    FirebaseMessaging.getInstance().subscribeToTopic(context.getString(R.string.topic));
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(context.getString(R.string.topic));
                }
            } else {
                if (AppUtils.isNotBlank(model.getMessage())) {
                    Toast.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.problem_in_load), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            progressDialog.dialog.dismiss();
            AppUtils.handleApiError(context, response.code(),Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        AppUtils.NoConnectionDialog noConnDialog = new AppUtils.NoConnectionDialog(context,
                context.getString(R.string.no_connection_to_net),
                true, false, Boolean.TRUE);
        noConnDialog.setRetryClick(new RetrySubscribeListener(this));
        noConnDialog.getDialog().show();
    }
}
