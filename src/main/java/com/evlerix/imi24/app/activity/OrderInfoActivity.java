/*
 * Shows one order and lets the user cancel, approve or reject it. onCreate sets the layout; init
 * then reads the order id and two flags from the intent extras, starts loading the order, looks up
 * the views and wires the buttons; setupRecyclers then binds the five lists to adapters. Loading,
 * cancelling and approving each build the same two-part encrypted envelope and post it
 * asynchronously. Each request gets its own CipherSession and random key, which are passed to its
 * callback so the reply can be decrypted. The retry listeners call cancelOrder and submitApproval
 * again from the same package.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;

import app.adapter.OrderInfoDetailAdapter;
import app.adapter.PlanOrderInfoAdapter;
import app.adapter.PriceOrderInfoAdapter;
import app.adapter.ProductOrderInfoAdapter;
import app.adapter.QuestionAnswerOrderAdapter;

import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CancelRequest;
import com.evlerix.imi24.app.model.NameValuePair;
import com.evlerix.imi24.app.model.NameValuePair2;
import com.evlerix.imi24.app.model.PlanSummary;
import com.evlerix.imi24.app.model.ProductSummary;
import com.evlerix.imi24.app.model.Question;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class OrderInfoActivity extends StatusBarBaseActivity {

    /**
     * approvalVisible defaults to false and cancelable to true; init overwrites both from the
     * extras and uses the same defaults when a key is absent.
     */
    public Boolean approvalVisible = false;
    public Boolean cancelable = true;
    /**
     * The five lists start empty and are the ones passed to the adapters in setupRecyclers.
     */
    ArrayList<ProductSummary> productList = new ArrayList<>();
    ArrayList<NameValuePair2> priceList = new ArrayList<>();
    ArrayList<NameValuePair> detailList = new ArrayList<>();
    ArrayList<Question> questionList = new ArrayList<>();
    ArrayList<PlanSummary> planList = new ArrayList<>();
    RecyclerView productRecycler;
    RecyclerView planRecycler;
    RecyclerView priceRecycler;
    RecyclerView detailRecycler;
    RecyclerView questionRecycler;
    TextView cancelButton;
    TextView acceptButton;
    TextView rejectButton;
    View approvalLayout;
    TextView orderNumberText;
    TextView atOrderNumberText;
    /**
     * Overlay shown while a request is in flight and hidden by ApprovalCallback when the reply or
     * failure arrives; it must be found before the first request starts.
     */
    View frameProgress;
    /**
     * 0 means no order was passed, in which case init closes the activity instead of loading.
     */
    int orderId = 0;

    /**
     * Sends the approval (approved true) or the rejection (approved false, with the typed reason)
     * for orderId. The endpoint path is chosen by approved. The body is a CancelRequest built from
     * settings and given the order id and description, then serialized to JSON, encrypted with a
     * fresh key and Base64-encoded. That fresh key is then encrypted under the API key, and both
     * strings go into the ApiRequest data list, payload first. ApprovalCallback gets the session
     * and the fresh key to decrypt the reply.
     */
    final void submitApproval(Context context, Boolean approved, String description) {
        AppUtils.showViewWithClick(frameProgress);
        // settings is refreshed here because the CancelRequest below is built from it.
        settings = AppUtils.getOrCreateSettings(context, settings);
        AesCipher cipher = null;
        String approvalPath = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            if (approved)
                approvalPath = cipher.decrypt("");
            else
                approvalPath = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The session wraps the cipher set up above and is shared with the callback, which rekeys
        // it for the reply.
        final CipherSession session = new CipherSession(cipher);

        // A new key per call; it is kept in aesKey so the callback can decrypt with the same key
        // that encrypted the request.
        String aesKey = AppUtils.generateKey(context);
        CancelRequest orderApproval = new CancelRequest(settings);
        orderApproval.setOrderId(orderId);
        orderApproval.setReason(description);
        String orderApprovalStr = AppUtils.createGson().toJson(orderApproval);
        // the payload is encrypted with a fresh session key, which is itself encrypted with the fixed API key
        session.setKey(aesKey);
        orderApprovalStr = Base64.encodeToString(session.encrypt(orderApprovalStr), Base64.NO_WRAP);
        session.setKey("API_KEY_PLACEHOLDER");
        String encryptedKey = Base64.encodeToString(session.encrypt(aesKey), Base64.NO_WRAP);
        ArrayList<String> request = new ArrayList<>();
        request.add(orderApprovalStr);
        request.add(encryptedKey);
        ApiRequest order = new ApiRequest(context);
        order.setData(request);
        AppUtils.createGson().toJson(order);
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(approvalPath, order);
        AppUtils.showViewWithClick(frameProgress);
        // enqueue returns at once; the overlay stays up until ApprovalCallback hides it.
        call.enqueue(new ApprovalCallback(this, session, aesKey, context, approved, description));
    }

    /**
     * Requests cancellation of orderId with the same envelope as submitApproval, but with one
     * fixed path and no reason; yes and description are not read. CancelOrderCallback receives the
     * session and key to decrypt the reply, and its retry listener calls this method again.
     */
    final void cancelOrder(Context context, Boolean yes, String description) {
        AppUtils.showViewWithClick(frameProgress);
        settings = AppUtils.getOrCreateSettings(context, settings);
        AesCipher cipher = null;
        String approvalPath = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            approvalPath = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(cipher);

        String aesKey = AppUtils.generateKey(context);
        CancelRequest orderApproval = new CancelRequest(settings);
        orderApproval.setOrderId(orderId);
        String orderApprovalStr = AppUtils.createGson().toJson(orderApproval);
        // As in submitApproval, the payload must be encrypted under aesKey before the session is
        // rekeyed to the API key to wrap aesKey.
        session.setKey(aesKey);
        orderApprovalStr = Base64.encodeToString(session.encrypt(orderApprovalStr), Base64.NO_WRAP);
        session.setKey("API_KEY_PLACEHOLDER");
        String encryptedKey = Base64.encodeToString(session.encrypt(aesKey), Base64.NO_WRAP);
        ArrayList<String> request = new ArrayList<>();
        request.add(orderApprovalStr);
        request.add(encryptedKey);
        ApiRequest order = new ApiRequest(context);
        order.setData(request);
        AppUtils.createGson().toJson(order);
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(approvalPath, order);
        AppUtils.showViewWithClick(frameProgress);
        call.enqueue(new CancelOrderCallback(this, session, aesKey, context));
    }

    /**
     * Fetches the order by id with the same envelope and no reason; OrderDetailCallback gets the
     * session and key to decrypt the reply. init calls this before the views and adapters are set
     * up. Because Retrofit on Android delivers enqueue callbacks on the main thread, the reply
     * cannot be handled until onCreate has returned.
     */
    final void loadOrderDetail(Context context) {
        AppUtils.showViewWithClick(frameProgress);
        settings = AppUtils.getOrCreateSettings(context, settings);
        AesCipher cipher = null;
        String approvalPath = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            approvalPath = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(cipher);

        String aesKey = AppUtils.generateKey(context);
        CancelRequest orderApproval = new CancelRequest(settings);
        orderApproval.setOrderId(orderId);
        String orderApprovalStr = AppUtils.createGson().toJson(orderApproval);
        session.setKey(aesKey);
        orderApprovalStr = Base64.encodeToString(session.encrypt(orderApprovalStr), Base64.NO_WRAP);
        session.setKey("API_KEY_PLACEHOLDER");
        String encryptedKey = Base64.encodeToString(session.encrypt(aesKey), Base64.NO_WRAP);
        ArrayList<String> request = new ArrayList<>();
        request.add(orderApprovalStr);
        request.add(encryptedKey);
        ApiRequest order = new ApiRequest(context);
        order.setData(request);
        AppUtils.createGson().toJson(order);
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(approvalPath, order);
        AppUtils.showViewWithClick(frameProgress);
        call.enqueue(new OrderDetailCallback(this, session, aesKey, context));
    }

    /**
     * Attaches an adapter over each of the five lists to its RecyclerView, each with a vertical,
     * non-reversed LinearLayoutManager. It runs after init, so the recyclers are already found and
     * approvalVisible already holds the value from the extras.
     */
    private void setupRecyclers() {


        ProductOrderInfoAdapter adapter = new ProductOrderInfoAdapter(this, productList, approvalVisible);
        productRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // setHasFixedSize(true) lets RecyclerView skip resizing itself when only the adapter's
        // contents change.
        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutManager(layoutManager);


        PlanOrderInfoAdapter planAdapter = new PlanOrderInfoAdapter(this, planList);
        planRecycler.setAdapter(planAdapter);
        // A fresh layout manager is needed for each recycler because a LayoutManager can be
        // attached to only one RecyclerView.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        planRecycler.setHasFixedSize(true);
        planRecycler.setLayoutManager(layoutManager);


        PriceOrderInfoAdapter priceAdapter = new PriceOrderInfoAdapter(this, priceList);
        priceRecycler.setAdapter(priceAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        priceRecycler.setHasFixedSize(true);
        priceRecycler.setLayoutManager(layoutManager);


        OrderInfoDetailAdapter detailAdapter = new OrderInfoDetailAdapter(this, detailList);
        detailRecycler.setAdapter(detailAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailRecycler.setHasFixedSize(true);
        detailRecycler.setLayoutManager(layoutManager);


        QuestionAnswerOrderAdapter questionAdapter = new QuestionAnswerOrderAdapter(this, questionList);
        questionRecycler.setAdapter(questionAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        questionRecycler.setHasFixedSize(true);
        questionRecycler.setLayoutManager(layoutManager);

    }

    /**
     * Reads the extras, starts loading, binds views and sets the button handlers. Missing extras
     * leave orderId 0, approvalVisible false and cancelable true.
     */
    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderId = b.getInt("do0", 0);
            approvalVisible = b.getBoolean("q18", false);
            cancelable = b.getBoolean("q26", true);
        }
        // Looked up before loadOrderDetail because that method shows the overlay at once.
        frameProgress = findViewById(R.id.frame_progress);
        if (orderId != 0) {
            loadOrderDetail(this);
        } else
            finish();
        setupHomeToolbar(getString(R.string.my_order), false);
        settings = AppUtils.getOrCreateSettings(this, settings);
        productRecycler = findViewById(R.id.oia_recycler_all_product);
        planRecycler = findViewById(R.id.oia_recycler_all_plan);
        priceRecycler = findViewById(R.id.oia_recycler_all_price);
        detailRecycler = findViewById(R.id.oia_recycler_detail);
        questionRecycler = findViewById(R.id.oia_recycler_question_answer);
        atOrderNumberText = findViewById(R.id.oia_at_tv_number_order);
        orderNumberText = findViewById(R.id.tv_number_order);
        findViewById(R.id.cma_main);
        acceptButton = findViewById(R.id.oia_btn_accept);
        rejectButton = findViewById(R.id.oia_btn_reject);
        approvalLayout = findViewById(R.id.oia_ll_btn_approval);
        cancelButton = findViewById(R.id.oia_btn_cancle);
        // These start hidden whatever the extras say; init itself does not read approvalVisible or
        // cancelable to show them.
        approvalLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        // Cancelling asks for confirmation first: Yes sends cancelOrder with the clicked view's
        // context, and No only dismisses the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AppUtils.TextDialog dialog = new AppUtils.TextDialog(OrderInfoActivity.this, R.layout.dialog_title_text_btn, getString(R.string.description_cancle_order), getString(R.string.title_cancle_order), getString(R.string.yes), true);
                dialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(view.getContext(), true, null);
                    }
                });
                dialog.setConfirmBackground(R.drawable.bg_dialog_btn3);
                dialog.setSecondaryButton(getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dialog.dismiss();
                    }
                });

            }
        });

        // Approval is sent straight away, with no confirmation and a null reason.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApproval(view.getContext(), true, null);
            }
        });


        // Rejection requires a reason typed into the dialog's field before anything is sent.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AppUtils.CreditDialog dialog = new AppUtils.CreditDialog(view.getContext(), R.layout.dialog_increase_credit, getString(R.string.the_reason), getString(R.string.describe), getString(R.string.plz_describe_more));
                dialog.confirmButton.setText(getString(R.string.ok));
                dialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is trimmed before the isNotBlank check; if the check fails, the
                        // field shows an error and no request goes out.
                        String text = dialog.codeField.getText().toString().trim();
                        if (AppUtils.isNotBlank(text)) {
                            dialog.confirmButton.setProgress(1);
                            submitApproval(view.getContext(), false, text);
                        } else
                            dialog.codeField.setError(getString(R.string.plz_enter_reason));
                    }
                });

            }
        });
    }

    /**
     * setContentView must come before init, which finds views in this layout. init must come
     * before setupRecyclers, which uses the recyclers and the approvalVisible value that init
     * sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        init();
        setupRecyclers();


    }
}
