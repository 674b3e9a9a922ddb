package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import app.cart.address.PaymentTypeFragment;
import app.cart.address.ShoppingCartFragment;
import app.cart.address.UserInfoFragment;
import com.evlerix.imi24.app.model.AddressType;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.AnswerRequest;
import com.evlerix.imi24.app.model.FormData;
import com.evlerix.imi24.app.model.FormResponse;
import com.evlerix.imi24.app.model.OrderInfoRequest;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.PaymentRequest;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class ShoppingCartActivity extends StatusBarBaseActivity {


    public static Product4 lastOrder;
    public static Boolean orderCompleted = false;
    public static double lastAmount = 0;
    private TextView continueShoppingText, deliveryPriceText, valueAddedText, sumAllText, sumDiscountText, goNextStepText,
            sumVipText, newOrderText, commissionText, allPriceText, allPriceUnitText, creditText;
    public OrderRequest cartModel;
    public ArrayList<Product4> cartItems;
    public ArrayList<Integer> itemIds;
    private AppCompatImageView slideArrowImage;
    public SlidingUpPanelLayout slidingPanel;
    private LinearLayout goNextStepWaiterLayout, viewWithoutSlidingPanel, priceDetailsLayout, creditLayout;
    public double subtotal = 0, baseTotal = 0, taxBase = 0, discountedTotal = 0, grandTotal = 0, discountRate = 0, vipDiscount = 0, deliveryPrice = 0, creditAmount = 0;
    public double valueAddedAmount = 0, commissionAmount = 0;
    public View valueAddedLayout, deliveryPriceLayout, vipLayout, commissionLayout;
    public FormResponse formResponse;
    public int maxItemCount = 0, deliveryThreshold = 0;
    public Boolean vipEnabled;
    public boolean isDineInEnabled = true, canProceed = false, forceReload = false;
    String orderMode, savedOrderValue, priceDisplayMode;
    public ArrayList<AddressType> productFlags;
    private Boolean productFlagsEnabled;
    ShoppingCartFragment cartFragment;
    PaymentTypeFragment dineInFragment;
    UserInfoFragment waiterFragment;
    public Boolean showOrderDetails, planSelectionEnabled, productSelectionEnabled, planOrderEnabled;
    int dineInOrderId = 0, deliveryDiscountType, commissionType;
    double userCredit = 0D;
    double extraCommission = 0;
    boolean hasCredit;

    private void init() {

        savedOrderValue = AppUtils.getStoredValue(AppUtils.StringKey.SAVE_ORDER.getString(), this);
        orderMode = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qi03", AppUtils.ViewMode.SNAP.name());
        if (orderMode.equals(AppUtils.ViewMode.ZOODPAZ.name())) {
            isDineInEnabled = true;
        } else if (orderMode.equals(AppUtils.ViewMode.SNAP.name())) {
            isDineInEnabled = false;
        }
        priceDisplayMode = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp25", "true");
        productFlagsEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q45", "true"));
        showOrderDetails = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
        cartModel = new OrderRequest();
        slideArrowImage = findViewById(R.id.asc_img_slid_bottom);
        slidingPanel = findViewById(R.id.asc_sliding_layout);
        valueAddedText = findViewById(R.id.asc_value_added);
        commissionText = findViewById(R.id.asc_value_commission);
        commissionLayout = findViewById(R.id.asc_lv_commission);
        deliveryPriceText = findViewById(R.id.asc_value_price_delivery_man);
        deliveryPriceLayout = findViewById(R.id.asc_lv_value_price_delivery_man);
        vipLayout = findViewById(R.id.asc_lv_vip);
        valueAddedLayout = findViewById(R.id.asc_lv_value_added);
        sumAllText = findViewById(R.id.asc_sum_all);
        sumDiscountText = findViewById(R.id.asc_sum_discount);
        sumVipText = findViewById(R.id.asc_sum_vip);
        goNextStepText = findViewById(R.id.asc_go_next_step);
        goNextStepWaiterLayout = findViewById(R.id.asc_go_next_step_waiter);
        slidingPanel.setCoveredFadeColor(getResources().getColor(R.color.transparent));
        newOrderText = findViewById(R.id.caa_new_order);
        viewWithoutSlidingPanel = findViewById(R.id.asc_ll_view_with_out_sliding_panel);
        allPriceText = findViewById(R.id.asc_txt_all_price);
        allPriceUnitText = findViewById(R.id.asc_txt_all_price_unit);
        continueShoppingText = findViewById(R.id.asc_ll_click_continue_shopping);
        priceDetailsLayout = findViewById(R.id.asc_ll_click_price_details);
        creditText = findViewById(R.id.asc_value_price_credit);
        creditLayout = findViewById(R.id.asc_lv_value_price_credit);
        Drawable back = getResources().getDrawable(R.drawable.bg_add_credit);
        back.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        continueShoppingText.setBackground(back);
        AppUtils.hideAndCheckShown(progressFrame);
        valueAddedLayout.setVisibility(View.GONE);
        commissionLayout.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dineInOrderId = bundle.getInt("do0", 0);
            deliveryPrice = bundle.getDouble("q19", 0);
            discountedTotal = bundle.getDouble("q20", 0);
            vipDiscount = bundle.getDouble("q21", 0);
            commissionAmount = bundle.getDouble("pq12", 0);
            valueAddedAmount = bundle.getDouble("pq13", 0);
            if (showOrderDetails) {
                if (deliveryPrice != 0) {
                    deliveryPriceLayout.setVisibility(View.VISIBLE);
                    deliveryPriceText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(deliveryPrice), this), AppUtils.getShopSettingText(settings)));
                } else {
                    deliveryPriceLayout.setVisibility(View.GONE);
                }
                grandTotal = discountedTotal + deliveryPrice + commissionAmount + valueAddedAmount;
                sumAllText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(grandTotal), this), AppUtils.getShopSettingText(settings)));
                allPriceText.setText(AppUtils.formatPriceString(String.valueOf(grandTotal), this));
                allPriceUnitText.setText(AppUtils.getShopSettingText(settings));
                sumDiscountText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(vipDiscount), this), AppUtils.getShopSettingText(settings)));
                cartModel.setTotalPayment(discountedTotal);
                cartModel.setCommissionPrice(commissionAmount);
                cartModel.setAreaPrice(deliveryPrice);
                cartModel.setTaxPrice(valueAddedAmount);
                if (commissionAmount != 0) {
                    commissionLayout.setVisibility(View.VISIBLE);
                    commissionText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(commissionAmount), this), AppUtils.getShopSettingText(settings)));
                } else {
                    commissionLayout.setVisibility(View.GONE);
                }
                if (valueAddedAmount != 0) {
                    valueAddedLayout.setVisibility(View.VISIBLE);
                    valueAddedText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(valueAddedAmount), this), AppUtils.getShopSettingText(settings)));
                } else {
                    valueAddedLayout.setVisibility(View.GONE);
                }
            }
        }
        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
            goNextStepWaiterLayout.setVisibility(View.VISIBLE);
            newOrderText.setVisibility(View.VISIBLE);
            newOrderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.resetCartCounts(v.getContext());
                    finish();
                }
            });
        } else {
            newOrderText.setVisibility(View.GONE);
        }
        if (priceDisplayMode.equals(AppUtils.AddressScope.NONE.name())) {
            deliveryPriceLayout.setVisibility(View.GONE);
        }

        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                slideArrowImage.setRotation(slideOffset * 180);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        if (isDineInEnabled) {
            viewWithoutSlidingPanel.setVisibility(View.GONE);
            goNextStepWaiterLayout.setVisibility(View.VISIBLE);
            goNextStepText.setVisibility(View.VISIBLE);
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            slidingPanel.setPanelHeight(0);
            viewWithoutSlidingPanel.setVisibility(View.VISIBLE);
            goNextStepWaiterLayout.setVisibility(View.GONE);
            goNextStepText.setVisibility(View.GONE);
        }
        ShoppingCartDatabaseHelper dbLokal = new ShoppingCartDatabaseHelper(this);
        dbLokal.openWritable();
        cartItems = dbLokal.getCartItems(null, Integer.parseInt(AppUtils.getUserId(settings)));
        if (itemIds == null && (productSelectionEnabled || planSelectionEnabled)) {
            itemIds = dbLokal.getPlanIds(Integer.parseInt(AppUtils.getUserId(settings)));
        } else {
            itemIds = new ArrayList<>();
        }
        dbLokal.close();
        // Initialize the container fragment
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
            waiterFragment = new UserInfoFragment();
            waiterFragment.setCartActivity(ShoppingCartActivity.this);
            waiterFragment.setCartHelper(dbLokal);
            waiterFragment.setPreferenceStore(settings);
            waiterFragment.setCartProduct(cartModel);
            fragmentManager.replace(R.id.asc_fragment_container, waiterFragment);
        } else if (dineInOrderId != 0) {
            dineInFragment = new PaymentTypeFragment();
            dineInFragment.setCartActivity(ShoppingCartActivity.this);
            dineInFragment.setCartHelper(dbLokal);
            dineInFragment.setPreferenceStore(settings);
            dineInFragment.setCartProduct(cartModel);
            fragmentManager.replace(R.id.asc_fragment_container, dineInFragment);
        } else {
            cartFragment = new ShoppingCartFragment();
            cartFragment.setCartActivity(ShoppingCartActivity.this);
            cartFragment.setCartDb(dbLokal);
            cartFragment.setSession(settings);
            cartFragment.setCartModel(cartModel);
            fragmentManager.replace(R.id.asc_fragment_container, cartFragment);
        }

        fragmentManager.commit();
        priceDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double finalSubTotal = subtotal, finalMaliat = valueAddedAmount, finalTax = commissionAmount,
                        finalPrice = deliveryPrice, finalVip = subtotal - discountedTotal + vipDiscount,
                        finalCredit = creditAmount, finalAllPrice = grandTotal;
                String monetaryUnit = AppUtils.getShopSettingText(settings);
                AppUtils.PriceDetailDialog dialog = new AppUtils.PriceDetailDialog(ShoppingCartActivity.this, finalSubTotal, finalMaliat,
                        finalTax, finalPrice, finalVip, finalCredit, finalAllPrice, monetaryUnit);
                dialog.dialog.show();
            }
        });
        if (hasCredit) {
            creditLayout.setVisibility(View.VISIBLE);
            creditText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(0), this), AppUtils.getShopSettingText(settings)));
        } else {
            creditLayout.setVisibility(View.GONE);
        }
    }


    public void sendOrder(Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, progressFrame, progressBar);

        String mcryptSubmitQuery = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("STRING_CIPHER_KEY_PLACEHOLDER");
            mcryptSubmitQuery = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);
        String sessionKey = AppUtils.generateKey(context);


        PaymentRequest paymentRequest = new PaymentRequest(settings);
        paymentRequest.setOrderId(dineInOrderId);
        paymentRequest.setTypePayment(cartModel.getTypePayment());
        paymentRequest.setGatewayTypeId(cartModel.getGatewayTypeId());
        String request = AppUtils.createGson().toJson(paymentRequest);
        cipherSession.setKey(sessionKey);
        String data = Base64.encodeToString(cipherSession.encrypt(request), Base64.NO_WRAP);
        cipherSession.setKey("TRANSPORT_KEY_PLACEHOLDER");
        String key = Base64.encodeToString(cipherSession.encrypt(sessionKey), Base64.NO_WRAP);
        ArrayList<String> requestBody = new ArrayList<>();
        requestBody.add(data);
        requestBody.add(key);
        ApiRequest submitRequest = new ApiRequest(context);
        submitRequest.setData(requestBody);
        AppUtils.createGson().toJson(submitRequest);
        ApiClient mcrypt = new ApiClient(AppUtils.getApiUrl());
        mcrypt.getService().submit(mcryptSubmitQuery, submitRequest)
                .enqueue(new OrderSubmitCallback(this, context, cipherSession, sessionKey));
    }

    public void updatePrices() {
        if (!vipEnabled) {
            vipLayout.setVisibility(View.GONE);
        }
        if (cartModel.getInfo() != null) {
            discountRate = AppUtils.applyDiscount(100 - cartModel.getInfo().getDiscountPercent(), taxBase);
            if (discountRate > cartModel.getInfo().getDiscountCeil()) {
                discountRate = cartModel.getInfo().getDiscountCeil();
            }
        } else {
            discountRate = 0;
        }
        discountedTotal = AppUtils.subtractPrecise(taxBase, discountRate);
        valueAddedAmount = AppUtils.percentOf(deliveryDiscountType, discountedTotal);
        if (valueAddedAmount != 0) {
            valueAddedLayout.setVisibility(View.VISIBLE);
            valueAddedText.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPriceString(String.valueOf(valueAddedAmount), this),
                    AppUtils.getShopSettingText(settings)));
        } else {
            valueAddedLayout.setVisibility(View.GONE);
        }
        commissionAmount = (commissionType != 0) ? AppUtils.percentOf(commissionType, discountedTotal) : 0;
        commissionAmount += extraCommission;
        if (commissionAmount != 0) {
            commissionLayout.setVisibility(View.VISIBLE);
            commissionText.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPriceString(String.valueOf(commissionAmount), this),
                    AppUtils.getShopSettingText(settings)));
        } else {
            commissionLayout.setVisibility(View.GONE);
        }
        if (deliveryPrice != 0) {
            deliveryPriceLayout.setVisibility(View.VISIBLE);
            deliveryPriceText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(deliveryPrice), this), AppUtils.getShopSettingText(settings)));
        } else {
            deliveryPriceLayout.setVisibility(View.GONE);
        }
        grandTotal = discountedTotal + valueAddedAmount + deliveryPrice + commissionAmount;
        sumAllText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(grandTotal), this), AppUtils.getShopSettingText(settings)));
        allPriceText.setText(AppUtils.formatPriceString(String.valueOf(grandTotal), this));
        allPriceUnitText.setText(AppUtils.getShopSettingText(settings));
        sumDiscountText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(subtotal - discountedTotal), this), AppUtils.getShopSettingText(settings)));
        sumVipText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(vipDiscount), this), AppUtils.getShopSettingText(settings)));
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && orderCompleted) {
            Intent returnIntent = new Intent();
            orderCompleted = false;
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setupHomeToolbar(getString(R.string.bottom_nav_shpping_cart), true);
        settings = AppUtils.getOrCreateSettings(this, settings);
        deliveryDiscountType = Integer.parseInt(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp15", "0"));
        commissionType = Integer.parseInt(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp16", "0"));
        extraCommission = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp17", "0"));
        hasCredit = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qi02", "false"));
        userCredit = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.USER, "q22", "0"));
        AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q69", "false"));
        if (!AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qi01", "1"))) {
            AppUtils.TextDialog dialog = new AppUtils.TextDialog(this, R.layout.dialog_vert_title_text_btn,
                    getString(R.string.branch_is_not_active, settings.getSecureString(SecurePreferences.PrefScope.SETTING,
                            "q23", " ")), "", getString(R.string.ok), false);
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dialog.dismiss();
                    finish();
                }
            });
            //Global close button
            dialog.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dialog.dismiss();
                    finish();
                }
            });

        }
        planSelectionEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q79", "true"));
        productSelectionEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q78", "true"));
        planOrderEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q80", "0"));
        if (!productSelectionEnabled && !planSelectionEnabled) {
            if (planOrderEnabled) {
            }
        }
        init();
    }

    public void sendOrderWithProgress(Context context, FrameLayout layout, ProgressBar bar) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        if (dineInOrderId != 0) {
            sendOrder(context);
            return;
        }
        AppUtils.showLoading(context, progressFrame, progressBar);
        String mcryptSubmitQuery = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("STRING_CIPHER_KEY_PLACEHOLDER");
            mcryptSubmitQuery = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);
        String sessionKey = AppUtils.generateKey(context);
        cartModel.setTotalPayment(AppUtils.formatRoundedPrice(discountedTotal, this));
        cartModel.setCommissionPrice(AppUtils.formatRoundedPrice(commissionAmount, this));
        cartModel.setTaxPrice(AppUtils.formatRoundedPrice(valueAddedAmount, this));
        cartModel.setAreaPrice(AppUtils.formatRoundedPrice(cartModel.getAreaPrice(), this));
        if (AppUtils.isNotEmpty(cartModel.getProducts())) {
            // Drop products whose count is zero, then renumber the remaining ones
            for (int k = cartModel.getProducts().size() - 1; k >= 0; k--) {
                if (cartModel.getProducts().get(k).getCount() == 0) {
                    cartModel.getProducts().remove(k);
                }
            }
            for (int j = 0; j < cartModel.getProducts().size(); j++) {
                cartModel.getProducts().get(j).setIndex(j);
            }
        }
        if (formResponse != null && AppUtils.isNotEmpty(formResponse.getQuestions())) {
            FormData formData = new FormData();
            formData.setFormId(formResponse.getFormId());
            ArrayList<AnswerRequest> answers = new ArrayList<>();
            for (int i = 0; i < formResponse.getQuestions().size(); i++) {
                if (AppUtils.isNotBlank(formResponse.getQuestions().get(i).getAnswer())) {
                    AnswerRequest answerRequest = new AnswerRequest();
                    answerRequest.setAnswer(formResponse.getQuestions().get(i).getAnswer());
                    answerRequest.setType(formResponse.getQuestions().get(i).getType());
                    answerRequest.setQuestionId(formResponse.getQuestions().get(i).getQuestionId());
                    answers.add(answerRequest);
                }
            }
            formData.setQuestions(answers);
            cartModel.setFormInfo(formData);
        }
        if ((productSelectionEnabled || planSelectionEnabled) && AppUtils.isNotEmpty(itemIds)) {
            cartModel.setPlanId(itemIds.get(0));
        }

        OrderInfoRequest orderInfoRequest = new OrderInfoRequest(settings);
        orderInfoRequest.setOrderInfo(cartModel);
        orderInfoRequest.getOrderInfo().setTakhfifan(AppUtils.getSavedQueryParams(context));
        String request = AppUtils.getNullSafeGson().toJson(orderInfoRequest);
        cipherSession.setKey(sessionKey);
        String data = Base64.encodeToString(cipherSession.encrypt(request), Base64.NO_WRAP);
        cipherSession.setKey("TRANSPORT_KEY_PLACEHOLDER");
        String key = Base64.encodeToString(cipherSession.encrypt(sessionKey), Base64.NO_WRAP);
        ArrayList<String> requestBody = new ArrayList<>();
        requestBody.add(data);
        requestBody.add(key);
        ApiRequest submitRequest = new ApiRequest(context);
        submitRequest.setData(requestBody);
        AppUtils.createGson().toJson(submitRequest);
        ApiClient mcrypt = new ApiClient(AppUtils.getApiUrl());
        mcrypt.getService().submit(mcryptSubmitQuery, submitRequest)
                .enqueue(new SubmitOrderCallback(this, context, layout, bar, cipherSession, sessionKey));
    }

    public Boolean isItemInCart(String typeAddress) {
        if (productFlagsEnabled && AppUtils.isNotEmpty(productFlags)) {
            for (int i = 0; i < productFlags.size(); i++) {
                if (AppUtils.toBoolean(productFlags.get(i).getHasQuestion()) && productFlags.get(i).getTypeAddress().equals(typeAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateCreditDisplay(boolean isSelected) {
        if (isSelected) {
            creditLayout.setVisibility(View.VISIBLE);
            creditText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(userCredit), this), AppUtils.getShopSettingText(settings)));
            sumAllText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(grandTotal - userCredit), this), AppUtils.getShopSettingText(settings)));
        } else {
            creditLayout.setVisibility(View.VISIBLE);
            creditText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(0), this), AppUtils.getShopSettingText(settings)));
            sumAllText.setText(getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(grandTotal), this), AppUtils.getShopSettingText(settings)));
        }
    }


}
