package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentAdapter;
import app.adapter.SuggestionAdapter;

import app.cart.address.ProductPagerFragment;
import app.cart.address.SingleProductFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.ContactRequest;
import com.evlerix.imi24.app.model.CountryName;
import com.evlerix.imi24.app.model.LocalizedItem;
import com.evlerix.imi24.app.model.OrderItem;
import com.evlerix.imi24.app.model.ProductIdRequest;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.RotationRatingBar;

import crypto.AesCipher;
import crypto.CipherSession;

import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

public class ProductInfoActivity extends StatusBarBaseActivity {

    public SearchResponse productInfo;
    FrameLayout counterFrame;
    FrameLayout buyFrame;

    public Boolean cartChanged = false;
    public int productPosition = -1;

    public int productId = -1;
    RoundedImageView foodImage;
    TextView priceView;
    TextView discountPriceView;
    TextView counterView;
    TextView unavailableView;
    TextView descriptionView;
    TextView unitText;
    TextView seeCommentsButton;
    TextView noCommentButton;
    TextView buyButton;

    View plusClickArea;
    View minusClickArea;
    View imageOverlay;

    AppBarLayout appBar;
    AppCompatImageView minusImage;
    AppCompatImageView plusImage;
    ProgressBar progressBar;
    ProgressBar imageProgressBar;
    LinearLayout relativeServicesLayout;

    FrameLayout progressFrame;
    private View.OnClickListener commentClickListener;
    private ShoppingCartDatabaseHelper databaseHelper;
    private int counterMargin = 0;
    private int imageHeight = 0;
    private int scrollRange;
    private int actionBarHeight = 0;
    private int statusBarHeight = 0;
    private int selectedCountryCode = 0;
    RotationRatingBar ratingBar;
    RecyclerView commentsList;
    RecyclerView relativeServicesList;

    String imageBaseUrl;
    String buttonType;
    private Boolean shouldFinish;
    private ArrayList<LocalizedItem> countries;
    private int selectedCountryId;
    private String selectedCountryPhone;

    AppUtils.ContactDialog orderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        init();

        if (productInfo != null && productInfo.getProducts().getProductId() != 0) {
            bindProductViews();
            setupListeners();
        } else if (productId != -1) {
            loadProduct(this, productId);
        } else {
            finish();
        }

        ShoppingCartDatabaseHelper databaseHelper = new ShoppingCartDatabaseHelper(this);
        databaseHelper.openWritable();
        countries = new ArrayList<>();
        countries = databaseHelper.getCountries();
        databaseHelper.close();
    }

    private void init() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.productPosition = bundle.getInt("q0", -1);
            productId = bundle.getInt("g4", -1);
        }

        SecurePreferences settings = AppUtils.getOrCreateSettings(this, null);
        buttonType = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q48", AppUtils.OptionType.BTN_TXT.name()));


        foodImage = findViewById(R.id.afi_food_image);
        priceView = findViewById(R.id.afi_food_price);
        discountPriceView = findViewById(R.id.afi_food_price_with_discount);
        counterView = findViewById(R.id.afi_tv_counter);
        unavailableView = findViewById(R.id.afi_tv_is_not_available);
        descriptionView = findViewById(R.id.afi_food_description);
        seeCommentsButton = findViewById(R.id.afi_btn_see_comment);
        noCommentButton = findViewById(R.id.afi_btn_no_comment);
        ratingBar = findViewById(R.id.afi_ratingBar_food_value);
        AppCompatImageView searchIcon = findViewById(R.id.action_bar_img_right);
        AppCompatImageView cartIcon = findViewById(R.id.action_bar_img_left);
        minusImage = findViewById(R.id.afi_minus_img);
        commentsList = findViewById(R.id.afi_recyclerView_comment);
        plusImage = findViewById(R.id.afi_plus_img);
        appBar = findViewById(R.id.afi_app_bar);
        LinearLayout preparationTime = findViewById(R.id.afi_lv_time_to_ready_food);
        plusClickArea = findViewById(R.id.afi_plus_click);
        minusClickArea = findViewById(R.id.afi_minus_click);
        imageOverlay = findViewById(R.id.afi_view_on_the_image);
        LinearLayout itemDescriptionLayout = findViewById(R.id.afi_ll_line_comment);
        progressBar = findViewById(R.id.progress);
        imageProgressBar = findViewById(R.id.progress_view);
        progressFrame = findViewById(R.id.frame_progress);
        FrameLayout progressViewFrame = findViewById(R.id.frame_progress_view);
        buyFrame = findViewById(R.id.afi_framme_buy);
        buyButton = findViewById(R.id.product_info_tv_buy);
        counterFrame = findViewById(R.id.afi_framme_plus_minus);
        unitText = findViewById(R.id.afi_food_unit_sentence);
        relativeServicesList = findViewById(R.id.afi_recycler_relative_servicse);
        relativeServicesLayout = findViewById(R.id.afi_ll_all_item_relative_services);
        relativeServicesLayout.setVisibility(View.GONE);


        AppUtils.setEmptyClickListener(progressFrame);

        databaseHelper = new ShoppingCartDatabaseHelper(ProductInfoActivity.this);
        commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductInfoActivity.this, CommentActivity.class);
                intent.putExtra("q2", productId);
                intent.putExtra("q8", AppUtils.isNotEmpty(productInfo.getProducts().getComments()));
                startActivity(intent);
            }
        };

        imageBaseUrl = AppUtils.getBaseUrl();
        imageHeight = (int)getResources().getDimension(R.dimen.afi_image_food_height);
        counterMargin = (int)getResources().getDimension(R.dimen.afi_mines_plus_margin);
        actionBarHeight = (int) getResources().getDimension(R.dimen.action_bar_height_size_in_food_detain);
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        scrollRange = imageHeight - actionBarHeight - statusBarHeight;
        AppUtils.hideViews(this, progressFrame, progressBar);

    }

    final void loadProduct(final Context context, final int productId) {
        if (settings == null) {
            settings = new SecurePreferences(context);
        }

        AppUtils.showLoading(context, progressFrame, progressBar);

        String postUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            postUrl   = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession cipher = new CipherSession(aesCipher);
        final String cipherKey = AppUtils.generateKey(context);

        final ProductIdRequest productIdRequest = new ProductIdRequest(settings);

        productIdRequest.setProductId(productId);
        String productIdPayloadJson = AppUtils.createGson().toJson(productIdRequest);

        cipher.setKey(cipherKey);
        String enciphered = Base64.encodeToString(cipher.encrypt(productIdPayloadJson), Base64.NO_WRAP);

        cipher.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String deciphered = Base64.encodeToString(cipher.encrypt(cipherKey), Base64.NO_WRAP);

        ArrayList<String> data = new ArrayList<>();

        data.add(enciphered);
        data.add(deciphered);

        ApiRequest request = new ApiRequest(context);

        request.setData(data);
        AppUtils.createGson().toJson(request);
        new ApiClient(AppUtils.getApiUrl()).getService().post(postUrl, request)
                .enqueue(new ProductLoadCallback(this, context, cipher, cipherKey, productId));
    }
    private void showNoComments() {

            seeCommentsButton.setVisibility(View.GONE);
            noCommentButton.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);

        }



    private void bindProductViews() {
        if (databaseHelper == null) {
            databaseHelper = new ShoppingCartDatabaseHelper(this);
        }

        if (AppUtils.toBoolean(productInfo.getProducts().getRecCall())) {
            buyButton.setText(R.string.request_call_btn);
        }
        imageBaseUrl = AppUtils.getBaseUrl();
        if (AppUtils.isNotBlank(productInfo.getProducts().getImg())) {
            final ProgressBar progressView = this.imageProgressBar;
            progressView.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(imageBaseUrl + productInfo.getProducts().getImg())
                    .fit()
                    .centerCrop()
                    .into(foodImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onError(Exception e) {
                        }

                    });

        } else {
            imageProgressBar.setVisibility(View.GONE);

        }

        updatePrices();

        int cartCount = 0;
        if (productInfo.getProducts().getQuantity() == 0) {
            databaseHelper.openReadable();
            cartCount = databaseHelper.findCartQuantity(productInfo.getProducts().getProductId(), null);
            databaseHelper.close();
            productInfo.getProducts().setQuantity(cartCount);
        }

        counterView.setText(AppUtils.normalizeDigitsWithContext(productInfo.getProducts().getQuantity(), this));

        if (AppUtils.isNotBlank(productInfo.getProducts().getDesc())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionView.setText(Html.fromHtml(productInfo.getProducts().getDesc(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionView.setText(Html.fromHtml(productInfo.getProducts().getDesc()));
            }
        } else {
            descriptionView.setText("");
        }

        if (AppUtils.isNotBlank(productInfo.getProducts().getUnit())) {
            unitText.setVisibility(View.VISIBLE);
            unitText.setText(productInfo.getProducts().getUnit());
        }

        ratingBar.setClearRatingEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ratingBar.setRating(Math.round(productInfo.getProducts().getRate()));
        } else {
            ratingBar.setRating(productInfo.getProducts().getRate());
        }

        if (AppUtils.isNotEmpty(productInfo.getSuggestions())) {
            relativeServicesLayout.setVisibility(View.VISIBLE);
        } else {
            relativeServicesLayout.setVisibility(View.GONE);
        }

        final SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, productInfo.getSuggestions());
        relativeServicesList.setAdapter(suggestionAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relativeServicesList.setHasFixedSize(true);
        relativeServicesList.setLayoutManager(layoutManager);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ViewCompat.isAttachedToWindow(ratingBar)) {
                    ratingBar.setRating(productInfo.getProducts().getRate());
                }
            }
        }, 100);

        if (AppUtils.isNotEmpty(productInfo.getProducts().getComments())) {
            final CommentAdapter commentAdapter = new CommentAdapter(this, productInfo.getProducts().getComments(), commentClickListener);
            commentsList.setAdapter(commentAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            commentsList.setHasFixedSize(true);
            commentsList.setLayoutManager(linearLayoutManager);
            seeCommentsButton.setVisibility(View.VISIBLE);
            seeCommentsButton.setText(getString(R.string.see_comments) );
        } else {
            showNoComments();
        }

        if (AppUtils.toBoolean(productInfo.getProducts().getRecCall())) {
            buttonType = AppUtils.OptionType.REQEST.name();
        }

        unavailableView.setVisibility(View.GONE); // default state: available
        if (this.productInfo.getProducts().getStock() == AppUtils.StockState.UnAvailable.getInt()) {
            unavailableView.setVisibility(View.VISIBLE);
            unavailableView.setText(getText(R.string.not_available));
            minusImage.setVisibility(View.GONE);
            counterView.setVisibility(View.GONE);
            minusClickArea.setVisibility(View.GONE);
            plusImage.setVisibility(View.GONE);
            plusClickArea.setVisibility(View.GONE);
        } else {
            unavailableView.setVisibility(View.GONE);
            if (buttonType.equals(AppUtils.OptionType.NUMERIC.name())) {
                counterFrame.setVisibility(View.VISIBLE);
                buyFrame.setVisibility(View.GONE);
                if (productInfo.getProducts().getQuantity() == 0) {
                    plusImage.setVisibility(View.VISIBLE);
                    plusClickArea.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.GONE);
                    counterView.setVisibility(View.GONE);
                    minusClickArea.setVisibility(View.GONE);
                } else {
                    counterView.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.VISIBLE);
                    minusClickArea.setVisibility(View.VISIBLE);
                    plusImage.setVisibility(View.VISIBLE);
                    plusClickArea.setVisibility(View.VISIBLE);
                    minusImage.setTranslationX(-counterMargin);
                    plusImage.setTranslationX(counterMargin);
                }
            } else if (buttonType.equals(AppUtils.OptionType.BTN_SEL.name()) ||
                    buttonType.equals(AppUtils.OptionType.BTN_TXT.name()) ||
                    buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                buyFrame.setVisibility(View.VISIBLE);
                counterFrame.setVisibility(View.GONE);
                if (productInfo.getProducts().getQuantity() == 0) {
                    this.buyButton.setBackgroundResource(R.drawable.bg_buy);
                    this.buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
                } else {
                    this.buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                    this.buyButton.setTextColor(getResources().getColor(R.color.white));
                }
            } else if (buttonType.equals(AppUtils.OptionType.REQEST.name())) {
                buyFrame.setVisibility(View.VISIBLE);
                counterFrame.setVisibility(View.GONE);
            } else {
                buyFrame.setVisibility(View.GONE);
                counterFrame.setVisibility(View.GONE);
            }
        }
    }

    private void updatePrices() {
        if (productInfo.getProducts().getDiscount() != 0) { // has discount
            productInfo.getProducts().setDiscountedPrice(AppUtils.applyDiscount(productInfo.getProducts().getDiscount(), productInfo.getProducts().getPrice()));
            priceView.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPriceString(String.valueOf(productInfo.getProducts().getPrice()), this),
                    AppUtils.getShopSettingText(settings)));
            priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPriceView.setVisibility(View.VISIBLE);
            discountPriceView.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPriceString(String.valueOf(productInfo.getProducts().getDiscountedPrice()), this),
                    AppUtils.getShopSettingText(settings)));
        } else {
            priceView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            priceView.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPriceString(String.valueOf(productInfo.getProducts().getPrice()), this),
                    AppUtils.getShopSettingText(settings)));
            discountPriceView.setVisibility(View.GONE);
        }

        if (this.productInfo.getProducts().getPrice() == 0) {
            priceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (cartChanged) {
            if (productId == -1) {
                Intent intentToPass = new Intent();
                intentToPass.putExtra("qq7", (Serializable) productInfo);
                intentToPass.putExtra("q0", this.productPosition);
                setResult(RESULT_OK, intentToPass);
                finish();
            } else {
                if (AppUtils.isNotEmpty(MainActivity.orders)) {
                    for (int i = 0; i < MainActivity.orders.size(); i++) {
                        if (AppUtils.isNotEmpty(MainActivity.orders.get(i).getItems())) {
                            for (int j = 0; j < MainActivity.orders.get(i).getItems().size(); j++) {
                                if ((productInfo != null) && (productInfo.getProducts().getProductId() == MainActivity.orders.get(i).getItems().get(j).getId())) {
                                    MainActivity.orders.get(i).getItems().get(j).setSortOrder(productInfo.getProducts().getQuantity());
                                    if (ProductPagerFragment.observer != null) {
                                        ProductPagerFragment.observer.onRangeChanged(productInfo.getProducts().getCatId(),
                                                productInfo.getProducts().getProductId(), productInfo.getProducts().getQuantity());
                                    }
                                    if (SingleProductFragment.cartListener != null) {
                                        SingleProductFragment.cartListener.onCleared();
                                    }
                                }
                            }
                        }
                    }
                }
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    final void onProductLoaded(final SearchResponse searchResponse) {
        productInfo = searchResponse;
        bindProductViews();
        setupListeners();
    }

    private void setupListeners() {

        foodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductInfoActivity.this, FullScreenImageActivity.class);
                intent.putExtra("s1", productInfo.getProducts().getImg());
                startActivity(intent);
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float iconGrowth = (float) (scrollRange + verticalOffset) / scrollRange / 5; // to make growth rate slower, we divide it on 5.
                iconGrowth += 0.8f; // base scale.
                iconGrowth = AppUtils.clampFloat(iconGrowth, 0.8f, 1f);

                ratingBar.setScaleX(iconGrowth);
                ratingBar.setScaleY(iconGrowth);

                float opacity = (float)(-verticalOffset + scrollRange) / scrollRange - 1;
                imageOverlay.setAlpha(opacity);
            }
        });

        seeCommentsButton.setOnClickListener(commentClickListener);

        minusClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = productInfo.getProducts().getQuantity();
                if (count == 0) {
                    return;
                }

                count--; // decrease one unit
                productInfo.getProducts().setQuantity(count);
                databaseHelper.openWritable();
                if (count == 0) { // now we should remove this item from entries
                    databaseHelper.deleteFromEntry(productInfo, null);
                    minusImage.setVisibility(View.GONE);
                    counterView.setVisibility(View.GONE);
                    minusClickArea.setVisibility(View.GONE);
                    minusImage.animate().translationX(0).setDuration(400).start();
                    plusImage.animate().translationX(0).setDuration(400).start();
                } else {
                    databaseHelper.updateQuantityFromEntry(productInfo, null);
                }
                counterView.setText(AppUtils.normalizeDigitsWithContext(count, ProductInfoActivity.this));
                cartChanged = true;
                databaseHelper.close();
            }
        });

        plusClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = productInfo.getProducts().getQuantity();
                count++; // increase one unit

                productInfo.getProducts().setQuantity(count);
                databaseHelper.openWritable();
                if (count == 1) { // now we should insert this item into entries
                    databaseHelper.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), null);
                    minusImage.setVisibility(View.VISIBLE);
                    minusClickArea.setVisibility(View.VISIBLE);
                    counterView.setVisibility(View.VISIBLE);
                    minusImage.animate().translationX(-counterMargin).setDuration(600).start();
                    plusImage.animate().translationX(+counterMargin).setDuration(600).start();
                } else {
                    databaseHelper.updateQuantityFromEntry(productInfo,null);
                }
                counterView.setText(AppUtils.normalizeDigitsWithContext(count, ProductInfoActivity.this));
                cartChanged = true;
                databaseHelper.close();
            }
        });

        buyFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonType.equals(AppUtils.OptionType.BTN_TXT.name()) || buttonType.equals(AppUtils.OptionType.BTN_SEL.name())) {
                    if (productInfo.getProducts().getQuantity() == 0) {
                        buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                        buyButton.setTextColor(getResources().getColor(R.color.white));
                        databaseHelper.openWritable();
                        productInfo.getProducts().setQuantity(1);
                        databaseHelper.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), null);
                        databaseHelper.close();
                        cartChanged = true;
                    }
                    if (AppUtils.isLoggedIn(settings)) {
                        Intent intent = new Intent(ProductInfoActivity.this, ShoppingCartActivity.class);
                        startActivityForResult(intent, 1002);
                    } else {
                        Intent intent = new Intent(ProductInfoActivity.this, LoginOrRegisterActivity.class);
                        startActivityForResult(intent, 1003);
                    }
                } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                    if (productInfo.getProducts().getQuantity() == 0) {
                        buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                        buyButton.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        buyButton.setBackgroundResource(R.drawable.bg_buy);
                        buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
                    }
                    databaseHelper.openWritable();
                    int count = 0;
                    if (productInfo.getProducts().getQuantity() == 0) {
                        count = 1;
                        buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                        buyButton.setTextColor(getResources().getColor(R.color.white));
                        productInfo.getProducts().setQuantity(count);
                        databaseHelper.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), null);
                    } else {
                        productInfo.getProducts().setQuantity(count);
                        buyButton.setBackgroundResource(R.drawable.bg_buy);
                        buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
                        databaseHelper.deleteFromEntry(productInfo, null);
                    }
                    cartChanged = true;
                    databaseHelper.close();
                } else if (buttonType.equals(AppUtils.OptionType.REQEST.name())) {
                    orderDialog = new AppUtils.ContactDialog(ProductInfoActivity.this, R.layout.dialog_product_info, getString(R.string.send));

                    if (AppUtils.isNotEmpty(countries) && countries.size() == 1) {
                        orderDialog.countryLabel.setText(countries.get(0).getTranslations().get(ApplicationIndividual.language).getName());
                        orderDialog.countryCodeField.setText(countries.get(0).getLabel());
                        selectedCountryCode = countries.get(0).getId();
                        selectedCountryId = countries.get(0).getPriority();
                        selectedCountryPhone = countries.get(0).getLabel();
                    }

                    orderDialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderDialog.dialog.dismiss();
                        }
                    });


                    if (AppUtils.isNotEmpty(countries) && countries.size() == 1) {
                        orderDialog.countryLabel.setText(countries.get(0).getTranslations().get(ApplicationIndividual.language).getName());
                        orderDialog.countryCodeField.setText(countries.get(0).getLabel());
                    }

                    orderDialog.countryLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showCountryPicker(countries);
                        }
                    });

                    orderDialog.setSecondaryBackground(R.drawable.bg_dialog_btn1_product_info);
                    orderDialog.setConfirmBackground(R.drawable.bg_dialog_btn3_product_info);

                    orderDialog.countryCodeField.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence sq, int start, int after, int count) {}

                        @Override
                        public void onTextChanged(CharSequence sq, int start, int before, int count) {}

                        @Override
                        public void afterTextChanged(Editable ed) {

                            String phoneCodeString = ed.toString();
                            if (!phoneCodeString.startsWith("+")) {
                                phoneCodeString = "+" + phoneCodeString;
                            }
                            final String phoneCodeTemp = phoneCodeString;

                            List<LocalizedItem> result = com.google.common.collect.Lists.newArrayList(Iterables.filter(countries, new com.google.common.base.Predicate<LocalizedItem>() {
                                @Override
                                public boolean apply(LocalizedItem localizedItem) {
                                    return (localizedItem.getLabel() != null)
                                            && (localizedItem.getLabel().equals(phoneCodeTemp));
                                }
                            }));

                            if (AppUtils.isNotEmpty(result)) {
                                LocalizedItem countryTemp = result.get(0);

                                selectedCountryCode = countryTemp.getId();
                                selectedCountryId = countryTemp.getPriority();
                                selectedCountryPhone = countryTemp.getLabel();
                                orderDialog.countryLabel.setText(countryTemp.getTranslations().get(ApplicationIndividual.language).getName());
                            } else {
                                selectedCountryCode = 0;
                                selectedCountryId = 0;
                                selectedCountryPhone = "";
                                orderDialog.countryLabel.setText("");
                            }
                        }
                    });

                    orderDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String name = orderDialog.nameField.getText().toString().trim();
                            final String exp = orderDialog.describeField.getText().toString().trim();
                            final String email = orderDialog.emailField.getText().toString().trim();
                            final String number = orderDialog.phoneField.getText().toString().trim();

                            Boolean valid = true;

                            if (!AppUtils.isNotBlank(number) || (number.length() < 5) || (number.length() >= 15)) {
                                orderDialog.phoneField.setError(getString(R.string.plz_enter_valid_number));
                                valid = false;
                            }
                            if (AppUtils.isNotBlank(exp) && (exp.length() > 499)) {
                                orderDialog.describeField.setError(getString(R.string.plz_enter_valid_description));
                                valid = false;
                            }
                            if (AppUtils.isNotBlank(email) && (!AppUtils.isValidEmail(email))) {
                                orderDialog.emailField.setError(getString(R.string.plz_enter_valid_email));
                                valid = false;
                            }
                            if (!AppUtils.isNotBlank(name) || (name.length() > 30)) {
                                orderDialog.nameField.setError(getString(R.string.plz_enter_valid_name));
                                valid = false;
                            }

                            if (valid) {
                                orderDialog.dialog.dismiss();
                                submitRequest(ProductInfoActivity.this, name, number, email, exp);
                            }
                        }
                    });

                }
            }
        });

        final ImageView toolbarImage = findViewById(R.id.toolbar_title);
        toolbarImage.setVisibility(View.GONE);
        final TextView toolbarTitle = findViewById(R.id.toolbar_txt_title);
        toolbarTitle.setVisibility(View.VISIBLE);
        String productText = this.productInfo.getProducts().getName().replaceAll("/n", " ").replaceAll("/t", " ").trim().replaceAll("\\s+", " ");
        toolbarTitle.setText(productText);
        setupHomeToolbar(productText, true);


    }

    private void showCountryPicker(ArrayList<LocalizedItem> items) {
        w8.AreaPickerDialog countryPicker = new w8.AreaPickerDialog<>(this, getString(R.string.country), getString(R.string.type_your_country), null, items, new y8.ItemSelectListener<LocalizedItem>() {
            @Override
            public void onItemSelected(y8.PickerDialog dialog, LocalizedItem item, int position) {
                orderDialog.countryLabel.setText(item.getTitle());
                orderDialog.countryCodeField.setText(item.getLabel());
                dialog.dismiss();
            }
        });
        countryPicker.show();
        Boolean cancelable = Boolean.FALSE;
        countryPicker.setCanceledOnTouchOutside(cancelable);
        countryPicker.setCancelable(cancelable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (databaseHelper == null) {
                databaseHelper = new ShoppingCartDatabaseHelper(this);
            }
            settings = AppUtils.getOrCreateSettings(this, settings);

            databaseHelper.openReadable();
            int counter = databaseHelper.findCartQuantity(productInfo.getProducts().getProductId(), null);
            databaseHelper.close();

            counterView.setText(AppUtils.normalizeDigitsWithContext(counter, this));

            if (counter == 0) {
                this.buyButton.setBackgroundResource(R.drawable.bg_buy);
                this.buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
            } else {
                this.buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                this.buyButton.setTextColor(getResources().getColor(R.color.white));
            }
            this.productInfo.getProducts().setQuantity(counter);
            this.cartChanged = true;

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && (shouldFinish = bundle.getBoolean("q18"))) {
                    Intent intent = new Intent();
                    intent.putExtra("q18", shouldFinish);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    final void submitRequest(final Context context, final String name, final String phone, String email, String description) {
        if (settings == null) {
            settings = new SecurePreferences(context);
        }

        AppUtils.showLoading(context, progressFrame, progressBar);

        String postUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            postUrl = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession cipher = new CipherSession(aesCipher);
        final String cipherKey = AppUtils.generateKey(context);

        final ContactRequest contactRequest = new ContactRequest(settings);

        contactRequest.setProductId(productId);
        contactRequest.setCountryCodeId(selectedCountryCode);
        contactRequest.setShopId(Integer.parseInt(AppUtils.getUserId(settings)));
        contactRequest.setName(name);
        contactRequest.setPhone(phone);
        contactRequest.setEmail(email);
        contactRequest.setDescription(description);
        String paymentPayloadJson = AppUtils.createGson().toJson(contactRequest);

        cipher.setKey(cipherKey);
        String enciphered = Base64.encodeToString(cipher.encrypt(paymentPayloadJson), Base64.NO_WRAP);

        cipher.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String deciphered = Base64.encodeToString(cipher.encrypt(cipherKey), Base64.NO_WRAP);

        ArrayList<String> data = new ArrayList<>();

        data.add(enciphered);
        data.add(deciphered);

        ApiRequest request = new ApiRequest(context);

        request.setData(data);
        AppUtils.createGson().toJson(request);
        new ApiClient(AppUtils.getApiUrl()).getService().post(postUrl, request)
                .enqueue(new SubmitRequestCallback(this, context, cipher, cipherKey, name, phone, email, description));

    }
}
