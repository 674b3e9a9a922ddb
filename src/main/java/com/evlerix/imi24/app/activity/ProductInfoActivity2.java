package com.evlerix.imi24.app.activity;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.imi24.app.model.BaseResponse;
import com.evlerix.imi24.app.model.ContactRequest;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.model.LocalizedItem;
import com.evlerix.imi24.app.model.Product;
import com.evlerix.imi24.app.model.Product2;
import com.evlerix.imi24.app.model.ProductIdRequest;
import com.evlerix.imi24.app.model.Property2;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.model.SelectionRule;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.willy.ratingbar.RotationRatingBar;

import app.adapter.PropertyAdapter;
import app.adapter.SuggestionAdapter;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import crypto.AesCipher;
import crypto.CipherSession;
import app.cart.address.CommentListFragment;
import fragments.DescriptionFragment;
import app.cart.address.MediaTabFragment;
import app.cart.address.ProductPagerFragment;
import fragments.PropertiesFragment;
import app.cart.address.SingleProductFragment;
import api.ApiClient;
import w8.AreaPickerDialog;
import y8.ItemSelectListener;
import y8.PickerDialog;
import slider.BaseInfoWindow;
import ui.info.MarkerInfoView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductInfoActivity2 extends StatusBarBaseActivity implements BaseInfoWindow.OnInfoClickListener, PropertyAdapter.PropertyListener {

    private Runnable hideBadgeRunnable;
    View minusClick, plusClick, deleteClick, allButtonsFrame;
    View coordinatorView;
    FrameLayout frameProgress, addCartFrame, selectProductFrame;
    AppCompatImageView minusImage, plusImage, deleteImage;
    private SliderLayout slider;
    private Boolean returnFlag;
    private int imageHeight = 0;
    private int actionBarHeight = 0;
    private int headerHeight = 0;
    public Boolean cartChanged = false;
    private ArrayList<LocalizedItem> countries;
    private int selectedCountryId = 0;
    private String selectedPhone;
    private Handler handler = new Handler();
    private ShoppingCartDatabaseHelper cartDatabase;

    public int productIndex = -1;
    public int productId = -1;

    private int selectedCountryCode;

    ProgressBar progressSpinner;
    AppUtils.ContactDialog requestDialog;

    String buttonType;
    String customCartText;
    boolean commentsEnabled;
    TextView selectProductText;
    TextView addToCartButton;
    TextView foodUnitText;
    TextView priceText;
    TextView discountedPriceText;
    TextView viewCartText;
    TextView counterText;
    TextView notAvailableText;

    TextView finalOrderText;
    TextView productNameText;
    View rateView;

    RotationRatingBar ratingBar;
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout goCartLayout, cartCountLayout;
    LinearLayout plusMinusLayout, sliderDescriptionLayout, relatedServicesLayout;
    RecyclerView propertyRecycler;
    RecyclerView relativeServicesRecycler;

    public ArrayList<Attribute> tabItems;
    double extraPrice = 0.0;
    public double finalPrice = 0.0;

    String imageBaseUrl;
    public ArrayList<Property2> propertyGroups;
    public SearchResponse productInfo;

    TextView counterProductText;
    String initialTab = "";

    ArrayList<SelectionRule> selectedOptions = new ArrayList<>();
    TextView moreDescriptionText, sliderDescriptionText;
    TextView invitationButton;
    com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener sliderListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_info_2);

        reloadOnResume = false;
        init();

        if (productInfo != null && productInfo.getProduct().getProductId() != 0) {
            initFood();
            setListeners();
        } else {
            if (productId != -1) {
                fetchProductById(this, productId);
                reloadOnResume = false;
            } else finish();
        }

        ShoppingCartDatabaseHelper countriesDatabase = new ShoppingCartDatabaseHelper(this);
        countriesDatabase.openWritable();
        countries = new ArrayList<>();
        countries = countriesDatabase.getCountries();
        countriesDatabase.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reloadOnResume) {
            reloadOnResume = false;
            this.fetchProductById(this, productId);
        }
    }

    public static Boolean reloadOnResume = false;

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initialTab = extras.getString("q39", AppUtils.ClickTarget.DESCRIPTIONS.name());
            productIndex = extras.getInt("q0", -1);
            productId = extras.getInt("g4", -1);
        }

        SecurePreferences preferences = AppUtils.getPreferences(this, null);
        buttonType = String.valueOf(preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q48", AppUtils.OptionType.BTN_TXT.name()));
        customCartText = String.valueOf(preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q51", ""));

        priceText = (TextView) findViewById(R.id.afi_food_price);
        discountedPriceText = (TextView) findViewById(R.id.afi_food_price_with_discount);
        counterText = (TextView) findViewById(R.id.afi_tv_counter);
        notAvailableText = (TextView) findViewById(R.id.afi_tv_is_not_available);
        ratingBar = (RotationRatingBar) findViewById(R.id.afi_ratingBar_food_value);
        AppCompatImageView btn_right = (AppCompatImageView) findViewById(R.id.action_bar_img_right);
        AppCompatImageView btn_left = (AppCompatImageView) findViewById(R.id.action_bar_img_left);
        minusImage = (AppCompatImageView) findViewById(R.id.afi_minus_img);
        plusImage = (AppCompatImageView) findViewById(R.id.afi_plus_img);
        deleteImage = (AppCompatImageView) findViewById(R.id.afi_delete_img);
        AppBarLayout mainToolbar = (AppBarLayout) findViewById(R.id.afi_app_bar);
        LinearLayout lyReadyTime = (LinearLayout) findViewById(R.id.afi_lv_time_to_ready_food);
        plusClick = findViewById(R.id.afi_plus_click);
        minusClick = findViewById(R.id.afi_minus_click);
        findViewById(R.id.afi_view_on_the_image);
        rateView = findViewById(R.id.afi_ll_rate_view);

        progressSpinner = (ProgressBar) findViewById(R.id.progress);
        ProgressBar progressBarView = (ProgressBar) findViewById(R.id.progress_view);
        frameProgress = (FrameLayout) findViewById(R.id.frame_progress);
        FrameLayout progressViewFrame = (FrameLayout) findViewById(R.id.frame_progress_view);
        addCartFrame = (FrameLayout) findViewById(R.id.afi_ff_btn_add_shopping_cart);
        plusMinusLayout = (LinearLayout) findViewById(R.id.afi_framme_plus_minus);
        foodUnitText = (TextView) findViewById(R.id.afi_food_unit_sentence);
        addToCartButton = (TextView) findViewById(R.id.afi_btn_add_shopping_cart);
        slider = (SliderLayout) findViewById(R.id.afi_slider_product);
        viewCartText = (TextView) findViewById(R.id.afi_view_shopping_cart);
        counterProductText = (TextView) findViewById(R.id.afi_text_counter_product);
        goCartLayout = (LinearLayout) findViewById(R.id.afi_ll_go_shopping_cart);
        cartCountLayout = (LinearLayout) findViewById(R.id.afi_ll_circle_count_shopping_cart);
        sliderDescriptionLayout = (LinearLayout) findViewById(R.id.afi_ll_slider_description);
        selectProductFrame = (FrameLayout) findViewById(R.id.afi_ff_btn_select_product);
        deleteClick = findViewById(R.id.afi_delete_click);
        finalOrderText = (TextView) findViewById(R.id.afi_final_order);
        productNameText = (TextView) findViewById(R.id.afi_product_name);
        moreDescriptionText = (TextView) findViewById(R.id.afi_tv_more_description_slider);
        allButtonsFrame = findViewById(R.id.afi_frame_all_btns);
        coordinatorView = findViewById(R.id.afi_coordinator_all_views);

        sliderDescriptionText = (TextView) findViewById(R.id.afi_tv_description_slider);

        viewPager = (ViewPager) findViewById(R.id.afi_view_pager);
        tabLayout = (SmartTabLayout) findViewById(R.id.afi_tab_layout);

        propertyRecycler = (RecyclerView) findViewById(R.id.afi_recyclerView_Property);
        selectProductText = (TextView) findViewById(R.id.afi_text_select_product);
        relativeServicesRecycler = (RecyclerView) findViewById(R.id.afi_recycler_relative_servicse);
        relatedServicesLayout = (LinearLayout) findViewById(R.id.afi_ll_all_item_relative_services);
        invitationButton = (TextView) findViewById(R.id.afi_btn_invitation);


        addToCartButton.setVisibility(View.GONE);
        relatedServicesLayout.setVisibility(View.GONE);
        plusMinusLayout.setVisibility(View.GONE);
        selectProductFrame.setVisibility(View.GONE);
        sliderDescriptionLayout.setVisibility(View.GONE);
        allButtonsFrame.setVisibility(View.GONE);
        coordinatorView.setVisibility(View.GONE);

        plusMinusLayout.getLayoutTransition().enableTransitionType(LayoutTransition.APPEARING);

        commentsEnabled = AppUtils.toBoolean(preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "qp12", "true"));

        if (commentsEnabled) rateView.setVisibility(View.VISIBLE);
        else rateView.setVisibility(View.GONE);

        minusImage.animate().scaleX(0).scaleY(0).setDuration(500).start();

        minusImage.animate().scaleX(1).scaleY(1).setDuration(500).start();

        AppUtils.initLoadingFrame(frameProgress);

        cartDatabase = new ShoppingCartDatabaseHelper(this);
        View.OnClickListener setReview = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProductInfoActivity2.this, CommentActivity.class);
                i.putExtra("q2", productId);
                i.putExtra("q8", AppUtils.isNotEmpty(productInfo.getProduct().getComments()));
                startActivity(i);
            }
        };

        moreDescriptionText.setText(getString(R.string.more));

        if (AppUtils.isNotBlank(customCartText)) addToCartButton.setText(customCartText);
        else addToCartButton.setText(getString(R.string.add_shopping_cart));

        imageBaseUrl = AppUtils.getImageBaseUrl();

        imageHeight = (int) getResources().getDimension(R.dimen.afi_image_food_height);
        getResources().getDimension(R.dimen.afi_mines_plus_margin);
        actionBarHeight = (int) getResources().getDimension(R.dimen.action_bar_height_size_in_food_detain);
        headerHeight = AppUtils.getHeaderHeight(this);


        AppUtils.hideLoading(this, frameProgress, progressSpinner);
    }

    final void fetchProductById(final Context context, int productIndex) {

        if (settings == null) {
            settings = new SecurePreferences(context);
        }

        AppUtils.showLoading(context, frameProgress, progressSpinner);

        String APP_ROUTE = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("YOUR_CIPHER_KEY");
            APP_ROUTE = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);

        String mKey = AppUtils.generateKey(context);

        ProductIdRequest productIdRequest = new ProductIdRequest(settings);
        productIdRequest.setProductId(productIndex);

        Gson gson = AppUtils.createGson();
        String strBody = gson.toJson(productIdRequest);

        cipherSession.setKey(mKey);
        strBody = Base64.encodeToString(cipherSession.encrypt(strBody), Base64.NO_WRAP);

        cipherSession.setKey("YOUR_SECRET_KEY");
        String strKey = Base64.encodeToString(cipherSession.encrypt(mKey), Base64.NO_WRAP);

        ArrayList<String> strings = new ArrayList<>();
        strings.add(strBody);
        strings.add(strKey);

        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(strings);
        AppUtils.createGson().toJson(apiRequest);
        new ApiClient(AppUtils.getBaseUrl()).getService().post(APP_ROUTE, apiRequest)
                .enqueue(new InfoCallback(this, context, cipherSession, mKey, productIndex));
    }

    final void initFood() {

        int color = getResources().getColor(R.color.colorPrimary);

        tabLayout.setSelectedIndicatorColors(color);
        propertyGroups = new ArrayList<>();
        propertyGroups = productInfo.getProduct().getPropertyGroups();
        PropertyAdapter adapter = new PropertyAdapter(this, this.propertyGroups, this);
        propertyRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        propertyRecycler.setHasFixedSize(true);
        propertyRecycler.setLayoutManager(layoutManager);

        initOptionSelection();

        if (AppUtils.isNotEmpty(productInfo.getSuggestions())) relatedServicesLayout.setVisibility(View.VISIBLE);

        else relatedServicesLayout.setVisibility(View.GONE);

        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(ProductInfoActivity2.this, productInfo.getSuggestions());
        relativeServicesRecycler.setAdapter(suggestionAdapter);
        LinearLayoutManager relativeServicesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relativeServicesRecycler.setHasFixedSize(true);
        relativeServicesRecycler.setLayoutManager(relativeServicesLayoutManager);

        tabItems = new ArrayList<>();
        if (AppUtils.isNotEmpty(productInfo.getProduct().getVoices()) || AppUtils.isNotEmpty(productInfo.getProduct().getVideos())) {
            Attribute tabItem = new Attribute();
            tabItem.setId(AppUtils.ProductTab.DOWNLOAD.getInt());
            tabItem.setName(getString(R.string.play));

            tabItems.add(tabItem);
        }

        if (AppUtils.isNotBlank(productInfo.getProduct().getDesc())) {
            Attribute tabItem =
                    new Attribute();
            tabItem.setId(AppUtils.ProductTab.DESCRIPTIONS.getInt());
            tabItem.setName(getString(R.string.description));

            tabItems.add(tabItem);

            Attribute tabItem2 = new Attribute();
            tabItem2.setId(AppUtils.ProductTab.PROPERTIES.getInt());
            tabItem2.setName(getString(R.string.specifications));
            tabItems.add(tabItem2);
        }

        if (AppUtils.isNotEmpty(productInfo.getProduct().getComments()) && commentsEnabled) {
            Attribute tabItem2 = new Attribute();
            tabItem2.setId(AppUtils.ProductTab.COMMENT.getInt());
            tabItem2.setName(getString(R.string.comments));
            tabItems.add(tabItem2);
        }


        tabLayout.setVisibility(View.VISIBLE);


        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        if (AppUtils.isRtl(this)) {
            for (int i = tabItems.size() - 1; i >= 0; i--) {
                Fragment fragment = null;
                Bundle extras = new Bundle();

                if (tabItems.get(i).getId() == AppUtils.ProductTab.DESCRIPTIONS.getInt()) {
                    fragment = new DescriptionFragment();
                    extras.putSerializable("q28", productInfo.getProduct().getDesc());
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.DOWNLOAD.getInt()) {
                    fragment = new MediaTabFragment();
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.PROPERTIES.getInt()) {
                    fragment = new PropertiesFragment();
                    extras.putSerializable("q32", productInfo.getProduct().getSpecification());
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.COMMENT.getInt()) {
                    fragment = new CommentListFragment();
                    extras.putSerializable("q29", productInfo.getProduct().getComments());
                    extras.putSerializable("q2", productInfo.getProduct().getProductId());
                    extras.putSerializable("q30", productInfo.getProduct().getRate());
                    extras.putSerializable("q31", productInfo.getProduct().getCommentsCount());
                }

                fragment.setArguments(extras);
                tabPagerAdapter.addFragment(fragment, tabItems.get(i).getName());
            }
        } else {
            for (int i = 0; i < tabItems.size(); i++) {
                Fragment fragment = null;
                Bundle extras = new Bundle();

                if (tabItems.get(i).getId() == AppUtils.ProductTab.DESCRIPTIONS.getInt()) {
                    fragment = new DescriptionFragment();
                    extras.putSerializable("q28", productInfo.getProduct().getDesc());
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.DOWNLOAD.getInt()) {
                    fragment = new MediaTabFragment();
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.PROPERTIES.getInt()) {
                    fragment = new PropertiesFragment();
                    extras.putSerializable("q32", productInfo.getProduct().getSpecification());
                } else if (tabItems.get(i).getId() == AppUtils.ProductTab.COMMENT.getInt()) {
                    fragment = new CommentListFragment();
                    extras.putSerializable("q29", productInfo.getProduct().getComments());
                    extras.putSerializable("q2", productInfo.getProduct().getProductId());
                    extras.putSerializable("q30", productInfo.getProduct().getRate());
                    extras.putSerializable("q31", productInfo.getProduct().getCommentsCount());
                }

                fragment.setArguments(extras);
                tabPagerAdapter.addFragment(fragment, tabItems.get(i).getName());
            }
        }

        viewPager.setAdapter(tabPagerAdapter);
        if (AppUtils.isNotBlank(initialTab)) scrollToInitialTab();
        else if (AppUtils.isRtl(viewPager.getContext())) {
            viewPager.setCurrentItem(tabItems.size() - 1);
        } else viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        if (Build.VERSION.SDK_INT >= 24) {
            viewCartText.setText(Html.fromHtml(getString(R.string.view_shopping_cart), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewCartText.setText(Html.fromHtml(getString(R.string.view_shopping_cart)));
        }

        if (buttonType.equals(AppUtils.OptionType.NUMERIC.name())) {
            // hides the add-to-cart frame once the product is already in the cart
            hideBadgeRunnable = new Runnable() {
                public void run() {
                    if (productInfo.getProduct().getCount() > 0) {
                        addCartFrame.setVisibility(View.GONE);
                        cartCountLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
            handler.postDelayed(hideBadgeRunnable, 0);
            hideBadgeRunnable.run();
        }

        if (!AppUtils.isNotEmpty(productInfo.getProduct().getGallery())) {
            ArrayList<HomeBanner> homeBanners = new ArrayList<>();
            productInfo.getProduct().setGallery(homeBanners);
        }

        HomeBanner homeBanner = new HomeBanner();
        homeBanner.setImg(productInfo.getProduct().getImg());
        homeBanner.setId(0);
        productInfo.getProduct().getGallery().add(0, homeBanner);

        slider.removeAllSliders();
        boolean isDisableSlider = false;
        if (productInfo.getProduct().getGallery().size() < 2) isDisableSlider = true;

        for (int i = 0; i < productInfo.getProduct().getGallery().size(); i++) {
            BaseInfoWindow markerInfoView = new MarkerInfoView(this);
            markerInfoView.description("").errorDisappear(!isDisableSlider)
                    .image(imageBaseUrl + productInfo.getProduct().getGallery().get(i).getImg())
                    .setScaleType(BaseInfoWindow.ScaleType.CenterCrop).setOnInfoClickListener(this);

            markerInfoView.bundle(new Bundle());
            markerInfoView.getBundle().putString("extra", imageBaseUrl + productInfo.getProduct().getGallery().get(i).getImg());
            markerInfoView.getBundle().putInt("g1", i);
            slider.addSlider(markerInfoView);
        }
        final boolean finalIsDisableSlider = isDisableSlider;
        sliderListener = new com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int k) {
                if (AppUtils.isNotBlank(productInfo.getProduct().getGallery().get(k).getDesc())) {
                    sliderDescriptionLayout.setVisibility(View.VISIBLE);
                    sliderDescriptionText.setText(productInfo.getProduct().getGallery().get(k).getDesc());
                    sliderDescriptionText.post(new Runnable() {
                        @Override
                        public void run() {
                            int parentWidth = sliderDescriptionLayout.getWidth();
                            int descriptionTextWidth = sliderDescriptionText.getWidth();
                            int moreTextViewWidth = moreDescriptionText.getWidth();
                            if ((parentWidth - 20 - moreTextViewWidth) >= descriptionTextWidth)
                                moreDescriptionText.setVisibility(View.GONE);
                            else moreDescriptionText.setVisibility(View.VISIBLE);
                        }
                    });
                    moreDescriptionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final AppUtils.TextDialog dialog = new AppUtils.TextDialog(ProductInfoActivity2.this, R.layout.dialog_title_text_btn,
                                    productInfo.getProduct().getGallery().get(k).getDesc(), null, getString(R.string.close), false);
                            dialog.setButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dialog.dismiss();
                                }
                            });
                        }
                    });
                } else sliderDescriptionLayout.setVisibility(View.GONE);
            }
        };
        slider.setPresetTransformer(SliderLayout.Transformer.Stack);
        slider.startAutoCycle();
        slider.removeOnPageChangeListener(sliderListener);
        slider.addOnPageChangeListener(sliderListener);
        slider.getPagerIndicator().setDefaultIndicatorColor(Color.WHITE, -4079167);
        slider.setIndicatorVisibility(finalIsDisableSlider ? PagerIndicator.IndicatorVisibility.Invisible : PagerIndicator.IndicatorVisibility.Visible);
        slider.setDisableTouchEvent(finalIsDisableSlider);
        if (cartDatabase == null) {
            cartDatabase = new ShoppingCartDatabaseHelper(this);
        }

        if (AppUtils.toBoolean(productInfo.getProduct().getRecCall())) {

            addToCartButton.setText(R.string.request_call_btn);
        }
        if (productInfo.getProduct().getCount() == 0) {
            cartDatabase.openReadable();
            int selectedData = cartDatabase.findCartQuantity(productInfo.getProduct().getProductId(), selectedOptions);
            cartDatabase.close();
            productInfo.getProduct().setCount(selectedData);
        }
        counterText.setText(AppUtils.normalizeDigitsWithContext(productInfo.getProduct().getCount(), this));

        productNameText.setText(productInfo.getProduct().getName());

        counterProductText.setText(AppUtils.normalizeDigitsWithContext(productInfo.getProduct().getCount(), this));
        if (AppUtils.isNotBlank(productInfo.getProduct().getUnit())) {
            foodUnitText.setVisibility(View.VISIBLE);
            foodUnitText.setText(productInfo.getProduct().getUnit());
        }

        ratingBar.setClearRatingEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ratingBar.setRating(Math.round(productInfo.getProduct().getRate()));
        } else ratingBar.setRating(productInfo.getProduct().getRate());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ViewCompat.isAttachedToWindow(ratingBar)) {
                    ratingBar.setRating(productInfo.getProduct().getRate());
                }
            }
        }, 100);

        if (AppUtils.toBoolean(productInfo.getProduct().getRecCall())) {
            buttonType = AppUtils.OptionType.REQEST.name();
        }
        setupInviteButton();
    }

    public void scrollToInitialTab() {
        if (AppUtils.isRtl(viewPager.getContext())) {
            if (initialTab.equals(AppUtils.ProductTab.DESCRIPTIONS.name())) {
                int j = Math.abs(AppUtils.ProductTab.DESCRIPTIONS.getInt() - (tabItems.size() - 1));
                viewPager.setCurrentItem(j);
            } else if (initialTab.equals(
                    AppUtils.ProductTab.DOWNLOAD.name())) {
                int j = Math.abs(AppUtils.ProductTab.DOWNLOAD.getInt() - (tabItems.size() - 1));
                viewPager.setCurrentItem(j);
            } else if (initialTab.equals(AppUtils.ProductTab.PROPERTIES.name())) {
                int j = Math.abs(AppUtils.ProductTab.PROPERTIES.getInt() - (tabItems.size() - 1));
                viewPager.setCurrentItem(j);
            } else {
                int j = Math.abs(AppUtils.ProductTab.COMMENT.getInt() - (tabItems.size() - 1));
                viewPager.setCurrentItem(j);
            }
        } else {
            if (initialTab.equals(AppUtils.ProductTab.DESCRIPTIONS.name())) {
                int j = AppUtils.ProductTab.DESCRIPTIONS.getInt();
                viewPager.setCurrentItem(j);
            } else if (initialTab.equals(
                    AppUtils.ProductTab.DOWNLOAD.name())) {
                int j = AppUtils.ProductTab.DOWNLOAD.getInt();
                viewPager.setCurrentItem(j);
            } else if (initialTab.equals(AppUtils.ProductTab.PROPERTIES.name())) {
                int j = AppUtils.ProductTab.PROPERTIES.getInt();
                viewPager.setCurrentItem(j);
            } else {
                viewPager.setCurrentItem(AppUtils.ProductTab.COMMENT.getInt());
            }
        }
    }

    final void setListeners() {
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AppUtils.CountDialog countDialog = new AppUtils.CountDialog(ProductInfoActivity2.this, getString(R.string.enter_the_number),
                        getString(R.string.count), productInfo.getProduct().getUnit(), productInfo.getProduct().getMaxCount(), productInfo.getProduct().getStock());

                countDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countNumber = countDialog.countField.getText().toString().trim();
                        try {
                            Integer.parseInt(countNumber);
                        } catch (NumberFormatException e) {
                            countDialog.countField.setError(getString(R.string.enter_the_number));
                            return;
                        }
                        if (productInfo.getProduct().getMaxCount() != 0 && Integer.parseInt(countNumber) > productInfo.getProduct().getMaxCount()) {

                            countDialog.countField.setError(getString(R.string.unfortunately_we_are_not_able_to_provide_more,
                                    String.valueOf(productInfo.getProduct().getMaxCount())));
                            countDialog.countField.setText(String.valueOf(productInfo.getProduct().getMaxCount()));
                        } else if (productInfo.getProduct().getStock() != -1 && Integer.parseInt(countNumber) > productInfo.getProduct().getStock()) {

                            countDialog.countField.setError(getString(R.string.unfortunately_no_more_numbers_are_available));
                            countDialog.countField.setText(String.valueOf(productInfo.getProduct().getStock()));
                        } else {

                            if (Integer.parseInt(countNumber) == 0) {
                                plusMinusLayout.setVisibility(View.GONE);
                                addToCartButton.setVisibility(View.VISIBLE);
                            } else if (Integer.parseInt(countNumber) == 1) {
                                addToCartButton.setVisibility(View.GONE);
                                plusMinusLayout.setVisibility(View.VISIBLE);
                                deleteImage.setVisibility(View.VISIBLE);
                                minusImage.setVisibility(View.GONE);
                            } else {
                                addToCartButton.setVisibility(View.GONE);
                                plusMinusLayout.setVisibility(View.VISIBLE);
                                deleteImage.setVisibility(View.GONE);
                                minusImage.setVisibility(View.VISIBLE);
                            }
                            counterText.setText(countNumber);
                            counterProductText.setText(countNumber);
                            cartDatabase.openWritable();
                            productInfo.getProduct().setCount(Integer.valueOf(countNumber));
                            cartDatabase.updateQuantityFromEntry(productInfo, selectedOptions);
                            cartChanged = true;
                            cartDatabase.close();
                            countDialog.dialog.dismiss();
                        }
                    }
                });
            }
        });

        counterProductText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCartFrame.setVisibility(View.VISIBLE);
                cartCountLayout.setVisibility(View.GONE);
                resetHideTimer();
            }
        });

        goCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });

        finalOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });

        selectProductText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        deleteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cartDatabase.openWritable();
                cartDatabase.deleteFromEntry(productInfo, selectedOptions);
                productInfo.getProduct().setCount(0);
                selectProductFrame.setVisibility(View.GONE);
                plusMinusLayout.setVisibility(View.GONE);
                counterText.setText(AppUtils.normalizeDigitsWithContext(0, ProductInfoActivity2.this));
                counterProductText.setText(AppUtils.normalizeDigitsWithContext(0, ProductInfoActivity2.this));
                addToCartButton.setVisibility(View.VISIBLE);
                cartChanged = true;
                cartDatabase.close();

                addCartFrame.setVisibility(View.VISIBLE);
                finalOrderText.setVisibility(View.GONE);
                if (AppUtils.isNotBlank(customCartText)) addToCartButton.setText(customCartText);
                else addToCartButton.setText(getString(R.string.add_shopping_cart));
            }
        });

        minusClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int currentCount = productInfo.getProduct().getCount();

                if (currentCount == 0) {
                    return;
                }

                currentCount--;

                productInfo.getProduct().setCount(currentCount);
                cartDatabase.openWritable();

                if (currentCount == 0) {
                    cartDatabase.deleteFromEntry(productInfo, selectedOptions);
                    plusMinusLayout.setVisibility(View.GONE);
                    addToCartButton.setVisibility(View.VISIBLE);
                } else if (currentCount == 1) {
                    plusMinusLayout.setVisibility(View.VISIBLE);
                    addToCartButton.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.GONE);

                    cartDatabase.updateQuantityFromEntry(productInfo, selectedOptions);
                } else {
                    deleteImage.setVisibility(View.GONE);
                    minusImage.setVisibility(View.VISIBLE);

                    cartDatabase.updateQuantityFromEntry(productInfo, selectedOptions);
                }
                counterText.setText(AppUtils.normalizeDigitsWithContext(currentCount, ProductInfoActivity2.this));
                counterProductText.setText(AppUtils.normalizeDigitsWithContext(currentCount, ProductInfoActivity2.this));
                cartChanged = true;
                cartDatabase.close();
                resetHideTimer();
            }
        });
        plusClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int currentCount = productInfo.getProduct().getCount();

                if (AppUtils.isMaxCountReached(productInfo.getProduct(), productInfo.getProduct().getCount(), v.getContext())) {
                    return;
                }

                currentCount++;

                productInfo.getProduct().setCount(currentCount);
                cartDatabase.openWritable();
                if (currentCount == 1) {
                    minusImage.setVisibility(View.VISIBLE);
                    minusClick.setVisibility(View.VISIBLE);
                    counterText.setVisibility(View.VISIBLE);
                    deleteImage.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.GONE);

                    cartDatabase.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), selectedOptions);
                } else {
                    deleteImage.setVisibility(View.GONE);
                    minusImage.setVisibility(View.VISIBLE);

                    cartDatabase.updateQuantityFromEntry(productInfo, selectedOptions);
                }
                counterText.setText(AppUtils.normalizeDigitsWithContext(currentCount, ProductInfoActivity2.this));
                counterProductText.setText(AppUtils.normalizeDigitsWithContext(currentCount, ProductInfoActivity2.this));
                cartChanged = true;
                cartDatabase.close();
                resetHideTimer();
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (buttonType.equals(AppUtils.OptionType.NUMERIC.name())) {

                    addToCartButton.setVisibility(View.GONE);
                    plusMinusLayout.setVisibility(View.VISIBLE);
                    counterText.setText(String.valueOf(1));
                    counterProductText.setText(String.valueOf(1));
                    deleteImage.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.GONE);
                    cartDatabase.openWritable();
                    productInfo.getProduct().setCount(1);
                    cartDatabase.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), selectedOptions);
                    cartDatabase.close();
                    cartChanged = true;
                    resetHideTimer();
                } else if (buttonType.equals(AppUtils.OptionType.BTN_TXT.name())
                        || buttonType.equals(AppUtils.OptionType.BTN_SEL.name())) {
                    plusMinusLayout.setVisibility(View.GONE);

                    if (productInfo.getProduct().getCount() == 0) {
                        addToCartButton.setVisibility(View.VISIBLE);
                        addCartFrame.setBackgroundResource(R.drawable.bg_btn_shopping_cart);
                        cartDatabase.openWritable();
                        productInfo.getProduct().setCount(1);
                        cartDatabase.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), selectedOptions);
                        cartDatabase.close();
                        cartChanged = true;
                    } else {
                        addCartFrame.setVisibility(View.GONE);
                        selectProductFrame.setVisibility(View.VISIBLE);
                    }
                    if (AppUtils.isLoggedIn(settings)) {
                        Intent in = new Intent(ProductInfoActivity2.this, ShoppingCartActivity.class);
                        startActivityForResult(in, 1002);
                    } else {
                        Intent in = new Intent(ProductInfoActivity2.this, LoginOrRegisterActivity.class);
                        in.putExtra("q6", true);
                        startActivity(in);
                    }
                } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                    if (productInfo.getProduct().getCount() == 0) {
                        addCartFrame.setVisibility(View.GONE);
                        selectProductFrame.setVisibility(View.VISIBLE);
                        finalOrderText.setVisibility(View.VISIBLE);
                        cartDatabase.openWritable();
                        productInfo.getProduct().setCount(1);
                        cartDatabase.insertFromEntry(productInfo, Integer.valueOf(AppUtils.getUserId(settings)), selectedOptions);
                        cartDatabase.close();
                        cartChanged = true;
                    } else {
                        addCartFrame.setVisibility(View.GONE);
                        selectProductFrame.setVisibility(View.VISIBLE);
                        finalOrderText.setVisibility(View.VISIBLE);
                    }
                } else if (buttonType.equals(AppUtils.OptionType.REQEST.name())) {

                    requestDialog = new AppUtils.ContactDialog(ProductInfoActivity2.this, R.layout.dialog_product_info, getString(R.string.send));

                    if (AppUtils.isNotEmpty(countries) && countries.size() == 1) {

                        requestDialog.countryLabel.setText(countries.get(0).getTranslations().get(ApplicationIndividual.language).getName());
                        requestDialog.countryCodeField.setText(countries.get(0).getLabel());
                        selectedCountryId = countries.get(0).getId();
                        selectedCountryCode = countries.get(0).getPriority();
                        selectedPhone = countries.get(0).getLabel();
                    }

                    requestDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestDialog.dialog.dismiss();
                        }
                    });

                    if (AppUtils.isNotEmpty(countries) && countries.size() == 1) {
                        requestDialog.countryLabel.setText(countries.get(0).getTranslations().get(ApplicationIndividual.language).getName());
                        requestDialog.countryCodeField.setText(countries.get(0).getLabel());
                    }
                    requestDialog.countryLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCountryPicker(countries);
                        }
                    });
                    requestDialog.setButton1Background(R.drawable.bg_dialog_btn1_product_info);
                    requestDialog.setButton3Background(R.drawable.bg_dialog_btn3_product_info);

                    requestDialog.countryCodeField.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String countryCode = s.toString();
                            if (!countryCode.startsWith("+")) countryCode = "+" + countryCode;
                            final String code = countryCode;
                            List<LocalizedItem> selectedCountries = Lists.newArrayList(Iterables.filter(countries, new Predicate<LocalizedItem>() {
                                @Override
                                public boolean apply(LocalizedItem language) {
                                    return (language.getLabel() != null && language.getLabel().equals(code));
                                }
                            }));

                            if (AppUtils.isNotEmpty(selectedCountries)) {
                                LocalizedItem selectedCountry = selectedCountries.get(0);
                                selectedCountryId = selectedCountry.getId();
                                selectedCountryCode = selectedCountry.getPriority();
                                selectedPhone = selectedCountry.getLabel();
                                requestDialog.countryLabel.setText(selectedCountry.getTranslations().get(ApplicationIndividual.language).getName());
                            } else {
                                selectedCountryId = 0;
                                selectedCountryCode = 0;
                                selectedPhone = "";
                                requestDialog.countryLabel.setText("");
                            }
                        }
                    });
                    requestDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String phone = requestDialog.phoneField.getText().toString().trim();
                            String describe = requestDialog.describeField.getText().toString().trim();
                            String email = requestDialog.emailField.getText().toString().trim();
                            String name = requestDialog.nameField.getText().toString().trim();

                            Boolean isValid = true;

                            if (!AppUtils.isNotBlank(phone) || phone.length() < 5 || phone.length() >= 15) {
                                requestDialog.phoneField.setError(getString(R.string.plz_enter_valid_number));
                                isValid = false;
                            }
                            if (AppUtils.isNotBlank(describe) && describe.length() > 499) {
                                requestDialog.describeField.setError(getString(R.string.plz_enter_valid_description));
                                isValid = false;
                            }
                            if (AppUtils.isNotBlank(email) && !AppUtils.isValidEmail(email)) {
                                requestDialog.emailField.setError(getString(R.string.plz_enter_valid_email));
                                isValid = false;
                            }
                            if (!AppUtils.isNotBlank(name) || name.length() > 30) {
                                requestDialog.nameField.setError(getString(R.string.plz_enter_valid_name));
                                isValid = false;
                            }

                            if (isValid) {
                                requestDialog.dialog.dismiss();
                                sendRequest(ProductInfoActivity2.this, name, phone, email, describe);
                            }
                        }
                    });
                }
            }
        });
        ImageView foodNameView = (ImageView) findViewById(R.id.toolbar_title);
        foodNameView.setVisibility(View.GONE);
        TextView foodNameText = (TextView) findViewById(R.id.toolbar_txt_title);
        foodNameText.setVisibility(View.VISIBLE);

        if (AppUtils.isNotBlank(productInfo.getProduct().getName())) {
            foodNameText.setText(productInfo.getProduct().getName().replaceAll("/n", " ").replaceAll("/t", " ").trim().replaceAll("\\s+", " "));
        }
        setupHomeToolbar(productInfo.getProduct().getName(), Boolean.TRUE);
    }

    final void sendRequest(final Context context, String customerName, final String phone, String email, String describe) {

        if (settings == null) {
            settings = new SecurePreferences(context);
        }

        AppUtils.showLoading(context, frameProgress, progressSpinner);

        AesCipher cipher = null;
        String APP_ROUTE = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("YOUR_CIPHER_KEY");
            APP_ROUTE = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CipherSession cipherSession = new CipherSession(cipher);

        String mKey = AppUtils.generateKey(context);

        ContactRequest contactRequest = new ContactRequest(settings);
        contactRequest.setProductId(productId);
        contactRequest.setCountryCodeId(selectedCountryId);
        contactRequest.setShopId(Integer.parseInt(AppUtils.getUserId(settings)));

        contactRequest.setName(customerName);
        contactRequest.setPhone(phone);
        contactRequest.setEmail(email);
        contactRequest.setDescription(describe);

        Gson gson = AppUtils.createGson();
        String strBody = gson.toJson(contactRequest);

        cipherSession.setKey(mKey);
        strBody = Base64.encodeToString(cipherSession.encrypt(strBody), Base64.NO_WRAP);

        cipherSession.setKey("YOUR_SECRET_KEY");
        String strKey = Base64.encodeToString(cipherSession.encrypt(mKey), Base64.NO_WRAP);

        ArrayList<String> strings = new ArrayList<>();
        strings.add(strBody);
        strings.add(strKey);

        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(strings);

        new ApiClient(AppUtils.getBaseUrl()).getService().post(APP_ROUTE, apiRequest)
                .enqueue(new DetailCallback(this, context,
                        cipherSession, mKey, customerName, phone, email, describe));
    }

    private void showCountryPicker(ArrayList<LocalizedItem> localizedItems) {
        final AreaPickerDialog<LocalizedItem> picker =
                new AreaPickerDialog<>(this, getString(R.string.country),
                        getString(R.string.type_your_country), null,
                        localizedItems, new ItemSelectListener<LocalizedItem>() {
                    @Override
                    public void onItemSelected(PickerDialog dialog, LocalizedItem selectedIem, int position) {
                        requestDialog.countryLabel.setText(selectedIem.getTitle());
                        requestDialog.countryCodeField.setText(selectedIem.getLabel());
                        dialog.dismiss();
                    }
                });
        picker.show();
        Boolean cancelable = Boolean.FALSE;
        picker.setCanceledOnTouchOutside(cancelable);
        picker.setCancelable(cancelable);
    }

    @Override
    public void onPropertySelected(int group, Product2 property, AppUtils.SelectionType selectionType) {
        onOptionSelected(group, property.getId(), selectionType);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onBackPressed() {

        if (cartChanged) {

            if (productId != -1) {
                if (AppUtils.isNotEmpty(MainActivity.orders)) {
                    for (int i = 0; i < MainActivity.orders.size(); i++) {
                        if (AppUtils.isNotEmpty(MainActivity.orders.get(i).getProducts())) {
                            for (int j = 0; j < MainActivity.orders.get(i).getProducts().size(); j++) {
                                if (productInfo != null && productInfo.getProduct().getProductId() == MainActivity.orders.get(i).getProducts().get(j).getId()) {
                                    MainActivity.orders.get(i).getProducts().get(j).setSortOrder(productInfo.getProduct().getCount());
                                    if (ProductPagerFragment.observer != null) {
                                        ProductPagerFragment.observer.onRangeChanged(productInfo.getProduct().getCatId(),
                                                productInfo.getProduct().getProductId(), productInfo.getProduct().getCount());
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
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("qq7", (Serializable) productInfo);
                returnIntent.putExtra("q0", productIndex);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        } else super.onBackPressed();
    }

    public boolean addSelectedOption(Product2 property, String type) {

        if (property != null && property.getSelected()) {
            extraPrice += property.getPrice();

            final SelectionRule option = new SelectionRule();
            option.setSortOrder(productInfo.getProduct().getShopId());
            option.setMaxSelect(productInfo.getProduct().getProductId());
            option.setSelectionType(property.getId());
            option.setSelection(AppUtils.SelectionType.CHECKBOX.setString(type));
            selectedOptions.add(option);
            return true;
        }
        return false;
    }

    public void markSelectedCheckboxes() {
        ArrayList<Integer> cartSelectedOptions = cartDatabase.getCheckboxPropertyIds(productId, selectedOptions);
        for (int i = 0; i < productInfo.getProduct().getPropertyGroups().size(); i++) {
            if (productInfo.getProduct().getPropertyGroups().get(i).getType().equals(AppUtils.SelectionType.CHECKBOX.name())) {
                for (int j = 0; j < productInfo.getProduct().getPropertyGroups().get(i).getOptions().size(); j++) {
                    for (int k = 0; k < cartSelectedOptions.size(); k++) {
                        if (cartSelectedOptions.get(k) == productInfo.getProduct()
                                .getPropertyGroups().get(i).getOptions().get(j).getId()) {
                            productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(true);
                            addSelectedOption(productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j), AppUtils.SelectionType.CHECKBOX.name());
                            break;
                        }
                    }
                }
            }
        }
    }

    public void openCart() {

        if (AppUtils.isLoggedIn(settings)) {
            Intent in = new Intent(ProductInfoActivity2.this, ShoppingCartActivity.class);
            startActivityForResult(in, 1002);
        } else {
            Intent in = new Intent(ProductInfoActivity2.this, LoginOrRegisterActivity.class);
            in.putExtra("q6", true);
            startActivity(in);
        }
    }

    public void onOptionSelected(int parentId, int optionId, AppUtils.SelectionType selectionType) {

        extraPrice = 0;
        selectedOptions = new ArrayList<>();
        if (selectionType.equals(AppUtils.SelectionType.RADIOBUTTON)) clearCheckboxes();

        for (int i = 0; i < productInfo.getProduct().getPropertyGroups().size(); i++) {
            for (int j = 0; j < productInfo.getProduct().getPropertyGroups().get(i).getOptions().size(); j++) {
                if (productInfo.getProduct().getPropertyGroups().get(i).getId() == parentId) {
                    if (selectionType.equals(AppUtils.SelectionType.CHECKBOX)) {
                        if (productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).getId() == optionId) {
                            productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(!productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).getSelected());
                        }
                    } else if (productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).getId() == optionId)
                        productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(true);
                    else productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(false);
                }
                addSelectedOption(productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j),
                        productInfo.getProduct().getPropertyGroups().get(i).getType());
            }
        }
        resetHideTimer();
        if (selectionType.equals(AppUtils.SelectionType.RADIOBUTTON)) {
            markSelectedCheckboxes();
        }
        propertyRecycler.getAdapter().notifyDataSetChanged();
        updatePrices();
        refreshCartCount();
        if (selectionType.equals(AppUtils.SelectionType.CHECKBOX)) saveCartOptions();
    }

    public void initOptionSelection() {
        extraPrice = 0;
        selectedOptions = new ArrayList<>();

        for (int i = 0; i < productInfo.getProduct().getPropertyGroups().size(); i++) {
            if (productInfo.getProduct().getPropertyGroups().get(i).getOptions().size() != 0) {

                if (productInfo.getProduct().getPropertyGroups().get(i).getType().equals(
                        AppUtils.SelectionType.RADIOBUTTON.name()))
                    productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(0).setSelected(true);

            } else {
                for (int j = 0; j < productInfo.getProduct().getPropertyGroups().get(i).getOptions().size(); j++) {
                    if (productInfo.getProduct().getPropertyGroups().get(i).getType().equals(
                            AppUtils.SelectionType.CHECKBOX.name()))
                        productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(false);

                }
            }
        }
        for (int i = 0; i < productInfo.getProduct().getPropertyGroups().size(); i++) {
            for (int j = 0; j < productInfo.getProduct().getPropertyGroups().get(i).getOptions().size(); j++) {
                addSelectedOption(productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j),
                        productInfo.getProduct().getPropertyGroups().get(i).getType());
            }
        }

        clearCheckboxes();
        markSelectedCheckboxes();
        propertyRecycler.getAdapter().notifyDataSetChanged();
        updatePrices();
        refreshCartCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (cartDatabase == null) cartDatabase = new ShoppingCartDatabaseHelper(this);

            settings = AppUtils.getPreferences(this, settings);
            cartDatabase.openReadable();

            int selectedData = cartDatabase.findCartQuantity(productId, selectedOptions);

            cartDatabase.close();
            counterText.setText(AppUtils.normalizeDigitsWithContext(selectedData, this));
            counterProductText.setText(AppUtils.normalizeDigitsWithContext(selectedData, this));

            if (selectedData == 0) {
                addCartFrame.setBackgroundResource(R.drawable.bg_btn_shopping_cart);
                plusMinusLayout.setVisibility(View.GONE);
                cartCountLayout.setVisibility(View.GONE);
                addCartFrame.setVisibility(View.VISIBLE);
                addToCartButton.setVisibility(View.VISIBLE);

                if (AppUtils.isNotBlank(customCartText)) addToCartButton.setText(customCartText);
                else addToCartButton.setText(getString(R.string.add_shopping_cart));
            } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())
                    || buttonType.equals(AppUtils.OptionType.BTN_SEL.name())
                    || buttonType.equals(AppUtils.OptionType.BTN_TXT.name())) {
                addCartFrame.setVisibility(View.GONE);
                cartCountLayout.setVisibility(View.GONE);
                selectProductFrame.setVisibility(View.VISIBLE);
            } else if (buttonType.equals(AppUtils.OptionType.NONE.name())) {
                allButtonsFrame.setVisibility(View.GONE);
            } else addCartFrame.setBackgroundResource(R.drawable.bg_btn_shopping_cart);
            productInfo.getProduct().setCount(selectedData);
            cartChanged = true;

            if (data != null) {

                Bundle extras = data.getExtras();

                if (extras != null) {
                    returnFlag = extras.getBoolean("q18");

                    if (returnFlag) {

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("q18", returnFlag);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
            }
        }
    }

    public void updateButtonState() {

        notAvailableText.setVisibility(View.GONE);
        if (productInfo.getProduct().getStock() == AppUtils.StockState.UnAvailable.getInt()) {
            notAvailableText.setVisibility(View.VISIBLE);
            notAvailableText.setText(getText(R.string.not_available));
            addCartFrame.setVisibility(View.GONE);
        } else {
            notAvailableText.setVisibility(View.GONE);
            if (buttonType.equals(AppUtils.OptionType.NUMERIC.name())) {
                if (productInfo.getProduct().getCount() == 0) {
                    addToCartButton.setVisibility(View.VISIBLE);
                    addCartFrame.setVisibility(View.VISIBLE);
                    plusMinusLayout.setVisibility(View.GONE);
                    cartCountLayout.setVisibility(View.GONE);
                } else if (productInfo.getProduct().getCount() == 1) {
                    addToCartButton.setVisibility(View.GONE);
                    plusMinusLayout.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    plusImage.setVisibility(View.VISIBLE);
                } else {
                    addToCartButton.setVisibility(View.GONE);
                    plusMinusLayout.setVisibility(View.VISIBLE);
                    minusImage.setVisibility(View.VISIBLE);
                    deleteImage.setVisibility(View.GONE);
                    plusImage.setVisibility(View.VISIBLE);
                }
            } else if (buttonType.equals(AppUtils.OptionType.BTN_SEL.name())
                    || buttonType.equals(AppUtils.OptionType.BTN_TXT.name())) {
                plusMinusLayout.setVisibility(View.GONE);
                if (productInfo.getProduct().getCount() == 0) {
                    addToCartButton.setVisibility(View.VISIBLE);
                    addCartFrame.setVisibility(View.VISIBLE);
                    addCartFrame.setBackgroundResource(R.drawable.bg_btn_shopping_cart);
                    selectProductFrame.setVisibility(View.GONE);
                } else if (buttonType.equals(AppUtils.OptionType.NONE.name())) {
                    allButtonsFrame.setVisibility(View.GONE);
                } else {
                    addToCartButton.setVisibility(View.GONE);
                    selectProductFrame.setVisibility(View.VISIBLE);
                    addCartFrame.setVisibility(View.GONE);
                }
            } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                plusMinusLayout.setVisibility(View.GONE);
                finalOrderText.setVisibility(View.VISIBLE);
                if (productInfo.getProduct().getCount() == 0) {
                    finalOrderText.setVisibility(View.GONE);
                    addToCartButton.setVisibility(View.VISIBLE);
                    addCartFrame.setVisibility(View.VISIBLE);
                    addCartFrame.setBackgroundResource(R.drawable.bg_btn_shopping_cart);
                } else {
                    addToCartButton.setVisibility(View.GONE);
                    selectProductFrame.setVisibility(View.VISIBLE);
                    finalOrderText.setVisibility(View.VISIBLE);
                }
            } else if (buttonType.equals(AppUtils.OptionType.REQEST.name())) {
                addCartFrame.setVisibility(View.VISIBLE);
                addToCartButton.setVisibility(View.VISIBLE);
                plusMinusLayout.setVisibility(View.GONE);
                addToCartButton.setText(getString(R.string.request_call_btn));
            } else addCartFrame.setVisibility(View.GONE);
        }
    }

    public void refreshCartCount() {
        if (productInfo == null) {
            productInfo = new SearchResponse();
            productInfo.setProducts(new Product());
        }
        cartDatabase.openReadable();

        int selectedData = cartDatabase.findCartQuantity(productId, selectedOptions);
        cartDatabase.close();
        productInfo.getProduct().setCount(selectedData);

        counterProductText.setText(String.valueOf(productInfo.getProduct().getCount()));
        counterText.setText(String.valueOf(productInfo.getProduct().getCount()));
        if (productInfo.getStatus()) updateButtonState();
    }

    private void updatePrices() {

        if (productInfo.getProduct().getDiscount() != 0) {
            finalPrice = AppUtils.calculateDiscountedPrice(productInfo.getProduct().getDiscount(), (productInfo.getProduct().getPrice() + extraPrice));
            productInfo.getProduct().setDiscountedPrice(finalPrice);
            priceText.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPrice(String.valueOf(productInfo.getProduct().getPrice() + extraPrice), this), AppUtils.getCurrencyUnit(settings)));
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountedPriceText.setVisibility(View.VISIBLE);
            discountedPriceText.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPrice(String.valueOf(productInfo.getProduct().getDiscountedPrice()), this), AppUtils.getCurrencyUnit(settings)));
        } else {
            finalPrice = AppUtils.calculateDiscountedPrice(productInfo.getProduct().getDiscount(), (productInfo.getProduct().getPrice() + extraPrice));
            priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            priceText.setText(getString(R.string.monetaryUnit_,
                    AppUtils.formatPrice(String.valueOf(productInfo.getProduct().getPrice() + extraPrice), this), AppUtils.getCurrencyUnit(settings)));
            discountedPriceText.setVisibility(View.GONE);
        }
        if (productInfo.getProduct().getPrice() == 0) priceText.setVisibility(View.GONE);
    }

    public void saveCartOptions() {

        if (productInfo.getProduct().getCount() != 0) {
            cartDatabase.openWritable();
            cartDatabase.replaceProductProperties(productId,
                    productInfo.getProduct().getShopId(), selectedOptions);
            cartDatabase.close();
        }
    }

    public void setupInviteButton() {

        String inviteTitle = AppUtils.getLocalizedString(AppUtils.StringKey.INV_TITLE.getString(), this);
        final String inviteText = AppUtils.getLocalizedString(AppUtils.StringKey.INV_TEXT.getString(), this);
        boolean showInvite = AppUtils.toBoolean(
                settings.getSecureString(SecurePreferences.PrefScope.SETTING,
                        "qp29", "false"));
        String inviteColor = settings.getSecureString(SecurePreferences.PrefScope.SETTING,
                "qp28", " ");

        if (showInvite) {
            invitationButton.setVisibility(View.VISIBLE);
            AppUtils.applyText(inviteTitle, invitationButton);
            if (AppUtils.isNotBlank(inviteColor)) {
                int color = Color.parseColor(inviteColor);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_btn_inv_friend);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                invitationButton.setBackground(drawable);
            } else {
                invitationButton.setVisibility(View.GONE);
            }
            invitationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNotBlank(AppUtils.toShareText(inviteText))) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.toShareText(inviteText));
                        startActivity(Intent.createChooser(
                                sendIntent, getString(R.string.select_one_app_to_share)));
                    }
                }
            });
        } else invitationButton.setVisibility(View.GONE);
    }

    public void clearCheckboxes() {
        for (int i = 0; i < productInfo.getProduct().getPropertyGroups().size(); i++) {
            if (productInfo.getProduct().getPropertyGroups().get(
                    i).getType().equals(AppUtils.SelectionType.CHECKBOX.name())) {
                for (int j = 0; j < productInfo.getProduct().getPropertyGroups().get(i).getOptions().size(); j++) {
                    productInfo.getProduct().getPropertyGroups().get(i).getOptions().get(j).setSelected(false);
                }
            }
        }
    }

    private void resetHideTimer() {
        handler.removeCallbacks(hideBadgeRunnable);
        handler.postDelayed(hideBadgeRunnable, 3000);
    }

    @Override
    public void onInfoClick(BaseInfoWindow infoWindow) {
        Intent fullScreenIntent = new Intent(this, FullScreenViewActivity.class);
        fullScreenIntent.putExtra("g1", infoWindow.getBundle().getInt("g1", 0));
        fullScreenIntent.putExtra("g2", productInfo.getProduct().getGallery());
        startActivity(fullScreenIntent);
    }

}
