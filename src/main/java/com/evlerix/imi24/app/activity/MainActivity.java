package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.evlerix.imi24.app.model.AdsRequest;
import com.evlerix.imi24.app.model.BannerItem;
import com.evlerix.imi24.app.model.MenuCategory;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import app.cart.address.ProductPagerFragment;
import app.cart.address.SingleProductFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The main screen: the chosen branch's products (one list, or one tab per menu category in
 * multi-product mode) under the bottom navigation to the welcome page, cart, orders and more.
 * Its statics are shared with the screens it leads to.
 */
public class MainActivity extends StatusBarBaseActivity {
    /** The cart count on the cart tab. */
    public static TextBadgeItem cartBadgeItem;
    /** The branch's menu pages (categories with their products). */
    public static ArrayList<PagedResponse> orders;
    /** The open category screens, first to last (the breadcrumb). */
    public static ArrayList<MultiCategoryActivity> multiCategoryActivities;
    /** The id of the category whose tab opens first; -1 for none. */
    public static int selectedPosition = -1;
    /** Set when an order was sent: the orders tab opens when this screen shows again. */
    public static Boolean historyChanged = false;

    BottomNavigationBar bottomNavigationBar;
    LinearLayout adsLayout;
    MenuCategory category;
    ArrayList<BannerItem> adItems;
    int maxAds;
    int homeTab = -1, menuTab, cartTab, ordersTab, moreTab;

    /** Shows the number of products in the chosen branch's cart on the cart tab. */
    public static void refreshBadge(ShoppingCartDatabaseHelper cartDatabase, SecurePreferences settings) {
        // Null until a MainActivity has set up its bottom navigation.
        if (cartBadgeItem == null) return;
        cartDatabase.openWritable();
        // The cart count is per user id, which must parse as an int.
        int count = cartDatabase.getTotalQuantity(Integer.parseInt(AppUtils.getUserId(settings)));
        cartDatabase.close();
        cartBadgeItem.setText(String.valueOf(count));
        if (count > 0)
            cartBadgeItem.show(true);
        else
            cartBadgeItem.hide(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = AppUtils.getOrCreateSettings(this, settings);
        Bundle extras = getIntent().getExtras();
        // Static, so it is reset on every create; an old value would otherwise open a stale tab.
        selectedPosition = -1;
        // 10000 works as no practical limit on ads.
        maxAds = 10000;
        if (extras != null) {
            selectedPosition = extras.getInt("m1", -1);
            category = (MenuCategory) extras.getSerializable("q23");
            adItems = (ArrayList<BannerItem>) extras.getSerializable("imads");
            maxAds = extras.getInt("q15", 10000);
        }
        setupHomeToolbar(category != null ? category.getName() : getString(R.string.app_name), true);
        setupBottomNavigation();
        showAds();
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second one.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.am_frame_content, createProductsFragment()).commit();
    }

    /**
     * A category chosen on the category screens shows as one list; otherwise the branch's product
     * mode ("q53") picks one list or a tab per category.
     */
    private Fragment createProductsFragment() {
        // The mode defaults to multi-product when none is stored.
        String productMode = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q53", AppUtils.ProductMode.MULTI_PRO.name());
        // Tabs need no chosen category, multi-product mode and menu pages already in orders; any
        // other case gets one list.
        if (category == null && productMode.equals(AppUtils.ProductMode.MULTI_PRO.name()) && AppUtils.isNotEmpty(orders))
            return new ProductPagerFragment();
        SingleProductFragment fragment = new SingleProductFragment();
        Bundle arguments = new Bundle();
        if (category != null)
            arguments.putSerializable("q23", (Serializable) category);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupBottomNavigation() {
        bottomNavigationBar = findViewById(R.id.am_bottom_navigation);
        // Each create replaces the static badge, so refreshBadge updates this screen's bar.
        cartBadgeItem = new TextBadgeItem().setHideOnSelect(false);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        if (AppUtils.isNotBlank(iconColorHex))
            bottomNavigationBar.setActiveColor(iconColorHex);
        // Tab indices follow the order of adding. Without the feature, homeTab stays -1 and no
        // position matches it.
        int tab = 0;
        // The welcome page is the home only where the shop has one
        if (featureFlag) {
            homeTab = tab++;
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_home, getString(R.string.main_tab_home)));
        }
        menuTab = tab++;
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_menu, getString(R.string.products_menu)));
        cartTab = tab++;
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_cart, getString(R.string.bottom_nav_shpping_cart)).setBadgeItem(cartBadgeItem));
        ordersTab = tab++;
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_orders, getString(R.string.my_order)));
        moreTab = tab;
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_settings_gery_24dp, getString(R.string.more_setting)));
        bottomNavigationBar.setFirstSelectedPosition(menuTab).initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                openTab(position);
            }
        });
    }

    /** The menu tab is this screen; the others open their screens, and the menu tab stays chosen. */
    final void openTab(int position) {
        // The menu tab and unknown positions leave intent null, so nothing opens.
        Intent intent = null;
        if (position == homeTab) {
            intent = new Intent(this, WelcomeActivity.class);
            // Returns to an existing welcome screen, clearing the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (position == cartTab) {
            intent = new Intent(this, ShoppingCartActivity.class);
        } else if (position == ordersTab) {
            intent = new Intent(this, HistoryOrderActivity.class);
        } else if (position == moreTab) {
            intent = new Intent(this, SettingActivity.class);
        }
        if (intent != null)
            startActivity(intent);
    }

    /** The branch's image ads (at most "q15" of them) above the products; a tap opens the ad. */
    private void showAds() {
        adsLayout = findViewById(R.id.am_ll_ads);
        // A null or empty list or a limit of 0 or less hides the whole strip.
        if (!AppUtils.isNotEmpty(adItems) || maxAds <= 0) {
            findViewById(R.id.am_hsv_ads).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.am_hsv_ads).setVisibility(View.VISIBLE);
        // 192 dp in pixels; for example, density 2.0 gives 384 px.
        int width = (int) (192 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adItems.size() && i < maxAds; i++) {
            final BannerItem ad = adItems.get(i);
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ad image path is relative to the base URL.
            Picasso.get().load(AppUtils.getBaseUrl() + ad.getImg())
                    .error(R.drawable.ic_not_load_image)
                    .into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad counts as seen on the tap, even when it has no link.
                    sendAdSeen(MainActivity.this, ad);
                    if (AppUtils.isNotBlank(ad.getUrl()))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                }
            });
            adsLayout.addView(image);
        }
    }

    /** Tells the server that the user opened the ad; the reply carries nothing to show. */
    final void sendAdSeen(Context context, BannerItem ad) {
        AdsRequest adsRequest = new AdsRequest(settings);
        adsRequest.setAdsId(ad.getId());
        // The reply and any failure are ignored.
        AppUtils.postRequest(context, AppUtils.newSession(), AppUtils.generateKey(context), adsRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False marks the menu tab without calling the listener, so returning from a tab does not
        // open it again.
        bottomNavigationBar.selectTab(menuTab, false);
        // The badge is refreshed on every resume, since the cart can change on other screens.
        refreshBadge(new ShoppingCartDatabaseHelper(this), settings);
        // historyChanged is not cleared here, so while it stays true each resume opens the orders
        // screen.
        if (Boolean.TRUE.equals(historyChanged))
            openTab(ordersTab);
    }
}
