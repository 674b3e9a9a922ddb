/*
 * Shows the products in one plan order. onCreate reads the plan id and name from the intent, finds
 * the views, starts the request, and only then sets the title and installs an empty
 * ProductPlanAdapter. loadPlanOrderProducts encrypts a PlanRequest with a freshly generated key,
 * encrypts that key with a shared key, and posts both through ApiClient. PlanOrderCallback later
 * fills the adapter and casts the current adapter to ProductPlanAdapter, so that cast assumes
 * setupProductList has run by the time the reply arrives.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.PlanRequest;
import com.evlerix.imi24.app.model.ProductListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.ProductPlanAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class ProductOfPlanOrderActivity extends StatusBarBaseActivity {

    /**
     * PlanOrderCallback casts this list's adapter to ProductPlanAdapter, so the adapter set in
     * setupProductList must stay that type.
     */
    ShimmerRecyclerView planList;
    LinearLayout emptyLayout;
    int planId;
    String planName;
    TextView planNameView;
    /**
     * Starts empty and is handed to the ProductPlanAdapter; PlanOrderCallback fills the list
     * through the adapter's clearItems and addItems.
     */
    private ArrayList<ProductListResponse.ProductRef> planItems = new ArrayList<>();

    /**
     * Builds and posts the encrypted request for planId. The callback receives the cipher session
     * and generated key so it can decrypt the reply with the same key.
     */
    final void loadPlanOrderProducts(Context context, int planId) {
        AppUtils.showViewWithClick(progressFrame);
        settings = AppUtils.getOrCreateSettings(context, settings);
        // If the cipher setup throws, the error is only printed and apiMethod stays the empty
        // string it starts as.
        String apiMethod = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_STRING_KEY");
            apiMethod = aesCipher.decrypt("veGRa6gdr5xOHCGq4g==\n");
            aesCipher.decrypt("rb/RaA==\n");
            aesCipher.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession cipherSession = new CipherSession(aesCipher);
        // A new key is generated for every call, so each request and its callback are paired by
        // that key.
        String generateKey = AppUtils.generateKey(context);
        PlanRequest planRequest = new PlanRequest(this.settings);
        planRequest.setPlanId(planId);
        String json = AppUtils.createGson().toJson(planRequest);
        // the payload is encrypted with the generated key, which is sent encrypted with the fixed key
        cipherSession.setKey(generateKey);
        // Flag 2 is Base64.NO_WRAP, so the encoded strings contain no line breaks.
        String b64 = Base64.encodeToString(cipherSession.encrypt(json), 2);
        // The session is left holding this shared key, which is why PlanOrderCallback sets the
        // generated key again before decrypting.
        cipherSession.setKey("YOUR_SHARED_KEY");
        String encodeToString = Base64.encodeToString(cipherSession.encrypt(generateKey), 2);
        // The order is fixed: the encrypted payload comes first and the wrapped key second.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(b64);
        arrayList.add(encodeToString);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(arrayList);
        AppUtils.createGson().toJson(apiRequest);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> apiResponseCall = apiClient.getService().postRequest(apiMethod, apiRequest);
        AppUtils.showViewWithClick(progressFrame);
        apiResponseCall.enqueue(new PlanOrderCallback(this, cipherSession, generateKey, context, planId));
    }

    private void showPlanTitle() {
        this.planNameView.setText(String.format(this.getString(R.string.courses_available_in), planName));
        setupProductList();
    }

    private void setupProductList() {
        this.planList.setItemAnimator(null);
        this.planList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.planList.setNestedScrollingEnabled(false);
        this.planList.setFocusable(false);
        this.planList.setAdapter(new ProductPlanAdapter(this, this.planItems));
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, planId stays 0 and planName stays null. With extras, a missing key
            // gives 0 or the empty string.
            this.planId = extras.getInt("q43", 0);
            this.planName = extras.getString("pq15", "");
        }
        this.planNameView = findViewById(R.id.opopa_tv_name_plan);
        this.planList = findViewById(R.id.opopa_rv_product_plan);
        this.emptyLayout = findViewById(R.id.opopa_ll_all_item);
        // The item layout stays hidden until a reply with a true status arrives.
        this.emptyLayout.setVisibility(View.GONE);
        // The request is sent here, before onCreate calls showPlanTitle and so before the adapter
        // is installed.
        loadPlanOrderProducts(this, this.planId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_of_plan_order);
        setupHomeToolbar(getString(R.string.my_order), Boolean.TRUE);
        init();
        showPlanTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
