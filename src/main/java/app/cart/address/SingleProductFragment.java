/*
 * Shows a paged product list for one category or product source and lets the user add, remove and
 * count items in the local cart. onCreate reads the list and layout modes from settings and may
 * seed MainActivity.orders with an empty first page. onViewCreated restores products, sourceType
 * and productPage from that shared list, then initViews and setupRecycler build the header, the
 * adapter and the pull-to-load callback. Pages are requested by loadProducts and applied by
 * ProductLoadCallback, which changes this fragment's paging fields. Cart actions store each
 * product's in-cart quantity or selection flag in sortOrder and mirror it into
 * ShoppingCartDatabaseHelper, then refresh the badge.
 */
package app.cart.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ActionCallback;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CategoryPageRequest3;
import com.evlerix.imi24.app.model.MenuCategory;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.Section;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import app.adapter.FoodItemAdapter;
import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import crypto.AesCipher;
import crypto.CipherSession;

import api.ApiClient;

import retrofit2.Call;

import java.util.ArrayList;

public class SingleProductFragment extends BaseFragment implements ProductAdapter.ProductActionListener, SmallProductAdapter.OnItemClickListener, FoodItemAdapter.OnItemActionListener {
    public PullToLoadView pullToLoadView;
    public View scrollView;
    public View progressFrame;
    TextView categoryText;
    public ArrayList<Section> selectedOptions;
    /**
     * Handed to the adapter constructors and read by ProductLoadCallback. Adapter callbacks pass
     * positions that index into this list.
     */
    public ArrayList<Product4> products;
    private MenuCategory categoryInfo;
    public View mainView;
    public Imi24ProgressPullLoad progressView;
    private ShoppingCartDatabaseHelper cartDatabase;
    String buttonType;
    /**
     * Chooses the adapter and shimmer layout. The casts in onRefresh and ProductLoadCallback rely
     * on the same mapping.
     */
    String viewType;
    private String listType;
    /**
     * Sent as the request's category id. notifyCartChanged also uses it to decide which
     * cartListener method to call: 0 means onTimeChanged, any other value means onSelected.
     */
    int sourceType = 0;
    /**
     * Static, so each call to createCartListener replaces the listener seen by every instance.
     */
    public static ActionCallback cartListener;
    /**
     * Read from argument "q40". It stays -1 when absent, which setupRecycler checks in SINGLE_PRO
     * mode.
     */
    private int productId = -1;
    /**
     * Offset used to slide the add and remove icons apart when the counter appears, and back again
     * when it disappears.
     */
    private int itemMargin = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page seeded by onCreate or saved by an earlier reply supplies the items, the source id
        // and the page object, before the adapter is built from products.
        if (AppUtils.isNotEmpty(MainActivity.orders)) {
            products = MainActivity.orders.get(0).getItems();
            sourceType = MainActivity.orders.get(0).getId();
            productPage = MainActivity.orders.get(0);
        }
        initViews(view);
        setupRecycler(getContext(), view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_singel_product, container, false);
    }


    /**
     * Of the listener's methods, only onCleared does anything: it redraws this fragment's list.
     * notifyCartChanged calls onTimeChanged or onSelected on whichever listener was set last.
     */
    public ActionCallback createCartListener() {
        cartListener = new ActionCallback() {
            @Override
            public void onTimeChanged(int catId, int vendorId, int prodId) {

            }

            @Override
            public void onRangeChanged(int catId, int vendorId, int prodId) {

            }

            @Override
            public void onSelected(int catId, int prodId) {

            }

            @Override
            public void onCleared() {
                pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            }
        };
        return cartListener;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list when the fragment returns, so cart changes made on other screens show
        // up.
        pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
    }

    /**
     * Tells the search screen's listener, if any, and then cartListener, passing the product's
     * category id, product id and current sortOrder.
     */
    private void notifyCartChanged(int position) {
        if (SearchFragment.itemUpdateListener != null) {
            SearchFragment.itemUpdateListener.onQuantityChanged(products.get(position).getCatId(), products.get(position).getId(), products.get(position).getSortOrder());
        }
        if (sourceType == 0) {
            cartListener.onTimeChanged(products.get(position).getCatId(), products.get(position).getId(), products.get(position).getSortOrder());
        } else {
            cartListener.onSelected(products.get(position).getId(), products.get(position).getSortOrder());
        }
    }

    /**
     * listType and viewType come from secure settings with defaults MULTI_PRO and SMALL_PIC. In
     * CATEGORISE mode with a category argument, the shared orders are always reseeded with an
     * empty page for that category. Without a category, a page for productId is seeded only when
     * no orders exist yet. Each seed sets pendingRefresh, so the first onRefresh clears the list
     * and loads page 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q53", AppUtils.ProductMode.MULTI_PRO.name());
        viewType = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q55", AppUtils.ListLayout.SMALL_PIC.name()));
        if (getArguments() != null) {
            categoryInfo = (MenuCategory) getArguments().getSerializable("q23");
            productId = getArguments().getInt("q40", -1);
        }
        if (listType.equals(AppUtils.ProductMode.CATEGORISE.name()) && categoryInfo != null) {
            pendingRefresh = true;
            MainActivity.orders = new ArrayList<>();
            PagedResponse pagedResponse = new PagedResponse();
            pagedResponse.setStatus(true);
            pagedResponse.setId(categoryInfo.getId());
            pagedResponse.setPage(1);
            pagedResponse.setItems(new ArrayList<>());
            MainActivity.orders.add(pagedResponse);
        } else if (categoryInfo == null && !AppUtils.isNotEmpty(MainActivity.orders)) {
            pendingRefresh = true;
            MainActivity.orders = new ArrayList<>();
            PagedResponse pagedResponse = new PagedResponse();
            pagedResponse.setStatus(true);
            pagedResponse.setId(productId);
            pagedResponse.setPage(1);
            pagedResponse.setItems(new ArrayList<>());
            MainActivity.orders.add(pagedResponse);
        }
    }

    /**
     * Builds and sends one page request and returns at once. The request JSON (category
     * sourceType, page pageNumber) is encrypted with a fresh per-request key. The session is then
     * switched to a second key to encrypt that per-request key, and both are Base64-encoded
     * without line wrapping (flag 2). If cipher setup throws, the stack trace is printed and type
     * stays empty.
     */
    final void loadProducts(Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        showLoading();
        AesCipher cipher = null;
        String type = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            // The first decrypted value is used as the endpoint name passed to send.
            type = cipher.decrypt("veGRa6gdvI9VKSqk/sYvhD+S\n");
            cipher.decrypt("rb/RaA==\n");
            cipher.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession cipherSession = new CipherSession(cipher);
        String key = AppUtils.generateKey(context);
        CategoryPageRequest3 categoryPageRequest = new CategoryPageRequest3(settings);
        categoryPageRequest.setCategoryId(sourceType);
        categoryPageRequest.setPage(pageNumber);
        String products4JsonString = AppUtils.createGson().toJson(categoryPageRequest);
        cipherSession.setKey(key);
        // The per-request key must be set on the session before this call. The callback sets it
        // again because the next step changes it.
        String encryptedMessage = Base64.encodeToString(cipherSession.encrypt(products4JsonString), 2);
        cipherSession.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyEnc = Base64.encodeToString(cipherSession.encrypt(key), 2);
        // The payload order is fixed: encrypted body first, then the encrypted key.
        ArrayList<String> collection = new ArrayList<>();
        collection.add(encryptedMessage);
        collection.add(keyEnc);
        ApiRequest request = new ApiRequest(context);
        request.setData(collection);
        String json = AppUtils.createGson().toJson(request);
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().send(type, request);
        // Set before enqueueing so PullCallback.isLoading reports busy until ProductLoadCallback
        // clears it.
        loading = true;
        // The callback receives the same session and per-request key so it can decrypt the reply.
        call.enqueue(new ProductLoadCallback(this, cipherSession, key, context));
    }

    private void showLoading() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }

    /**
     * Reads the buy-button mode and creates the static cart listener before any adapter callback
     * can reach notifyCartChanged.
     */
    private void initViews(View view) {
        buttonType = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q46", AppUtils.OptionType.NUMERIC.name()));
        createCartListener();
        pullToLoadView = (PullToLoadView) view.findViewById(R.id.pullToLoadView);
        pullToLoadView.setSwipeEnable(false);
        mainView = view.findViewById(R.id.ha_view_main);
        progressView = (Imi24ProgressPullLoad) view.findViewById(R.id.lec_all);
        progressView.bindViews();
        progressView.setImi24OtherView(pullToLoadView);
        progressFrame = view.findViewById(R.id.frame_progress);
        scrollView = view.findViewById(R.id.sp_scrollview);
        categoryText = view.findViewById(R.id.sp_item_category);
        cartDatabase = new ShoppingCartDatabaseHelper(getContext());
        itemMargin = (int) (getResources().getDimension(R.dimen.food_item_mines_plus_margin));
        AppUtils.hideAndCheckShown(progressFrame);
        if (listType.equals(AppUtils.ProductMode.CATEGORISE.name())) {
            categoryText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            // Builds a breadcrumb from the open category screens. For example, titles A, B and C
            // give "A > B > C  ", with no separator after the last title.
            StringBuilder stringBuilder = new StringBuilder();
            if (AppUtils.isNotEmpty(MainActivity.multiCategoryActivities)) {
                for (int i = 0; i < MainActivity.multiCategoryActivities.size(); i++) {
                    stringBuilder.append(MainActivity.multiCategoryActivities.get(i).title);
                    stringBuilder.append(" ");
                    if (i != MainActivity.multiCategoryActivities.size() - 1) {
                        stringBuilder.append(">");
                    }
                    stringBuilder.append(" ");
                }
                // For any language other than English, both views are mirrored with scaleX -1.
                if (!AppUtils.getAppLanguage(view.getContext()).equals("en")) {
                    scrollView.setScaleX(-1f);
                    categoryText.setScaleX(-1f);
                }
            }
            categoryText.setText(stringBuilder.toString());
            // Tapping the breadcrumb finishes every category screen except the first and removes
            // it from the list, marks the first to reload, then closes this screen. The isNotEmpty
            // check keeps the loop from running on an empty list.
            categoryText.setOnClickListener(v -> {
                if (AppUtils.isNotEmpty(MainActivity.multiCategoryActivities)) {
                    while (MainActivity.multiCategoryActivities.size() != 1) {
                        MainActivity.multiCategoryActivities.get(MainActivity.multiCategoryActivities.size() - 1).finish();
                        MainActivity.multiCategoryActivities.remove(MainActivity.multiCategoryActivities.size() - 1);
                    }
                    MainActivity.multiCategoryActivities.get(0).shouldReload = true;
                }
                getActivity().finish();
            });
        } else {
            categoryText.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the adapter and shimmer placeholder that match viewType, then wires paging. The
     * layout manager is set again after the branches, so every layout ends up with a vertical
     * linear list.
     */
    private void setupRecycler(Context context, View view) {
        pullToLoadView.isLoadMoreEnabled(hasMore);
        ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();
        if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name()) || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())
                || viewType.equals(AppUtils.ListLayout.FULL_CELL.name())) {
            shimmerRecycler.setAdapter(new ProductAdapter(context, products, true, this));
            if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())) {
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_large_item_product);
            } else if (viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_product);
            } else {
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
            }
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {
            shimmerRecycler.setAdapter(new FoodItemAdapter(context, products, true, this));
            shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_product_snap_cart);
        } else {
            shimmerRecycler.setAdapter(new SmallProductAdapter(context, products, this));
            shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
        }
        shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // Without a network, this shows the error state and snackbar and ends the spinner
                // after 300 ms.
                if (AppUtils.isNetworkAvailable(context)) {
                    // When pendingRefresh is false, the first refresh only sets it, so the items
                    // restored from orders are kept. Later refreshes clear the list and reload.
                    if (pendingRefresh) {
                        hasMore = true;
                        pullToLoadView.getRecyclerView().showShimmerAdapter();
                        // Clear the adapter
                        if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name()) || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())
                                || viewType.equals(AppUtils.ListLayout.FULL_CELL.name())) {
                            ((ProductAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearProducts();
                        } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {
                            ((FoodItemAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                        } else {
                            ((SmallProductAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clearItems();
                        }

                        pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();

                        // The first request after a refresh asks for page 1. ProductLoadCallback
                        // advances the page after each good reply.
                        pageNumber = 1;

                        // Load products to fill the cleared list
                        loadProducts(context);
                    } else {
                        pendingRefresh = true;
                    }
                } else {

                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbarOnView(view, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 300);

                }
            }

            @Override
            public boolean hasLoadedAllItems() {
                return !hasMore;
            }

            @Override
            public void onLoadMore() {
                // Requests the current pageNumber, which the previous reply has already advanced.
                loadProducts(context);
            }
        });
        // With no network at start-up, the error state's button retries through initLoad.
        if (!AppUtils.isNetworkAvailable(context)) {
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pullToLoadView.initLoad();
                }
            });
        } else {
            // In SINGLE_PRO mode, with no product id, no selected options and no items, there is
            // nothing to show, so the host activity is closed.
            if (productId == -1 && !AppUtils.isNotEmpty(selectedOptions) && !AppUtils.isNotEmpty(products)
                    && listType.equals(AppUtils.ProductMode.SINGLE_PRO.name())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                // The spinner is ended after 100 ms, and the first load is started through the
                // pull-to-load view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLoadView.setComplete();
                    }
                }, 100);
                pullToLoadView.initLoad();
            }
        }
    }

    /**
     * Called by ProductLoadCallback when the first page is empty. The button navigates home.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.have_not_item_menu));
        progressView.setButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.handleNavigation(getContext(), null, AppUtils.ClickAction.Home, null, getActivity(), progressFrame);
            }
        });
    }

    /**
     * Hides the shimmer, shows the connection error with its animation and the given retry action,
     * and switches the background to the no-connection colour.
     */
    private void showErrorState(View.OnClickListener onClickListener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.setButtonOnClick(onClickListener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

    /**
     * Starts at 0. onRefresh sets it to 1 before the first request, and each good reply increments
     * it.
     */
    public int pageNumber = 0;
    /**
     * The page object shared through MainActivity.orders. ProductLoadCallback points its items at
     * products.
     */
    public PagedResponse productPage;
    /**
     * Cleared by ProductLoadCallback on an empty page. onRefresh sets it back to true.
     */
    public boolean hasMore = true;
    public boolean loading = false;
    /**
     * Gates onRefresh. onCreate sets it when it seeds a fresh page.
     */
    public boolean pendingRefresh = false;

    @Override
    public void onBuyClick(View itemView, TextView buyButton, int position, Product4 product, View anchor, TextView quantity) {
        // Products with getRecCall on always open the detail screen, whatever the button
        // type.
        if (AppUtils.toBoolean(product.getRecCall())) {
            AppUtils.openProductDetail(itemView.getContext(), position, products.get(position).getId(), null);
        } else {
            // BTN_TXT opens the detail screen. BTN_MULTI toggles sortOrder between 0 and 1.
            // BTN_SEL puts a single unit in the cart and opens the cart screen. Any other button
            // type does nothing here.
            if (buttonType.equals(AppUtils.OptionType.BTN_TXT.name())) {
                AppUtils.openProductDetail(itemView.getContext(), position, products.get(position).getId(), null);
            } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                if (products.get(position).getSortOrder() == 0) {
                    products.get(position).setSortOrder(1);
                } else {
                    products.get(position).setSortOrder(0);
                }


                // Adding writes to the database only in the animation's start callback, while
                // removing happens at once. If the fragment is detached, sortOrder still flips but
                // the database is not written.
                if (products.get(position).getSortOrder() != 0) {
                    if (getActivity() != null) {
                        AppUtils.animateToCart(getActivity(), anchor, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                            @Override
                            public void onStartAnimation(Context context) {
                                cartDatabase.openWritable();
                                itemView.animate().alpha(0.1f).alpha(0.1f).setDuration(500);
                                buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                                buyButton.setTextColor(context.getResources().getColor(R.color.white));
                                cartDatabase.insertCartItem(products.get(position), Integer.valueOf(AppUtils.getUserId(settings)), null);
                                cartDatabase.close();
                                MainActivity.refreshBadge(cartDatabase, settings);
                                notifyCartChanged(position);

                            }

                            @Override
                            public void onEndAnimation(Context context) {

                            }
                        });
                    }
                } else {
                    itemView.animate().alpha(0).setDuration(500);
                    buyButton.setBackgroundResource(R.drawable.bg_buy);
                    buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
                    cartDatabase.openWritable();
                    cartDatabase.deleteCartItem(products.get(position));
                    cartDatabase.close();
                    MainActivity.refreshBadge(cartDatabase, settings);
                    notifyCartChanged(position);
                }
            } else if (buttonType.equals(AppUtils.OptionType.BTN_SEL.name())) {
                // When logged in, an existing row is deleted first so the product is inserted
                // afresh with sortOrder 1. The cart screen gets the position and product id with
                // request code 1001. Guests go to login with code 1003.
                if (AppUtils.isLoggedIn(settings)) {
                    if (products.get(position).getSortOrder() == 1) {
                        cartDatabase.openWritable();
                        cartDatabase.deleteCartItem(products.get(position));
                        cartDatabase.close();
                    }
                    cartDatabase.openWritable();
                    products.get(position).setSortOrder(1);
                    Intent startCart = new Intent(itemView.getContext(), ShoppingCartActivity.class);
                    startCart.putExtra("q0", position);
                    startCart.putExtra("g4", products.get(position).getId());
                    startActivityForResult(startCart, 1001);
                    cartDatabase.insertCartItem(products.get(position), Integer.valueOf(AppUtils.getUserId(settings)), null);
                    cartDatabase.close();
                    MainActivity.refreshBadge(cartDatabase, settings);
                } else {
                    Intent intent = new Intent(itemView.getContext(), LoginOrRegisterActivity.class);
                    startActivityForResult(intent, 1003);
                }

            }
        }

    }

    /**
     * Same recCall and BTN_MULTI rules as onBuyClick, but it swaps the normal and selected cart
     * views instead of restyling a button. CHECKBOX is single-choice: every cart row for the user
     * is cleared, and only the tapped item may stay selected.
     */
    @Override
    public void onAddToCart(View itemView, View cartNormal, View cartSelected, View priceContainer, int position, Product4 item, View anchor, TextView quantity) {
        if (AppUtils.toBoolean(item.getRecCall())) {
            AppUtils.openProductDetail(itemView.getContext(), position, products.get(position).getId(), null);
        } else if (buttonType.equals(AppUtils.OptionType.BTN_MULTI.name())) {
            if (products.get(position).getSortOrder() == 0) {
                products.get(position).setSortOrder(1);
            } else {
                products.get(position).setSortOrder(0);
            }


            if (products.get(position).getSortOrder() != 0) {
                if (getActivity() != null) {
                    AppUtils.animateToCart(getActivity(), anchor, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                        @Override
                        public void onStartAnimation(Context context) {
                            cartDatabase.openWritable();
                            itemView.animate().alpha(0.1f).alpha(0.1f).setDuration(500);
                            cartNormal.setVisibility(View.GONE);
                            cartSelected.setVisibility(View.VISIBLE);
                            cartDatabase.insertCartItem(products.get(position), Integer.valueOf(AppUtils.getUserId(settings)), null);
                            cartDatabase.close();
                            MainActivity.refreshBadge(cartDatabase, settings);
                            notifyCartChanged(position);

                        }

                        @Override
                        public void onEndAnimation(Context context) {

                        }
                    });
                }
            } else {
                itemView.animate().alpha(0).setDuration(500);
                cartNormal.setVisibility(View.VISIBLE);
                cartSelected.setVisibility(View.GONE);
                cartDatabase.openWritable();
                cartDatabase.deleteCartItem(products.get(position));
                cartDatabase.close();
                MainActivity.refreshBadge(cartDatabase, settings);
                notifyCartChanged(position);
            }
        } else if (buttonType.equals(AppUtils.OptionType.CHECKBOX.name())) {
            cartDatabase.openWritable();
            // The user id must be numeric, or parseInt throws before the selection changes.
            cartDatabase.deleteCartItemsByGroup(Integer.parseInt(AppUtils.getUserId(settings)));
            cartDatabase.close();
            // For example, with A selected and B not, tapping B gives A=0 and B=1. Tapping B again
            // leaves every item at 0 and deletes B's row.
            for (int i = 0; i < products.size(); i++) {
                if (position == i) {
                    if (products.get(position).getSortOrder() == 0) {
                        products.get(position).setSortOrder(1);
                    } else {
                        products.get(position).setSortOrder(0);
                    }
                } else {
                    products.get(i).setSortOrder(0);
                }
            }
            // A full redraw is needed because other rows may have been unselected.
            pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            if (products.get(position).getSortOrder() != 0) {
                if (getActivity() != null) {
                    AppUtils.animateToCart(getActivity(), anchor, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                        @Override
                        public void onStartAnimation(Context context) {
                            cartDatabase.openWritable();
                            itemView.animate().alpha(0.1f).setDuration(500);
                            cartNormal.setVisibility(View.GONE);
                            cartSelected.setVisibility(View.VISIBLE);
                            cartDatabase.insertCartItem(products.get(position), Integer.valueOf(AppUtils.getUserId(settings)), null);
                            cartDatabase.close();
                            MainActivity.refreshBadge(cartDatabase, settings);
                            notifyCartChanged(position);

                        }

                        @Override
                        public void onEndAnimation(Context context) {

                        }
                    });
                }
            } else {
                itemView.animate().alpha(0).setDuration(500);
                cartNormal.setVisibility(View.VISIBLE);
                cartSelected.setVisibility(View.GONE);
                cartDatabase.openWritable();
                cartDatabase.deleteCartItem(products.get(position));
                cartDatabase.close();
                MainActivity.refreshBadge(cartDatabase, settings);
                notifyCartChanged(position);
            }
        }

    }

    @Override
    public void onItemClick(View view, int position, Product4 item) {
        // The detail screen is opened from products at position; the item argument is not used.
        AppUtils.openProductDetail(view.getContext(), position, products.get(position).getId(), null);
    }

    /**
     * Increments the quantity only if the stock check passes for the current count, and only once
     * the fly-to-cart animation starts. Going from 0 to 1 inserts a row and reveals the counter;
     * any higher count updates the row, for example 2 to 3.
     */
    @Override
    public void onPlusClick(View itemView, TextView quantity, ImageView addIcon, ImageView removeIcon, View counterContainer, int position, View anchor) {
        if (getActivity() != null) {
            if (!AppUtils.showItemStockError(products.get(position), products.get(position).getSortOrder(), itemView.getContext())) {
                AppUtils.animateToCart(getActivity(), anchor, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                    @Override
                    public void onStartAnimation(Context context) {
                        int sortOrder = products.get(position).getSortOrder() + 1;
                        products.get(position).setSortOrder(sortOrder);
                        cartDatabase.openWritable();
                        if (sortOrder == 1) {
                            itemView.animate().alpha(0.1f).setDuration(500);
                            cartDatabase.insertCartItem(products.get(position), Integer.valueOf(AppUtils.getUserId(settings)), null);
                            removeIcon.setVisibility(View.VISIBLE);
                            quantity.setVisibility(View.VISIBLE);
                            counterContainer.setVisibility(View.VISIBLE);
                            if (!viewType.equals(AppUtils.ListLayout.SNAP.name())) {
                                // In every layout except SNAP, the add and remove icons slide
                                // apart by itemMargin.
                                addIcon.animate().translationY(-itemMargin).setDuration(500).start();
                                removeIcon.animate().translationY(itemMargin).setDuration(500).start();
                            }
                            // In BTN_SEL mode, the first unit opens the cart through the activity
                            // with code 1002, so that result goes to the activity. Guests go to
                            // login with code 1003 and extra "q6".
                            if (buttonType.equals(AppUtils.OptionType.BTN_SEL.name())) {
                                if (AppUtils.isLoggedIn(settings)) {
                                    Intent startCart = new Intent(itemView.getContext(), ShoppingCartActivity.class);
                                    startCart.putExtra("q0", position);
                                    startCart.putExtra("g4", products.get(position).getId());
                                    getActivity().startActivityForResult(startCart, 1002);
                                } else {
                                    Intent intent = new Intent(itemView.getContext(), LoginOrRegisterActivity.class);
                                    intent.putExtra("q6", true);
                                    startActivityForResult(intent, 1003);
                                }
                            }
                        } else {
                            cartDatabase.updateCartQuantity(products.get(position));
                        }
                        // The count is shown with locale-normalised digits. The badge is refreshed
                        // before the database helper is closed.
                        quantity.setText(AppUtils.normalizeDigitsWithContext(sortOrder, getContext()));
                        MainActivity.refreshBadge(cartDatabase, settings);
                        cartDatabase.close();
                    }

                    @Override
                    public void onEndAnimation(Context context) {

                    }
                });
            }
        }
    }

    /**
     * Counter variant that has a buy button. A count of 0 is ignored. For example, 2 becomes 1 and
     * the row is updated; 1 becomes 0, the row is deleted and the buy button is shown again.
     */
    @Override
    public void onMinusClick(View itemView, TextView quantity, View dash, View buyButton, int position) {
        int count = products.get(position).getSortOrder();
        if (count == 0) {
            return;
        }
        count -= 1;
        products.get(position).setSortOrder(count);
        cartDatabase.openWritable();
        if (count == 0) {
            itemView.animate().alpha(0).setDuration(500);
            cartDatabase.deleteCartItem(products.get(position));
            buyButton.setVisibility(View.VISIBLE);
            quantity.setVisibility(View.GONE);
            dash.setVisibility(View.GONE);
        } else {
            cartDatabase.updateCartQuantity(products.get(position));
        }
        quantity.setText(String.valueOf(AppUtils.normalizeDigitsWithContext(count, getContext())));
        MainActivity.refreshBadge(cartDatabase, settings);
        cartDatabase.close();
    }

    /**
     * Counter variant with add and remove icons. Reaching 0 deletes the row, hides the counter and
     * slides the icons back, undoing the offsets set by onPlusClick.
     */
    @Override
    public void onMinusClick(View itemView, TextView quantity, ImageView dash, ImageView plus, View counterContainer, int position) {
        int count = products.get(position).getSortOrder();
        if (count == 0) {
            return;
        }
        count -= 1;
        products.get(position).setSortOrder(count);
        cartDatabase.openWritable();
        if (count == 0) {
            itemView.animate().alpha(0).setDuration(500);
            cartDatabase.deleteCartItem(products.get(position));
            plus.setVisibility(View.GONE);
            quantity.setVisibility(View.GONE);
            counterContainer.setVisibility(View.GONE);
            dash.animate().translationY(0).setDuration(500).start();
            plus.animate().translationY(-itemMargin).setDuration(500).start();
        } else {
            cartDatabase.updateCartQuantity(products.get(position));
        }
        quantity.setText(String.valueOf(AppUtils.normalizeDigitsWithContext(count, getContext())));
        MainActivity.refreshBadge(cartDatabase, settings);
        cartDatabase.close();

    }

    @Override
    public void onCounterTap(View itemView, TextView quantity, ImageView dash, ImageView plus, View counterContainer, int position, View plusIcon) {
        // Opens the detail for the tapped position. The first item of the page is passed only to
        // fill the unused item argument.
        onItemClick(itemView, position, productPage.getItems().get(0));
    }
}
