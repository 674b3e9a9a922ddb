/*
 * Loads the first page of challenges once, when the screen is created, and shows them in a
 * two-column grid. The request goes out through a fresh cipher session and key, and the same pair
 * decrypts the reply. An HTTP error, an unreadable reply or a failed status each end with a toast
 * instead of a list.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChallengeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.ChallengesResponse;
import com.evlerix.imi24.app.model.PageListRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

/** The shop's challenges as cards (ChallengeAdapter); a card opens ChallengeActivity for its challenge. */
public class ChallengesActivity extends StatusBarBaseActivity implements ChallengeAdapter.ChallengeListener {
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_properties);
        list = findViewById(R.id.ftp_rv_specification);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The session and key are made for this one request and kept final, so the callback can
        // decrypt the reply with the same pair.
        final CipherSession session = AppUtils.newSession();
        final String key = AppUtils.generateKey(this);
        PageListRequest request = new PageListRequest(settings);
        // Only page 1 is asked for; this screen loads no further pages.
        request.setPage(1);
        AppUtils.postRequest(this, session, key, request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(ChallengesActivity.this, response.code(), Boolean.FALSE);
                    return;
                }
                ChallengesResponse reply;
                try {
                    // The key must be set on the session before decrypt, because the reply is read
                    // with the key this request was sent with. A decrypt, charset or JSON failure
                    // lands in the catch below.
                    session.setKey(key);
                    reply = AppUtils.createGson().fromJson(new String(session.decrypt(response.body()), "utf-8"), ChallengesResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(ChallengesActivity.this);
                    return;
                }
                // A false status or a missing list shows the server's message when it has one, or
                // a generic error otherwise, and leaves the grid without an adapter.
                if (!reply.getStatus() || reply.getChallengesList() == null) {
                    if (AppUtils.isNotBlank(reply.getMessage())) {
                        Toast.makeText(ChallengesActivity.this, reply.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showErrorToast(ChallengesActivity.this);
                    }
                    return;
                }
                list.setAdapter(new ChallengeAdapter(ChallengesActivity.this, reply.getChallengesList(), ChallengesActivity.this));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ChallengesActivity.this, getString(R.string.plz_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
