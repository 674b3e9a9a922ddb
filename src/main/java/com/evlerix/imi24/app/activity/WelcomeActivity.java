/*
 * Drives the home screen. init reads stored settings, binds views, sizes the slider and starts
 * fetchHomeData, which posts an encrypted request whose reply DataLoadCallback parses into
 * homeData. That callback calls populateViews, which builds every list adapter and click handler,
 * and then fills the adapters. onResume, the swipe-refresh listener and most click handlers read
 * homeData afterwards. Many taps first call AppUtils.addProductToCart with a ProductCallback and
 * navigate only in onProductReady. Languages and incomplete orders come from a local database
 * through dbHelper, and a one-second timer advances the active-order countdowns.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.Branch;
import com.evlerix.imi24.app.model.DateViewHolder;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.model.HomeResponse;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.IntQuad;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.MenuCategory;
import com.evlerix.imi24.app.model.News;
import com.evlerix.imi24.app.model.OrderInfo;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.ReminderInfo;
import com.evlerix.imi24.app.model.SliderItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AutoFitGridLayout;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import app.adapter.ActiveOrderAdapter;
import app.adapter.AmazingOfferAdapter;
import app.adapter.BlogAdapter;
import app.adapter.BranchSelectAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.GalleryAdapter3;
import app.adapter.IncompleteOrderAdapter;
import app.adapter.LanguageAdapter;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import ui.info.MarkerInfoView;
import slider.BaseInfoWindow;

// Main home screen for the app
// Loads initial data from API: branches, categories, offers, orders, gallery and blog
// Shows promo banners in a slider
// Refreshes data when returning to screen
public class WelcomeActivity
        extends StatusBarBaseActivity
        implements LanguageAdapter.LanguageSelectListener, CategoryAdapter.OnCategoryClickListener, BranchSelectAdapter.BranchSelectListener, AmazingOfferAdapter.OnOfferClickListener
{
    /**
     * Package-private views and flags here are read and written directly by DataLoadCallback and
     * SliderItemCallback.
     */
    RecyclerView blogRecycler, galleryRecycler, activeOrderRecycler, courseRecycler, branchRecycler, offerRecycler;
    private RecyclerView incompleteOrderRecycler, languageRecycler;
    LinearLayout historyOrderLayout, incompleteOrderLayout, blogLayout, galleryLayout, userProfileLayout, allItemLayout, followTitleLayout;
    private LinearLayout welcomeTitleLayout, welcomeUserLayout, searchLayout, registerOrLoginLayout;
    private TextView courseTitle, showAllBlogButton, followTitle, coursesTitle, followPracticeName, showGalleryButton, galleryCategoryName, blogTitle,
            userNameText, welcomeTitle, invitationButton, inactiveBranchButton, myAddressButton, myMessageButton, showHistoryOrderButton;
    private AppCompatImageView followPracticeImage;
    private SliderLayout sliderLayout;
    FrameLayout followPracticeFrame, sliderFrame, titleBackground, amazingOfferFrame;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created once by startOrderTimer and cancelled in onBackPressed and onDestroy.
     */
    CountDownTimer refreshTimer;
    private ShoppingCartDatabaseHelper dbHelper;
    /**
     * Initial backing lists handed to the adapters in populateViews. Later data reaches the
     * adapters through their add and replace methods.
     */
    ArrayList<HomeBanner> galleryItems = new ArrayList<>();
    ArrayList<MenuCategory> courseItems = new ArrayList<>();
    ArrayList<News> incompleteOrderItems = new ArrayList<>();
    ArrayList<Product4> offerItems = new ArrayList<>();
    ArrayList<Branch> branchItems = new ArrayList<>();
    /**
     * Set by DataLoadCallback when the server lists exactly one branch, and passed to
     * AppUtils.openCategory.
     */
    public boolean singleBranch = false;
    ArrayList<OrderInfo> orderItems = new ArrayList<>();
    /**
     * Handed to ActiveOrderAdapter. startOrderTimer advances every holder in it once per second.
     */
    HashMap<Integer, DateViewHolder> orderTimers = new HashMap<>();
    ArrayList<String> languageItems = new ArrayList<>();
    /**
     * Chooses the course layout in populateViews: true gives a vertical list, false an
     * AutoFitGridLayout.
     */
    Boolean multiColumn = true;
    Boolean searchEnabled;
    /**
     * mediaBaseUrl prefixes image and audio paths. description, image, file, type, id and
     * productId are read from preferences in onResume and form the fallback follow-practice item.
     */
    String mediaBaseUrl, description, userFirstName, userLastName, image, file, type, id, productId;
    String warningText, invitationTitle, invitationText, categoryText, followText, courseText, language;
    File mediaDir;
    /**
     * Read from q75 with default "0" and parsed with Integer.parseInt in fetchHomeData, so it must
     * hold digits.
     */
    private String branchIdText;
    View frameProgress;
    /**
     * Null until the first response is parsed; onResume and the refresh listener check it before
     * reading it.
     */
    HomeResponse homeData;
    private float sliderPadding;
    private int screenWidth;
    /**
     * sliderWidth and sliderHeight are computed once in init from screenWidth and sliderPadding.
     * savedUserId comes from qp1 and is used as a branch id in clicks.
     */
    int sliderHeight, sliderWidth, savedUserId;
    int warnBgColor, invitationColor, amazingOfferColor, warnTextColor;
    /**
     * Read from q76 and sent as the request's remainTime.
     */
    private int savedBranchType;
    /**
     * The follow-practice item shown on screen. It is reused and overwritten field by field when
     * the server sends none.
     */
    private MediaItem mediaItem;

    /**
     * The timer is cancelled after finish so its ticks stop updating order rows.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init();
    }

    /**
     * Nulling the timer after cancel leaves startOrderTimer free to build a new one.
     */
    @Override
    protected void onDestroy()
    {
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Clearing the server's follow-practice item means the next setupFollowPractice call, from
     * onResume, uses the preference-based item instead.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (homeData != null && homeData.getFollowPractice() != null && homeData.getFollowPractice().getData() != null)
        {
            homeData.getFollowPractice().setData(null);
        }
    }

    /**
     * Called by DataLoadCallback only when the blog section has items, so getBlog is non-null
     * here.
     */
    final void setupBlogSection()
    {
        blogTitle.setText(homeData.getBlog().getTitle());
        showAllBlogButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.handleNavigation(WelcomeActivity.this, null, AppUtils.ClickAction.Blog, null, null, frameProgress);
            }
        });
    }

    /**
     * Resolves the follow-practice item. It takes the server's item when its id is not blank,
     * otherwise it fills mediaItem from the preference fields loaded in onResume. For example,
     * after onPause has cleared the server item and q75 holds "0", the id is "0" and the frame is
     * hidden. The view argument is passed on as the progress view for navigation.
     */
    private void setupFollowPractice(View view)
    {
        if (homeData.getFollowPractice() != null && homeData.getFollowPractice().getData() != null && AppUtils.isNotBlank(homeData.getFollowPractice().getData().getId()))
        {
            mediaItem = homeData.getFollowPractice().getData();
        }
        else
        {
            if (mediaItem == null) mediaItem = new MediaItem();
            mediaItem.setImg(image);
            mediaItem.setFile(file);
            mediaItem.setType(type);
            mediaItem.setDesc(description);
            mediaItem.setId(id);
            mediaItem.setProductId(productId);
        }
        if (homeData.getFollowPractice() != null && !mediaItem.getId().equals("0"))
        {
            followPracticeFrame.setVisibility(View.VISIBLE);
            followTitleLayout.setVisibility(View.VISIBLE);
            // The image and the click are wired only for a non-blank id; with a blank id the frame
            // can show without them.
            if (AppUtils.isNotBlank(mediaItem.getId()))
            {
                mediaDir = new File(getExternalFilesDir(mediaItem.getType()), "");
                if (!mediaDir.exists()) mediaDir.mkdirs();
                String imageUrl = mediaBaseUrl + mediaItem.getImg();
                Picasso.get().load(imageUrl).error(R.drawable.ic_not_load_image).fit().centerCrop()
                        .into(followPracticeImage);
                followPracticeName.setText(mediaItem.getDesc());
                followPracticeFrame.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A non-blank file opens the stored media directly. Otherwise a tap opens
                        // product info for productId, with savedUserId as the banner's branch id.
                        if (AppUtils.isNotBlank(mediaItem.getFile()))
                        {
                            AppUtils.openMediaFile(mediaItem, mediaItem.getType(), WelcomeActivity.this, 0, new AppUtils.FileCallback()
                            {
                            });
                        }
                        else
                        {
                            Banner banner = new Banner();
                            banner.setBranchId(savedUserId);
                            // A non-numeric product id opens nothing.
                            try
                            {
                                AppUtils.handleNavigation(WelcomeActivity.this, mediaItem.getProductId(), AppUtils.ClickAction.ProductInfo2, banner, null, view);
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
        else
        {
            followPracticeFrame.setVisibility(View.GONE);
            followTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The click reads homeData when tapped, so it follows whatever reply was parsed last.
     */
    final void setupGallerySection()
    {
        galleryCategoryName.setText(homeData.getGallery().getCatName());
        showGalleryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent galleryIntent = new Intent(WelcomeActivity.this, GalleryInfoItemActivity.class);
                galleryIntent.putExtra("p04", homeData.getGallery().getCatId());
                startActivity(galleryIntent);
            }
        });
    }

    /**
     * The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws
     * IllegalArgumentException.
     */
    private void applyBackgroundColor()
    {
        if (homeData.getOffers() != null && AppUtils.isNotBlank(homeData.getOffers().getBackgroundColor()))
        {
            amazingOfferColor = Color.parseColor(homeData.getOffers().getBackgroundColor());
            amazingOfferFrame.setBackgroundColor(amazingOfferColor);
        }
    }

    /**
     * Removes all slides and rebuilds them from the list. Each slide gets a SliderItemCallback
     * holding its index and the clearFirstClick flag. Its bundle carries the base URL plus id
     * under "extra" and the index under "g1".
     */
    final void loadSlider(ArrayList<SliderItem> sliderItems, boolean clearFirstClick)
    {
        mediaBaseUrl = AppUtils.getBaseUrl();
        sliderLayout.removeAllSliders();
        for (int i = 0; i < sliderItems.size(); i++)
        {
            BaseInfoWindow sliderView = new MarkerInfoView(this);
            sliderView.setText(sliderItems.get(i).getText())
                    .setTitle(sliderItems.get(i).getTitle())
                    .setTopic(sliderItems.get(i).getTopic())
                    .image(mediaBaseUrl + sliderItems.get(i).getImg())
                    .setScaleType(BaseInfoWindow.ScaleType.CenterCrop)
                    .setOnInfoClickListener(new SliderItemCallback(this, sliderItems, i, clearFirstClick));
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putString("extra", mediaBaseUrl + sliderItems.get(i).getId());
            sliderView.getBundle().putInt("g1", i);
            sliderLayout.addSlider(sliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
        sliderLayout.startAutoCycle();
        sliderLayout.getPagerIndicator().setDefaultIndicatorColor(Color.WHITE, -4079167);
        // With zero or one slide the page indicator is hidden and touch paging is disabled.
        boolean singleItem = sliderItems.size() < 2;
        sliderLayout.setIndicatorVisibility(singleItem ? PagerIndicator.IndicatorVisibility.Invisible : PagerIndicator.IndicatorVisibility.Visible);
        sliderLayout.setDisableTouchEvent(singleItem);
    }

    /**
     * Shows the loading view, then builds and enqueues the encrypted home request. The reply is
     * handled asynchronously by DataLoadCallback, which receives the same session and generated
     * key so it can decrypt the body.
     */
    final void fetchHomeData(Context context)
    {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, frameProgress, progressBar);
        AesCipher aesCipher = null;
        String apiPath = "";
        // apiPath, the path posted to, comes from the third decryption. If construction or any
        // decryption throws, the trace is printed and apiPath stays empty; aesCipher is null if
        // the constructor itself failed.
        try
        {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_CIPHER_PASSPHRASE");
            aesCipher.decrypt("rb/RaA==\n");
            aesCipher.decrypt("5A==\n");
            apiPath = aesCipher.decrypt("veGRe6gFnIFMKR2q69o=\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        CipherSession session = new CipherSession(aesCipher);
        String secretKey = AppUtils.generateKey(context);
        // q74 defaults to "true", so the first request reports firstClick true until a slide tap
        // stores "false".
        boolean firstClick = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q74", "true"));
        ReminderInfo request = new ReminderInfo(settings);
        request.setFirstClick(firstClick);
        // branchIdText is parsed here; a non-numeric stored value throws NumberFormatException out
        // of this method.
        request.setAttachId(Integer.parseInt(branchIdText));
        request.setRemainTime(savedBranchType);
        // followPractice is true for any non-zero branch id.
        request.setFollowPractice(isBranchSelected(Integer.parseInt(branchIdText)));
        String jsonData = AppUtils.createGson().toJson(request);
        // The body is encrypted with the generated key, which is itself sent encrypted with the shared session key
        session.setKey(secretKey);
        String encryptedDataBody = Base64.encodeToString(session.encrypt(jsonData), Base64.NO_WRAP);
        session.setKey("YOUR_SESSION_KEY");
        String encryptedKeyBody = android.util.Base64.encodeToString(session.encrypt(secretKey), Base64.NO_WRAP);
        // The list order is fixed: index 0 is the encrypted body, index 1 the encrypted key.
        ArrayList<String> requestData = new ArrayList<>();
        requestData.add(encryptedDataBody);
        requestData.add(encryptedKeyBody);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(requestData);
        AppUtils.createGson().toJson(apiRequest);
        new ApiClient(AppUtils.getApiUrl()).getService().postData(apiPath, apiRequest).enqueue(new DataLoadCallback(this, session, secretKey, context));
    }

    /**
     * Order matters: stored values are read before views are bound, views before the slider is
     * sized, and sizing before the first fetch.
     */
    private void init()
    {
        mediaBaseUrl = AppUtils.getBaseUrl();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        warningText = AppUtils.getStoredValue(AppUtils.StringKey.WARNING_WP.getString(), this);
        invitationTitle = AppUtils.getStoredValue(AppUtils.StringKey.INV_TITLE.getString(), this);
        invitationText = AppUtils.getStoredValue(AppUtils.StringKey.INV_TEXT.getString(), this);
        categoryText = AppUtils.getStoredValue(AppUtils.StringKey.CAT_WP.getString(), this);
        followText = AppUtils.getStoredValue(AppUtils.StringKey.FOLLOW_WP.getString(), this);
        courseText = AppUtils.getStoredValue(AppUtils.StringKey.COURSE_WP.getString(), this);
        // q75 is the same key onResume reads into id for the follow-practice fallback.
        branchIdText = sharedPrefs.getString("q75", "0");
        savedUserId = sharedPrefs.getInt("qp1", 0);
        searchEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp6", "false"));
        language = sharedPrefs.getString("q22", "fa");
        savedBranchType = sharedPrefs.getInt("q76", 0);
        sliderPadding = getResources().getDimension(R.dimen.aw_ff_view_slider_welcome);
        // Falls back to 125 when no "width" was stored.
        screenWidth = sharedPrefs.getInt("width", 125);
        if (dbHelper == null)
        {
            dbHelper = new ShoppingCartDatabaseHelper(this);
        }
        userFirstName = settings.getSecureString(SecurePreferences.PrefScope.USER, "q1", "");
        userLastName = settings.getSecureString(SecurePreferences.PrefScope.USER, "q2", "");

        progressBar = findViewById(R.id.progress);
        frameProgress = findViewById(R.id.frame_progress);
        allItemLayout = findViewById(R.id.aw_all_item);
        sliderFrame = findViewById(R.id.aw_ff_slider);
        sliderLayout = findViewById(R.id.aw_slider_welcome);
        followTitle = findViewById(R.id.aw_tv_follow_title);
        courseTitle = findViewById(R.id.aw_tv_course_title);
        followPracticeName = findViewById(R.id.aw_tv_name_follow_practice);
        followPracticeImage = findViewById(R.id.aw_img_view_follow_practice);
        coursesTitle = findViewById(R.id.aw_tv_courses);
        courseRecycler = findViewById(R.id.aw_recycler_courses);
        followPracticeFrame = findViewById(R.id.aw_fl_follow_practice);
        welcomeUserLayout = findViewById(R.id.aw_ll_welcome_user);
        userNameText = findViewById(R.id.aw_name_family_user);
        languageRecycler = findViewById(R.id.aw_recycler_lang_app);
        followTitleLayout = findViewById(R.id.aw_ll_follow_title);
        branchRecycler = findViewById(R.id.aw_recycler_show_branches);
        searchLayout = findViewById(R.id.aw_ll_around_edit_search);
        welcomeTitle = findViewById(R.id.aw_title_welcome);
        invitationButton = findViewById(R.id.aw_btn_invitation);
        welcomeTitleLayout = findViewById(R.id.aw_ll_all_title_welcome);
        titleBackground = findViewById(R.id.aw_bg_text_title_welcome);
        offerRecycler = findViewById(R.id.aw_recycler_amazing_offer);
        amazingOfferFrame = findViewById(R.id.aw_fl_amazing_offer);
        showHistoryOrderButton = findViewById(R.id.aw_tv_show_history_order);
        incompleteOrderRecycler = findViewById(R.id.aw_recycler_order_incomplete);
        activeOrderRecycler = findViewById(R.id.aw_recycler_order_active);
        userProfileLayout = findViewById(R.id.aw_ll_user_profile);
        myAddressButton = findViewById(R.id.aw_btn_my_address);
        myMessageButton = findViewById(R.id.aw_btn_my_message);
        galleryRecycler = findViewById(R.id.aw_recycler_show_gallery);
        galleryLayout = findViewById(R.id.aw_ll_gallery);
        galleryCategoryName = findViewById(R.id.aw_tv_name_category_gallery);
        showGalleryButton = findViewById(R.id.aw_tv_show_gallery);
        showAllBlogButton = findViewById(R.id.aw_tv_show_all_blog);
        blogRecycler = findViewById(R.id.aw_recycler_blog);
        blogTitle = findViewById(R.id.aw_tv_blog_title);
        blogLayout = findViewById(R.id.aw_ll_blog);
        historyOrderLayout = findViewById(R.id.aw_ll_history_order);
        incompleteOrderLayout = findViewById(R.id.aw_ll_order_incomplete);
        refreshLayout = findViewById(R.id.aw_swipeRefreshLayout);
        inactiveBranchButton = findViewById(R.id.aw_btn_inactive_single_branch);
        inactiveBranchButton.setVisibility(View.GONE);
        registerOrLoginLayout = findViewById(R.id.aw_ll_register_or_login);
        refreshLayout = findViewById(R.id.aw_swipeRefreshLayout);

        searchLayout.setVisibility(View.GONE);
        followPracticeFrame.setVisibility(View.GONE);
        followTitleLayout.setVisibility(View.GONE);
        welcomeUserLayout.setVisibility(View.GONE);
        allItemLayout.setVisibility(View.GONE);
        // Padding is truncated to an int before doubling, and the height divides before
        // multiplying. Example: width 1080 and padding 24.0 give width 1032 and height (1032 / 3)
        // * 4 = 344 * 4 = 1376.
        sliderWidth = screenWidth - (int) sliderPadding * 2;
        sliderHeight = (((screenWidth - (int) sliderPadding * 2) / 3) * 4);
        sliderFrame.getLayoutParams().height = sliderHeight;
        sliderFrame.getLayoutParams().width = sliderWidth;
        if (searchEnabled)
        {
            searchLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            searchLayout.setVisibility(View.GONE);
        }

        // The progress view is hidden first; fetchHomeData shows it again through
        // AppUtils.showLoading.
        AppUtils.hideAndCheckShown(frameProgress);
        fetchHomeData(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Offline, the spinner is stopped after 300 ms and nothing is cleared. Online, the
                // content is hidden until DataLoadCallback shows it again on a true status.
                boolean isConnected = AppUtils.isNetworkAvailable(WelcomeActivity.this);
                if (isConnected)
                {
                    allItemLayout.setVisibility(View.GONE);
                    // Without homeData or adapters there is nothing to clear, so only a new
                    // request is sent.
                    if (homeData == null || branchRecycler.getAdapter() == null)
                    {
                        fetchHomeData(WelcomeActivity.this);
                        return;
                    }
                    ((BranchSelectAdapter) branchRecycler.getAdapter()).clear();
                    ((AmazingOfferAdapter) offerRecycler.getAdapter()).clearOffers();
                    ((ActiveOrderAdapter) activeOrderRecycler.getAdapter()).clearItems();
                    ((GalleryAdapter3) galleryRecycler.getAdapter()).clearItems();
                    ((BlogAdapter) blogRecycler.getAdapter()).clearItems();
                    ((IncompleteOrderAdapter) incompleteOrderRecycler.getAdapter()).clearItems();
                    ((CategoryAdapter) courseRecycler.getAdapter()).clearItems();
                    // homeData is dereferenced here; a refresh before the first successful
                    // response (no adapters yet) only reloads, above.
                    if (AppUtils.toBoolean(homeData.getNotComOrder()) && AppUtils.isNotEmpty(loadIncompleteOrders()))
                    {
                        // Incomplete orders come from the local database, so they are refreshed
                        // immediately rather than waiting for the reply.
                        incompleteOrderLayout.setVisibility(View.VISIBLE);
                        ((IncompleteOrderAdapter) incompleteOrderRecycler.getAdapter()).replaceItems(loadIncompleteOrders());
                    }
                    else
                    {
                        incompleteOrderLayout.setVisibility(View.GONE);
                    }
                    fetchHomeData(WelcomeActivity.this);
                }
                else
                {
                    AppUtils.showSnackbar(WelcomeActivity.this, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            stopRefreshing();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Acts only when qp33 is "true" and the id is non-zero. The action-bar settings button is
     * wired only inside onProductReady, so it gets no click handler here until that request
     * succeeds.
     */
    final void checkBranchSettings(int branchId)
    {
        if (AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "true")) && branchId != 0)
        {
            AppUtils.addProductToCart(WelcomeActivity.this, branchId, frameProgress, new AppUtils.ProductCallback()
            {
                @Override
                public void onProductReady(HomeResponse2 product)
                {
                    // The inactive-branch notice needs both no branch list from the server and a
                    // false q26; its text embeds the q23 setting.
                    if (homeData.getShowBranch() == null && !AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q26", "1")))
                    {
                        inactiveBranchButton.setText(getString(R.string.branch_is_not_active, settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q23", " ")));
                        inactiveBranchButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        inactiveBranchButton.setVisibility(View.GONE);
                    }
                    findViewById(R.id.action_bar_click_on_left).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(WelcomeActivity.this, SettingActivity.class);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onProductSkip()
                {
                }
            });
        }
    }

    /**
     * Called once per successful reply, before DataLoadCallback fills the lists. It stores the
     * invitation flag and color under qp27 and qp28, applies colors and texts, chooses the slider
     * content, and creates a new adapter and layout manager for every list.
     */
    final void populateViews()
    {
        settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp27", String.valueOf(homeData.getInvitation()));
        settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp28", homeData.getInvBgClr());
        applyBackgroundColor();
        setupInvitation();
        setupFollowPractice(frameProgress);
        // Missing warning colors default to yellow background and black text; a present value must
        // parse with Color.parseColor.
        if (AppUtils.isNotBlank(homeData.getWarnBgClr()))
        {
            warnBgColor = Color.parseColor(homeData.getWarnBgClr());
        }
        else
        {
            warnBgColor = Color.YELLOW;
        }
        if (AppUtils.isNotBlank(homeData.getWarnTxtClr()))
        {
            warnTextColor = Color.parseColor(homeData.getWarnTxtClr());
        }
        else
        {
            warnTextColor = Color.BLACK;
        }
        if (AppUtils.isNotBlank(warningText))
        {
            welcomeTitleLayout.setVisibility(View.VISIBLE);
            AppUtils.setHtmlText(welcomeTitle, warningText);
            Drawable topicBgDrawable = getResources().getDrawable(R.drawable.bg_text_welcome);
            topicBgDrawable.setColorFilter(warnBgColor, PorterDuff.Mode.SRC_ATOP);
            titleBackground.setBackground(topicBgDrawable);
            welcomeTitle.setTextColor(warnTextColor);
        }
        else
        {
            welcomeTitleLayout.setVisibility(View.GONE);
        }
        refreshUserInfo();
        // Slider priority: the server's single firstClick item, then the regular slider list,
        // otherwise the slider frame is hidden.
        if (homeData.getFirstClick() != null)
        {
            ArrayList<SliderItem> sliderItems = new ArrayList<>();
            sliderItems.add(homeData.getFirstClick());
            loadSlider(sliderItems, true);
        }
        else if (AppUtils.isNotEmpty(homeData.getSlider()))
        {
            loadSlider(homeData.getSlider(), false);
        }
        else
        {
            sliderFrame.setVisibility(View.GONE);
        }
        AppUtils.setHtmlOrHide(categoryText, coursesTitle);
        AppUtils.setHtmlOrHide(followText, followTitle);
        AppUtils.setHtmlOrHide(courseText, courseTitle);
        courseTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.addProductToCart(WelcomeActivity.this, savedUserId, frameProgress, new AppUtils.ProductCallback()
                {
                    @Override
                    public void onProductReady(HomeResponse2 product)
                    {
                        // Integer.parseInt on productId; the preference default "0" keeps it
                        // numeric when no product is stored, and a non-numeric id opens nothing.
                        try
                        {
                            AppUtils.openProductDetail(WelcomeActivity.this, 0, Integer.parseInt(mediaItem.getProductId()), null);
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProductSkip()
                    {
                    }
                });
            }
        });
        registerOrLoginLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WelcomeActivity.this, LoginOrRegisterActivity.class);
                startActivity(intent);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When qp33 is "true", search opens only after addProductToCart succeeds for the
                // branch stored under q27, parsed with Integer.valueOf. Otherwise it opens at
                // once.
                if (AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "true")))
                {
                    String branchIdText = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q27", "0");
                    AppUtils.addProductToCart(WelcomeActivity.this, Integer.valueOf(branchIdText), frameProgress, new AppUtils.ProductCallback()
                    {
                        @Override
                        public void onProductReady(HomeResponse2 product)
                        {
                            Intent intent = new Intent(WelcomeActivity.this, SearchWelcomeActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onProductSkip()
                        {
                        }
                    });
                }
                else
                {
                    Intent intent = new Intent(WelcomeActivity.this, SearchWelcomeActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The vertical list uses fixed size; the grid disables item animations and fixed size.
        if (multiColumn)
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            courseRecycler.setLayoutParams(layoutParams);
            CategoryAdapter courseAdapter = new CategoryAdapter(WelcomeActivity.this, courseItems, WelcomeActivity.this, multiColumn);
            courseRecycler.setAdapter(courseAdapter);
            LinearLayoutManager courseLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.VERTICAL, false);
            courseRecycler.setHasFixedSize(true);
            courseRecycler.setLayoutManager(courseLayoutManager);
        }
        else
        {
            CategoryAdapter courseAdapter = new CategoryAdapter(WelcomeActivity.this, courseItems, WelcomeActivity.this, multiColumn);
            courseRecycler.setAdapter(courseAdapter);
            AutoFitGridLayout autoFitGridLayout = new AutoFitGridLayout(WelcomeActivity.this, 1);
            courseRecycler.setLayoutManager(autoFitGridLayout);
            courseRecycler.setHasFixedSize(false);
            courseRecycler.setItemAnimator(null);
        }
        showHistoryOrderButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WelcomeActivity.this, HistoryOrderActivity.class);
                startActivity(intent);
            }
        });

        BranchSelectAdapter branchSelectAdapter = new BranchSelectAdapter(WelcomeActivity.this, branchItems, this);
        branchRecycler.setAdapter(branchSelectAdapter);
        LinearLayoutManager branchLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.VERTICAL, false);
        branchRecycler.setHasFixedSize(true);
        branchRecycler.setLayoutManager(branchLayoutManager);

        AmazingOfferAdapter amazingOfferAdapter = new AmazingOfferAdapter(WelcomeActivity.this, offerItems, homeData, this);
        offerRecycler.setAdapter(amazingOfferAdapter);
        // Only "en" lays offers out in normal order; any other language, including the default
        // "fa", uses reverseLayout true.
        if (language.equals("en"))
        {
            LinearLayoutManager offerLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
            offerRecycler.setHasFixedSize(true);
            offerRecycler.setLayoutManager(offerLayoutManager);
        }
        else
        {
            LinearLayoutManager offerLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.HORIZONTAL, true);
            offerRecycler.setHasFixedSize(true);
            offerRecycler.setLayoutManager(offerLayoutManager);
        }

        LanguageAdapter languageAdapter = new LanguageAdapter(WelcomeActivity.this, languageItems, this);
        languageRecycler.setAdapter(languageAdapter);
        LinearLayoutManager languageLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        languageRecycler.setLayoutManager(languageLayoutManager);

        // The click position indexes loadIncompleteOrders() read again at tap time, so it matches
        // the adapter only while the database rows stay in the same order.
        IncompleteOrderAdapter incompleteOrderAdapter = new IncompleteOrderAdapter(this, loadIncompleteOrders(), new IncompleteOrderAdapter.IncompleteOrderListener()
        {
            @Override
            public void onCompleteBuyClick(Attribute s, final int position)
            {
                AppUtils.addProductToCart(WelcomeActivity.this, loadIncompleteOrders().get(position).getId(), frameProgress, new AppUtils.ProductCallback()
                {
                    @Override
                    public void onProductReady(HomeResponse2 product)
                    {
                        // Logged-in users go to the cart; others go to login with q6 set to true,
                        // started for result with request code 1003.
                        if (AppUtils.isLoggedIn(settings))
                        {
                            Intent cartIntent = new Intent(WelcomeActivity.this, ShoppingCartActivity.class);
                            startActivity(cartIntent);
                        }
                        else
                        {
                            Intent addSheetIntent = new Intent(WelcomeActivity.this, LoginOrRegisterActivity.class);
                            addSheetIntent.putExtra("q6", true);
                            startActivityForResult(addSheetIntent, 1003);
                        }
                    }

                    @Override
                    public void onProductSkip()
                    {
                    }
                });
            }
        });
        incompleteOrderRecycler.setAdapter(incompleteOrderAdapter);
        LinearLayoutManager incompleteOrderLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.VERTICAL, false);
        incompleteOrderRecycler.setHasFixedSize(true);
        incompleteOrderRecycler.setLayoutManager(incompleteOrderLayoutManager);
        ((IncompleteOrderAdapter) incompleteOrderRecycler.getAdapter()).replaceItems(loadIncompleteOrders());

        ActiveOrderAdapter activeOrderAdapter = new ActiveOrderAdapter(WelcomeActivity.this, orderItems, orderTimers, new ActiveOrderAdapter.OrderClickListener()
        {
            @Override
            public void onOrderClick(OrderInfo item, final int position)
            {
                // Indexes homeData.getActOrder() by the adapter position, so the adapter must
                // hold that same list in the same order.
                AppUtils.addProductToCart(WelcomeActivity.this, homeData.getActOrder().get(position).getBranchId(), frameProgress, new AppUtils.ProductCallback()
                {
                    @Override
                    public void onProductReady(HomeResponse2 product)
                    {
                        Intent detailsIntent = new Intent(WelcomeActivity.this, DetailsOrderActivity.class);
                        detailsIntent.putExtra("do0", homeData.getActOrder().get(position).getOrderId());
                        startActivity(detailsIntent);
                    }

                    @Override
                    public void onProductSkip()
                    {
                    }
                });
            }
        }
        );
        activeOrderRecycler.setAdapter(activeOrderAdapter);
        LinearLayoutManager activeOrderLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.VERTICAL, false);
        activeOrderRecycler.setLayoutManager(activeOrderLayoutManager);

        int defaultCategoryId = 0;
        // Without a gallery section the adapter gets category id 0.
        if (homeData.getGallery() != null)
        {
            defaultCategoryId = homeData.getGallery().getCatId();
        }
        GalleryAdapter3 galleryAdapter = new GalleryAdapter3(WelcomeActivity.this, galleryItems, true, defaultCategoryId);
        galleryRecycler.setAdapter(galleryAdapter);
        LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        galleryRecycler.setHasFixedSize(true);
        galleryRecycler.setLayoutManager(galleryLayoutManager);

        BlogAdapter blogAdapter = new BlogAdapter(WelcomeActivity.this, incompleteOrderItems);
        blogRecycler.setAdapter(blogAdapter);
        LinearLayoutManager blogLayoutManager = new LinearLayoutManager(WelcomeActivity.this, LinearLayoutManager.VERTICAL, true);
        blogRecycler.setLayoutManager(blogLayoutManager);
    }

    /**
     * Called by DataLoadCallback only for a logged-in user with the profile flag set.
     */
    final void setupProfileButtons()
    {
        myAddressButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        myMessageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.handleNavigation(WelcomeActivity.this, null, AppUtils.ClickAction.Message, null, null, frameProgress);
            }
        });

        // This listener replaces the empty one set above, so a tap on the address button opens
        // AddNewAddress.
        myAddressButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.handleNavigation(WelcomeActivity.this, null, AppUtils.ClickAction.AddNewAddress, null, null, frameProgress);
            }
        });
    }

    /**
     * Builds a single CountDownTimer of 999999999 ms, about 11.6 days, ticking each second. Each
     * tick moves every holder's startDate one second forward and redraws the four parts of
     * durationBetween(endDate, startDate). The count follows ticks, not the wall clock.
     */
    public void startOrderTimer()
    {
        if (refreshTimer == null)
        {
            refreshTimer = new CountDownTimer(999999999, 1000) {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    for (Map.Entry<Integer, DateViewHolder> entry : orderTimers.entrySet())
                    {
                        int position = entry.getKey();
                        DateViewHolder holder = entry.getValue();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(holder.startDate);
                        calendar.add(Calendar.SECOND, 1);
                        holder.startDate.setTime(calendar.getTimeInMillis());
                        IntQuad dateTuple = AppUtils.durationBetween(holder.endDate, holder.startDate);
                        holder.titleView.setText(String.valueOf(dateTuple.first));
                        holder.subtitleView.setText(String.valueOf(dateTuple.third));
                        holder.priceView.setText(String.valueOf(dateTuple.second));
                        holder.statusView.setText(String.valueOf(dateTuple.fourth));
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Reloads the user's names and the language list from the database. The register-or-login row
     * appears only for a logged-out user with at most one language; the welcome row shows in every
     * other case. The language list is hidden at one language or fewer and is not shown again
     * here.
     */
    public void refreshUserInfo()
    {
        userFirstName = settings.getSecureString(SecurePreferences.PrefScope.USER, "q1", "");
        userLastName = settings.getSecureString(SecurePreferences.PrefScope.USER, "q2", "");
        dbHelper.openWritable();
        languageItems = dbHelper.getLanguages();
        dbHelper.close();
        if (!AppUtils.isLoggedIn(settings) && languageItems.size() <= 1)
        {
            welcomeUserLayout.setVisibility(View.GONE);
            registerOrLoginLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            welcomeUserLayout.setVisibility(View.VISIBLE);
            registerOrLoginLayout.setVisibility(View.GONE);
        }
        if (AppUtils.isLoggedIn(settings))
        {
            userNameText.setText(getString(R.string.wlecome_user_to_app, userFirstName, userLastName));
            userNameText.setVisibility(View.VISIBLE);
        }
        else
        {
            userNameText.setVisibility(View.GONE);
        }
        if (languageItems.size() <= 1)
        {
            languageRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The invitation button shows only when the server flag is true; its click shares the
     * plain-text invitation through a chooser only when that text is not blank.
     */
    public void setupInvitation()
    {
        if (AppUtils.toBoolean(homeData.getInvitation()))
        {
            invitationButton.setVisibility(View.VISIBLE);
            AppUtils.setHtmlOrHide(invitationTitle, invitationButton);
            if (AppUtils.isNotBlank(homeData.getInvBgClr()))
            {
                invitationColor = Color.parseColor(homeData.getInvBgClr());
                Drawable topicBgDrawable = getResources().getDrawable(R.drawable.bg_btn_inv_friend);
                topicBgDrawable.setColorFilter(invitationColor, PorterDuff.Mode.SRC_ATOP);
                invitationButton.setBackground(topicBgDrawable);
            }
            invitationButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (AppUtils.isNotBlank(AppUtils.htmlToPlainText(invitationText)))
                    {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.htmlToPlainText(invitationText));
                        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.select_one_app_to_share));
                        startActivity(shareIntent);
                    }
                }
            });
        }
        else
        {
            invitationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the selected branch after addProductToCart succeeds, passing -1 where
     * onCategoryClicked passes a category id.
     */
    @Override
    public void onBranchSelected(Branch item, int position)
    {
        settings = AppUtils.getOrCreateSettings(this, settings);
        AppUtils.addProductToCart(WelcomeActivity.this, item.getId(), frameProgress, new AppUtils.ProductCallback()
        {
            @Override
            public void onProductReady(HomeResponse2 product)
            {
                if (branchRecycler.getAdapter() != null)
                {
                    branchRecycler.getAdapter().notifyDataSetChanged();
                }
                AppUtils.openCategory(settings, WelcomeActivity.this, product, singleBranch, -1);
            }

            @Override
            public void onProductSkip()
            {
            }
        });
    }

    public ArrayList<Attribute> loadBranchList()
    {
        dbHelper.openWritable();
        ArrayList<Attribute> items = dbHelper.getPlanGroupsAt2();
        dbHelper.close();
        return items;
    }

    @Override
    public void onCategoryClicked(final MenuCategory category, final int position)
    {
        // The shop id is stored under q17 before the request, so it is saved even when the request
        // is skipped.
        settings = AppUtils.getOrCreateSettings(this, settings);
        settings.putUserString("q17", String.valueOf(category.getShopId()));
        AppUtils.addProductToCart(WelcomeActivity.this, category.getShopId(), frameProgress, new AppUtils.ProductCallback()
        {
            @Override
            public void onProductReady(HomeResponse2 product)
            {
                if (branchRecycler.getAdapter() != null)
                {
                    branchRecycler.getAdapter().notifyDataSetChanged();
                }
                AppUtils.openCategory(settings, WelcomeActivity.this, product, singleBranch, category.getId());
            }

            @Override
            public void onProductSkip()
            {
            }
        });
    }

    @Override
    public void onOfferClick(final Product4 item, int position)
    {
        // This is the only ProductCallback in these classes whose skip does anything: it hides the
        // progress view after a delay.
        AppUtils.addProductToCart(WelcomeActivity.this, item.getBranchId(), frameProgress, new AppUtils.ProductCallback()
        {
            @Override
            public void onProductReady(HomeResponse2 product)
            {
                AppUtils.openProductDetail(WelcomeActivity.this, 0, item.getId(), null);
            }

            @Override
            public void onProductSkip()
            {
                AppUtils.hideViewDelayed(frameProgress);
            }
        });
    }

    @Override
    public void onLanguageSelected(int position)
    {
        // position comes from the LanguageAdapter, which holds the list languageItems had when
        // populateViews ran; refreshUserInfo later assigns a newly read list to this field.
        AppUtils.changeLanguage(this, languageItems.get(position));
    }

    /**
     * Returns getPlanGroupsAt3 rows followed by the rows of loadBranchList. The database is opened
     * and closed once for the first read and once per loadBranchList call. The order fixes the
     * positions used by the incomplete-order click.
     */
    public ArrayList<Attribute> loadIncompleteOrders()
    {
        dbHelper.openWritable();
        ArrayList<Attribute> items = dbHelper.getPlanGroupsAt3();
        dbHelper.close();
        if (AppUtils.isNotEmpty(loadBranchList()))
        {
            items.addAll(loadBranchList());
        }
        return items;
    }

    /**
     * Runs right after onCreate too, before any reply. The preference fields are read first
     * because setupFollowPractice falls back to them.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        description = sharedPreferences.getString("qp2", "");
        image = sharedPreferences.getString("qp3", "");
        file = sharedPreferences.getString("qp4", "");
        type = sharedPreferences.getString("qp13", AppUtils.MediaType.VOICE.getString());
        id = sharedPreferences.getString("q75", "0");
        productId = sharedPreferences.getString("qp20", "0");
        if (homeData != null)
        {
            if (homeData.getFirstClick() != null)
            {
                ArrayList<SliderItem> sliderItems = new ArrayList<>();
                sliderItems.add(homeData.getFirstClick());
                loadSlider(sliderItems, true);
            }
            else if (AppUtils.isNotEmpty(homeData.getSlider()))
            {
                loadSlider(homeData.getSlider(), false);
            }
            else
            {
                sliderFrame.setVisibility(View.GONE);
            }
            // The follow-practice section is rebuilt when a stored id other than "0" exists or the
            // server sent a follow-practice object.
            if (!id.equals("0") || homeData.getFollowPractice() != null)
            {
                setupFollowPractice(frameProgress);
            }
        }
        if (ApplicationIndividual.pushMessage != null)
        {
            if (!ApplicationIndividual.hasNewMessage)
            {
                showNotificationDialog();
            }
        }
        loadIncompleteOrders();
        // The adapters exist only after populateViews, which needs a parsed homeData. On the first
        // resume both blocks are skipped.
        if (incompleteOrderRecycler != null && incompleteOrderRecycler.getAdapter() != null)
        {
            if (AppUtils.toBoolean(homeData.getNotComOrder()) && AppUtils.isNotEmpty(loadIncompleteOrders()))
            {
                incompleteOrderLayout.setVisibility(View.VISIBLE);
                ((IncompleteOrderAdapter) incompleteOrderRecycler.getAdapter()).replaceItems(loadIncompleteOrders());
            }
            else
            {
                incompleteOrderLayout.setVisibility(View.GONE);
            }
        }
        if (activeOrderRecycler != null && (activeOrderRecycler.getAdapter() != null))
        {
            if (AppUtils.isNotEmpty(homeData.getActOrder()))
            {
                historyOrderLayout.setVisibility(View.VISIBLE);
                ((ActiveOrderAdapter) activeOrderRecycler.getAdapter()).replaceItems(homeData.getActOrder());
            }
            else
            {
                historyOrderLayout.setVisibility(View.GONE);
            }
        }
        refreshUserInfo();
    }

    public void stopRefreshing()
    {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Any non-zero id counts, including negative values.
     */
    public boolean isBranchSelected(int branchId)
    {
        return branchId != 0;
    }
}
