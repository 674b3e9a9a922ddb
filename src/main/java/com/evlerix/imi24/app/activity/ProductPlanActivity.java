/*
 * Lists the plans for one product. init reads the product (as a SearchResponse), price and
 * quantity from the intent, then loadPlans posts an encrypted ProductRequest for that product's
 * id. PlanCallback stores the returned plans in planList and calls setupPlanAdapter, which builds
 * a PlanAdapter from the plans, product, price and quantity. When a request with code 1002
 * returns, the product's cart quantity is read from the local database into the product. A true
 * static finishOnResume closes the screen on its next resume.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.ProductGroup;
import com.evlerix.imi24.app.model.ProductRequest;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import app.adapter.PlanAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class ProductPlanActivity extends StatusBarBaseActivity {

    /**
     * Static, so it is shared by all instances. onCreate clears it, and onResume clears it when it
     * acts on it.
     */
    public static Boolean finishOnResume = Boolean.FALSE;
    private ShoppingCartDatabaseHelper dbHelper;
    private RecyclerView planRecyclerView;
    View frameProgress;
    public double price;
    public int quantity;
    /**
     * Comes from the intent. loadPlans and onActivityResult call plan.getProducts(), so plan must
     * be set.
     */
    SearchResponse plan;
    /**
     * Replaced by PlanCallback with the server's plans before setupPlanAdapter runs.
     */
    ArrayList<ProductGroup> planList = new ArrayList<>();

    /**
     * A new PlanAdapter is built on each call from the current planList, plan, price and quantity,
     * so these must be set first.
     */
    final void setupPlanAdapter() {
        this.planRecyclerView.setAdapter(new PlanAdapter(this, this.planList, this.plan, this.price, this.quantity));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.planRecyclerView.setHasFixedSize(true);
        this.planRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requests the plans for plan.getProducts().getProductId(); plan must have been set by init,
     * otherwise this throws.
     */
    final void loadPlans(Context context) {
        this.settings = AppUtils.getOrCreateSettings(context, this.settings);
        AppUtils.showLoading(context, this.frameProgress, this.progressBar);
        // If the cipher setup throws, the error is only printed and apiMethod stays empty.
        String apiMethod = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_STRING_KEY");
            aesCipher.decrypt("rb/RaA==\n");
            aesCipher.decrypt("5A==\n");
            apiMethod = aesCipher.decrypt("rLXKXKEIkZ0=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession cipherSession = new CipherSession(aesCipher);
        // A fresh key for this request only; PlanCallback receives it to decrypt the reply.
        String generateKey = AppUtils.generateKey(context);
        ProductRequest productRequest = new ProductRequest(this.settings);
        productRequest.setProductId(this.plan.getProducts().getProductId());
        String json = AppUtils.createGson().toJson(productRequest);
        // the payload is encrypted with the generated key, which is sent encrypted with the fixed key
        cipherSession.setKey(generateKey);
        // Flag 2 is Base64.NO_WRAP, so the encoded strings contain no line breaks.
        String b64 = Base64.encodeToString(cipherSession.encrypt(json), 2);
        // The session is left holding this shared key, which is why PlanCallback sets the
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
        apiClient.getService().postRequest(apiMethod, apiRequest).enqueue(new PlanCallback(this, cipherSession, generateKey, context));
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            MediaItem obj = (MediaItem) extras.getSerializable("q37");
            this.plan = (SearchResponse) extras.getSerializable("qq7");
            // getDouble gives 0.0 when the key is missing, and a missing quantity gives 0.
            this.price = extras.getDouble("p11");
            this.quantity = extras.getInt("pq14", 0);
        }
        this.dbHelper = new ShoppingCartDatabaseHelper(this);
        this.progressBar = findViewById(R.id.progress);
        this.frameProgress = findViewById(R.id.frame_progress);
        this.frameProgress = findViewById(R.id.frame_progress);
        this.planRecyclerView = findViewById(R.id.app_recycle_view_type_plans);
        // Replaces the field's initial list with a new empty one; it stays empty until
        // PlanCallback assigns the server's plans.
        this.planList = new ArrayList<>();
        // The frame is hidden first, and loadPlans then shows the loading views through
        // showLoading.
        AppUtils.hideAndCheckShown(this.frameProgress);
        loadPlans(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1002 is handled; the result code and the returned intent are not
        // checked.
        if (requestCode == 1002) {
            if (this.dbHelper == null) {
                this.dbHelper = new ShoppingCartDatabaseHelper(this);
            }
            this.settings = AppUtils.getOrCreateSettings(this, this.settings);
            // The database is opened for reading just for this single lookup and closed right
            // after it.
            this.dbHelper.openReadable();
            int findCartQuantity = this.dbHelper.findCartQuantity(this.plan.getProducts().getProductId(), null);
            this.dbHelper.close();
            // The new quantity is stored on the plan's product object only; nothing here rebuilds
            // the adapter.
            this.plan.getProducts().setQuantity(findCartQuantity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation so a value left over from an earlier instance does not close this
        // screen at once.
        finishOnResume = Boolean.FALSE;
        setContentView(R.layout.activity_product_plan);
        this.settings = AppUtils.getOrCreateSettings(this, this.settings);
        this.settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is set, it is reset before finish so the next instance does not close too.
        if (finishOnResume) {
            finishOnResume = Boolean.FALSE;
            finish();
        }
    }
}
