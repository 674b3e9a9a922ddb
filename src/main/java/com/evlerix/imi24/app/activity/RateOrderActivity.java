package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ExpandableRatingAdapter;

import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CancelRequest;
import com.evlerix.imi24.app.model.CommentRequest;
import com.evlerix.imi24.app.model.OrderItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import retrofit2.Call;

public class RateOrderActivity extends StatusBarBaseActivity {

    RecyclerView recyclerView;
    private View sendButton;
    private View actionBar;
    FrameLayout frameProgress;
    public ProgressBar progressSpinner;
    ArrayList<OrderItem> items;
    private int orderId = 0;

    final void submitComment(Context context) {
        if (!AppUtils.isNotEmpty(items)) {
            return;
        }
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, frameProgress, progressSpinner);
        String key = "";
        crypto.CipherSession session;
        crypto.AesCipher cipher = null;
        try {
            cipher = new crypto.AesCipher();
            cipher.setKey("YOUR_STRING_KEY");
            key = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        session = new crypto.CipherSession(cipher);

        String randomKey = AppUtils.generateKey(context);
        ArrayList<OrderItem> tmp = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getRate() != 0) {
                tmp.add(items.get(i));
            }
        }
        CommentRequest request = new CommentRequest(settings);
        request.setComment(tmp);
        String jsonUnEnc = AppUtils.createNullSafeGson().toJson(request);
        // The payload is encrypted with a per-request key, which is itself encrypted with the transport key
        session.setKey(randomKey);
        byte[] encodedData = session.encrypt(jsonUnEnc);
        String data = Base64.encodeToString(encodedData, Base64.NO_WRAP);
        session.setKey("YOUR_TRANSPORT_KEY");
        byte[] en = session.encrypt(randomKey);
        String t = Base64.encodeToString(en, Base64.NO_WRAP);
        ArrayList<String> response = new ArrayList<>();
        response.add(data);
        response.add(t);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(response);
        AppUtils.createGson().toJson(apiRequest);
        Call<String> call = new api.ApiClient(AppUtils.getApiUrl()).getService().post(key, apiRequest);
        call.enqueue(new SubmitCallback(this, context, session, randomKey));
    }

    final void loadOrderItems(Context context, int position) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, frameProgress, progressSpinner);
        String key = "";
        crypto.CipherSession session;
        crypto.AesCipher cipher = null;
        try {
            cipher = new crypto.AesCipher();
            cipher.setKey("YOUR_STRING_KEY");
            key = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        session = new crypto.CipherSession(cipher);

        String randomKey = AppUtils.generateKey(context);
        CancelRequest request = new CancelRequest(settings);
        request.setOrderId(orderId);
        String jsonUnEnc = AppUtils.createGson().toJson(request);
        session.setKey(randomKey);
        byte[] encodedData = session.encrypt(jsonUnEnc);
        String data = Base64.encodeToString(encodedData, Base64.NO_WRAP);
        session.setKey("YOUR_TRANSPORT_KEY");
        byte[] en = session.encrypt(randomKey);
        String t = Base64.encodeToString(en, Base64.NO_WRAP);
        ArrayList<String> response = new ArrayList<>();
        response.add(data);
        response.add(t);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(response);
        Call<String> call = new api.ApiClient(AppUtils.getApiUrl()).getService().post(key, apiRequest);
        call.enqueue(new ItemsCallback(this, context, session, randomKey, position));
    }

    private void init() {
        setupHomeToolbar(getString(R.string.your_comment_on_order), Boolean.TRUE);
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.roa_recycle_view_expandable);
        actionBar = findViewById(R.id.action_bar_all_status_app);
        frameProgress = (FrameLayout) findViewById(R.id.frame_progress);
        progressSpinner = (ProgressBar) findViewById(R.id.progress);
        actionBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ExpandableRatingAdapter(this, items));
        sendButton = findViewById(R.id.roa_btn_send_comment);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean hasOne = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getRate() != 0) {
                        hasOne = true;
                    }
                }
                if (hasOne) {
                    submitComment(v.getContext());
                } else {
                    Toast.makeText(RateOrderActivity.this, getString(R.string.plz_submit_comment), Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (AppUtils.isNotEmpty(items)) {
            AppUtils.hideViews(this, frameProgress, progressSpinner);
        } else {
            loadOrderItems(this, orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_order);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getInt("do0", 0);
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBar.setVisibility(View.GONE);
        actionBar.post(new Runnable() {
            @Override
            public void run() {
                actionBar.setVisibility(View.GONE);
            }
        });
    }
}
