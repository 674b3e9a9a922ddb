/*
 * Runs a keyword product search with paged, encrypted requests and lets the user change cart
 * quantities straight from the results. A keyword of at least two characters goes to
 * performSearch, which resets paging, clears the adapter and asks pullToLoadView to load. The pull
 * callback from setupRecycler then calls fetchItems, which sends the request and hands the reply
 * to SearchCallback. SearchCallback and RetryListener share page, loading, hasMore, keyword and
 * items with this class. The adapter's cart buttons treat each item's sortOrder as its cart
 * quantity: they update the local cart database, the badge and ProductPagerFragment.observer.
 * onViewCreated must run initViews before the other setup methods.
 */
package app.cart.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ActionCallback;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.SearchRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import app.adapter.FoodItemAdapter;
import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import retrofit2.Call;

import crypto.AesCipher;
import crypto.CipherSession;

import api.ApiClient;

import com.srx.widget.PullCallback;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {
    /**
     * Static, so it always holds the listener from the fragment that last ran setupRecycler. Other
     * screens can push a quantity for a product id into this list through it.
     */
    public static ItemUpdateListener itemUpdateListener;

    public View progressFrame;
    public View mainView;
    public PullToLoadView pullToLoadView;
    public Imi24ProgressPullLoad progressPullLoad;
    /**
     * Read through hasLoadedAllItems. SearchCallback sets it false on an empty page; resetState
     * and onRefresh set it back to true.
     */
    public boolean hasMore = true;
    /**
     * Set true just before a request is enqueued and false when SearchCallback gets any reply or
     * failure. It is reported through isLoading.
     */
    public boolean loading = false;
    /**
     * The page number sent in the next request. It is 0 until a reset sets it to 1, and
     * SearchCallback raises it by one after each successful page.
     */
    public int page = 0;
    /**
     * Pixel offset, from a dimension resource, used to slide the plus and minus buttons apart when
     * an item enters the cart.
     */
    private int itemMargin = 0;
    /**
     * The last submitted search text. onLoadMore, onRefresh, onResume and RetryListener reuse it.
     */
    String keyword = "";
    private ShoppingCartDatabaseHelper cartManager;
    TextView noResultText;
    /**
     * A ListLayout name read from secure settings, defaulting to SMALL_PIC. LARGE_PIC and
     * SMALL_PIC get a ProductAdapter, SNAP a FoodItemAdapter, and any other value a
     * SmallProductAdapter.
     */
    String viewType;
    /**
     * Cart button mode read once in initViews and used by the FoodItemAdapter handlers. The
     * ProductAdapter buy handler reads the setting again on each click instead.
     */
    String buttonMode;
    /**
     * Shared by reference with whichever adapter setupRecycler built, so resetState clears it in
     * place to keep that adapter on the same list.
     */
    ArrayList<Product4> items;
    private MaterialEditText searchEdit;
    private AppCompatImageView searchButton;


    /**
     * Lets outside code set the quantity of every listed item with a given product id.
     */
    interface ItemUpdateListener {
        void onQuantityChanged(int categoryId, int productId, int quantity);
    }


    /**
     * Blank text or text shorter than two characters is ignored: "a" returns at once, while "ab"
     * starts a search. This matches the red text color rule in setupListeners.
     */
    private void performSearch(Context context, String queryText) {
        if (!AppUtils.isNotBlank(queryText) || queryText.length() < 2) {
            return;
        }

        // Runs before the network check, so even offline the page and paging flags are reset and
        // items is emptied.
        resetState();

        // When online, the pull view starts loading. When offline, the error panel is shown and
        // its button starts the same load once the user taps it.
        if (AppUtils.isNetworkAvailable(context)) {
            // items was just emptied, so this size check always passes here.
            if (items.size() == 0) pullToLoadView.initLoad();
        } else {
            // Show no connection screen immediately
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pullToLoadView.initLoad();
                }
            });
        }

        // The adapter is cleared whether or not the network is up, so old results never stay under
        // a new keyword.
        if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())
                || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {

            ((ProductAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearProducts();
        } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {

            ((FoodItemAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearItems();

        } else {

            ((SmallProductAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearItems();
        }
        noResultText.setVisibility(View.GONE);
        AppUtils.showViewWithClick(progressFrame);
    }

    /**
     * Reports the item's category, id and current quantity to the pager observer, if one is
     * registered, so other lists can mirror the change.
     */
    private void reportItem(int position) {
        ActionCallback observer = ProductPagerFragment.observer;
        if (observer != null) {
            observer
                    .onRangeChanged(
                            items.get(position).getCatId(),
                            items.get(position).getId(),
                            items.get(position).getSortOrder()
                    );
        }
    }

    /**
     * Builds and sends one page request. The SearchRequest JSON is encrypted with a fresh session
     * key, the session key is encrypted with a fixed key, and both are sent Base64 encoded.
     * Package-private so that SearchCallback's retry path can call it.
     */
    final void fetchItems(Context context, String keyword) {

        settings = AppUtils.getOrCreateSettings(context, settings);
        showLoading();
        String action = "";
        // If creating or using the static cipher throws here, the stack trace is printed and
        // action stays the empty string.
        AesCipher staticCipher = null;
        try {
            staticCipher = new AesCipher();
            // 16 charachter secret key
            String yek = "REPLACE_WITH_KEY";
            staticCipher.setKey(yek);
            action = staticCipher.decrypt("veGRf6gIjY1J\n");
            staticCipher.decrypt("rb/RaA==\n");
            staticCipher.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(staticCipher);
        // A new session key for each request. The same key is given to SearchCallback, which needs
        // it to read the reply.
        String sessionKey = AppUtils.generateKey(context);

        SearchRequest searchRequest = new SearchRequest(settings);
        searchRequest.setKeyword(keyword);
        // Sends the current page value; SearchCallback raises it only after a successful reply.
        searchRequest.setPage(page);

        String jsonReq = AppUtils.createGson().toJson(searchRequest);

        // The order matters: the data is encrypted while the session key is set, then the key is
        // switched and the session key itself is encrypted. The session is left holding the fixed
        // key afterwards.
        cipherSession.setKey(sessionKey);
        String encryptedData = Base64.encodeToString(cipherSession.encrypt(jsonReq), Base64.NO_WRAP);

        cipherSession.setKey("REPLACE_WITH_32_CHAR_SESSION_KEY");
        String encryptedKey = Base64.encodeToString(cipherSession.encrypt(sessionKey), Base64.NO_WRAP);

        // The list holds the encrypted data first and the encrypted key second.
        ArrayList<String> m = new ArrayList<>();
        m.add(encryptedData);
        m.add(encryptedKey);
        ApiRequest request = new ApiRequest(context);
        request.setData(m);
        AppUtils.createGson().toJson(request);
        ApiClient client = new ApiClient(AppUtils.getApiUrl());

        // The decrypted action string is passed as the first argument of send.
        Call<String> call = client.getService().send(action, request);

        // Set before enqueueing so that isLoading blocks a second load-more while this one is
        // running.
        loading = true;
        call.enqueue(new SearchCallback(this, cipherSession, sessionKey, context));
    }

    /**
     * Undoes showErrorState: the background becomes transparent and progressPullLoad shows
     * pullToLoadView, registered as its other view in initViews.
     */
    private void showLoading() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressPullLoad.showOtherView();
    }

    /**
     * Reads viewType and buttonMode from settings, which must already be set, finds the views,
     * focuses the search field and opens the soft keyboard.
     */
    private void initViews(View root) {
        viewType = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q55", AppUtils.ListLayout.SMALL_PIC.name()));
        buttonMode = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q46", AppUtils.OptionType.NUMERIC.name()));

        searchEdit = (MaterialEditText) root.findViewById(R.id.sf_met_search);
        searchButton = (AppCompatImageView) root.findViewById(R.id.sf_btn_search);


        noResultText = (TextView) root.findViewById(R.id.sf_tv_not_result_in_search);

        noResultText.setVisibility(View.GONE);

        pullToLoadView = (PullToLoadView) root.findViewById(R.id.pullToLoadView);

        mainView = root.findViewById(R.id.ha_view_main);


        progressPullLoad = (Imi24ProgressPullLoad) root.findViewById(R.id.lec_all);

        progressPullLoad.bindViews();
        progressPullLoad.setImi24OtherView(pullToLoadView);

        progressFrame = root.findViewById(R.id.frame_progress);

        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);

        // Set initial state
        AppUtils.hideAndCheckShown(progressFrame);
        pullToLoadView.setComplete();

        cartManager = new ShoppingCartDatabaseHelper(getContext());
        // The float dimension is cast to int, which drops any fraction.
        itemMargin = (int) getResources().getDimension(R.dimen.food_item_mines_plus_margin);

        // items is created only once per fragment instance. A recreated view therefore keeps the
        // same list object for the adapters built later.
        if (items == null) items = new ArrayList<>();

    }

    /**
     * The search and done keyboard actions, Enter, and the search button all take the field's text
     * as keyword and call performSearch. The keyboard is hidden even when performSearch rejects
     * the text.
     */
    private void setupListeners() {
        // Set up keyboard action button
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, so it is checked first. Only ACTION_DOWN counts,
                // so one Enter press does not search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchEdit.getText().toString();

                    performSearch(v.getContext(), keyword);
                    AppUtils.hideKeyboard(v.getContext(), v);
                    // Returning true consumes the action, so the keyboard does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        // Set up search button click
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEdit.getText().toString();
                performSearch(v.getContext(), keyword);
                AppUtils.hideKeyboard(v.getContext(), v);
            }
        });


        searchEdit.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        // The text turns the error color while it is shorter than two characters,
                        // the same minimum performSearch enforces.
                        if (s.length() < 2) {
                            searchEdit.setTextColor(
                                    searchEdit.getContext().getResources().getColor(R.color.error));

                        } else {
                            searchEdit.setTextColor(
                                    searchEdit.getContext().getResources().getColor(R.color.black));

                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });


    }

    /**
     * page becomes 1, so the first request and SearchCallback's page-1 checks treat the next reply
     * as a fresh list.
     */
    private void resetState() {
        loading = false;
        hasMore = true;
        page = 1;
        items.clear();
    }

    /**
     * Builds the adapter for viewType around the shared items list and wires the pull callback and
     * itemUpdateListener. Load-more is enabled from hasMore only at this point.
     */
    private void setupRecycler(Context context, View root) {


        pullToLoadView.isLoadMoreEnabled(hasMore);

        if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())
                || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
            ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();

            // The buy handler picks a path by mode. recCall or BTN_TXT opens the product detail.
            // BTN_MULTI toggles the item in or out of the cart. BTN_SEL adds one and opens the
            // cart screen, or the login screen when logged out.
            shimmerRecycler.setAdapter(new ProductAdapter(context, items, true,
                    new ProductAdapter.ProductActionListener() {

                        @Override
                        public void onBuyClick(View v, TextView buyButton, int pos, Product4 product, View animView, TextView textView) {
                            String mode = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q46",
                                    AppUtils.OptionType.NUMERIC.name()));
                            if (AppUtils.toBoolean(product.getRecCall())) {
                                AppUtils.openProductDetail(v.getContext(), pos, items.get(pos).getId(), null);
                            } else if (mode.equals(AppUtils.OptionType.BTN_TXT.name())) {
                                AppUtils.openProductDetail(v.getContext(), pos, items.get(pos).getId(), null);
                            } else if (mode.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                                // BTN_MULTI acts as a toggle: a quantity of 0 becomes 1, and any
                                // other value, such as 3, becomes 0 and removes the item.
                                if (items.get(pos).getSortOrder() == 0) {
                                    items.get(pos).setSortOrder(1);
                                } else items.get(pos).setSortOrder(0);
                                if (items.get(pos).getSortOrder() != 0) {
                                    // The fly-to-cart animation needs an activity. The database
                                    // insert waits until the animation ends.
                                    if (getActivity() != null) {
                                        AppUtils.animateToCart(getActivity(),
                                                animView, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {

                                                    @Override
                                                    public void onAnimationEnd(Context context) {
                                                        cartManager.openWritable();
                                                        v.animate().alpha(0.1f).alpha(0.1f).setDuration(500);
                                                        buyButton.setBackgroundResource(R.drawable.bg_buy_select);
                                                        buyButton.setTextColor(context.getResources().getColor(R.color.white));
                                                        //insert to db
                                                        cartManager.insertCartItem(items.get(pos), Integer.valueOf(AppUtils.getUserId(settings)), null);
                                                        cartManager.close();
                                                        MainActivity.refreshBadge(cartManager, settings);
                                                        reportItem(pos);
                                                    }

                                                    @Override
                                                    public void onAnimationStart(Context context) {

                                                    }
                                                });
                                    }
                                } else {
                                    // delete from db
                                    v.animate().alpha(0f).setDuration(500);
                                    buyButton.setBackgroundResource(R.drawable.bg_buy);
                                    buyButton.setTextColor(getResources().getColor(R.color.btn_buy));
                                    cartManager.openWritable();
                                    cartManager.deleteCartItem(items.get(pos));
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                    reportItem(pos);
                                }
                            } else if (mode.equals(AppUtils.OptionType.BTN_SEL.name())) {
                                // startActivityForResult returns at once, so the item is inserted
                                // right away. The cart screen's result comes back through
                                // onActivityResult with code 1001.
                                if (AppUtils.isLoggedIn(settings)) {
                                    cartManager.openWritable();
                                    items.get(pos).setSortOrder(1);
                                    Intent intent = new Intent(v.getContext(), ShoppingCartActivity.class);
                                    intent.putExtra("q0", pos);
                                    intent.putExtra("g4", items.get(pos).getId());
                                    startActivityForResult(intent, 1001);
                                    cartManager.insertCartItem(items.get(pos), Integer.valueOf(AppUtils.getUserId(settings)), null);
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                } else {
                                    Intent intent = new Intent(v.getContext(), LoginOrRegisterActivity.class);
                                    startActivityForResult(intent, 1003);
                                }
                            }
                        }

                        @Override
                        public void onItemClick(View v, int pos, Product4 product) {
                            AppUtils.openProductDetail(context, pos, product.getId(), null);
                        }

                        @Override
                        public void onCounterTap(View v, TextView counter, ImageView plusBtn, ImageView minusBtn, View countLayout, int pos, View dv) {
                            onItemClick(v, pos, items.get(pos));
                        }

                        @Override
                        public void onPlusClick(View v, TextView counter, ImageView plusBtn, ImageView minusBtn, View countLayout, int pos, View dv) {
                            // The stock check uses the quantity before the increment and can stop
                            // the click. The increment itself waits until the animation ends.
                            if (AppUtils.showItemStockError(items.get(pos), items.get(pos).getSortOrder(), v.getContext()))
                                return;

                            AppUtils.animateToCart(getActivity(),
                                    dv, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {

                                        @Override
                                        public void onAnimationStart(Context context) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Context context) {

                                            int newQuantity = items.get(pos).getSortOrder() + 1;
                                            items.get(pos).setSortOrder(newQuantity);
                                            cartManager.openWritable();

                                            // A new quantity of 1 means the item was not in the
                                            // cart. It is inserted, and the minus button and
                                            // counter are shown and moved apart; any higher
                                            // quantity only updates the stored row.
                                            if (newQuantity == 1) {
                                                v.animate().alpha(0.1f).setDuration(500);
                                                //insert to db
                                                cartManager.insertCartItem(items.get(pos), Integer.valueOf(AppUtils.getUserId(settings)), null);

                                                minusBtn.setVisibility(View.VISIBLE);
                                                counter.setVisibility(View.VISIBLE);
                                                countLayout.setVisibility(View.VISIBLE);
                                                // change plus button location
                                                plusBtn.animate().translationY(-itemMargin).setDuration(500).start();
                                                // change minus button location
                                                minusBtn.animate().translationY(itemMargin).setDuration(500).start();
                                            } else {
                                                cartManager.updateCartQuantity(items.get(pos));
                                            }

                                            counter.setText(String.valueOf(newQuantity));
                                            MainActivity.refreshBadge(cartManager, settings);
                                            cartManager.close();
                                            reportItem(pos);
                                        }
                                    });
                        }

                        @Override
                        public void onMinusClick(View v, TextView counter, ImageView plusBtn, ImageView minusBtn, View countLayout, int pos) {
                            // A quantity of 0 is ignored. Going from 1 to 0 deletes the row and
                            // hides the minus controls, while 3 going to 2 only updates the row.
                            int newQuantity = items.get(pos).getSortOrder();
                            if (newQuantity == 0) return;

                            // deduct quantity
                            newQuantity--;
                            items.get(pos).setSortOrder(newQuantity);
                            cartManager.openWritable();
                            if (newQuantity == 0) {
                                v.animate().alpha(0f).setDuration(500);
                                // delete from db
                                cartManager.deleteCartItem(items.get(pos));

                                minusBtn.setVisibility(View.GONE);
                                counter.setVisibility(View.GONE);
                                countLayout.setVisibility(View.GONE);
                                // change plus button location
                                plusBtn.animate().translationY(0).setDuration(500).start();
                                // change minus button location
                                minusBtn.animate().translationY(-itemMargin).setDuration(500).start();
                            } else cartManager.updateCartQuantity(items.get(pos));

                            counter.setText(String.valueOf(newQuantity));
                            MainActivity.refreshBadge(cartManager, settings);
                            cartManager.close();
                            reportItem(pos);

                        }

                    }));

            shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_single_product);
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {

            ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();

            shimmerRecycler.setAdapter(new FoodItemAdapter(context, items, true,
                    new FoodItemAdapter.OnItemActionListener() {

                        @Override
                        public void onItemClick(View v, int pos, Product4 product) {
                            AppUtils.openProductDetail(v.getContext(), 0, product.getId(), null);
                        }

                        @Override
                        public void onCounterTap(View v, TextView counter, ImageView plusBtn, ImageView minusBtn, View countLayout, int pos, View dv) {
                            onItemClick(v, pos, items.get(pos));
                        }

                        // Unlike the ProductAdapter path, the increment here is applied at once,
                        // with no stock check or animation.
                        @Override
                        public void onPlusClick(View view, TextView counter, ImageView plusBtn, ImageView minusBtn, View countLayout, int pos, View dv) {
                            // get current quantity
                            int newQuantity = items.get(pos).getSortOrder() + 1;
                            items.get(pos).setSortOrder(newQuantity);
                            cartManager.openWritable();

                            if (newQuantity == 1) {
                                view.animate().alpha(0.1f).setDuration(500);
                                //insert to db
                                cartManager.insertCartItem(items.get(pos), Integer.valueOf(items.get(pos).getBranchId()), null);

                                minusBtn.setVisibility(View.VISIBLE);
                                counter.setVisibility(View.VISIBLE);
                                countLayout.setVisibility(View.VISIBLE);
                                if (!viewType.equals(AppUtils.ListLayout.SNAP.name())) {
                                    // change plus button location
                                    plusBtn.animate().translationY(-itemMargin).setDuration(500).start();
                                    // change minus button location
                                    minusBtn.animate().translationY(itemMargin).setDuration(500).start();
                                }
                                // In BTN_SEL mode the first add also opens the cart screen (code
                                // 1002), or the login screen with q6 set (code 1003) when logged
                                // out.
                                if (buttonMode.equals(AppUtils.OptionType.BTN_SEL.name())) {
                                    if (AppUtils.isLoggedIn(settings)) {
                                        Intent intent = new Intent(view.getContext(), ShoppingCartActivity.class);
                                        intent.putExtra("q0", pos);
                                        intent.putExtra("g4", items.get(pos).getId());
                                        startActivityForResult(intent, 1002);


                                    } else {

                                        Intent intent = new Intent(view.getContext(), LoginOrRegisterActivity.class);
                                        intent.putExtra("q6", true);
                                        startActivityForResult(intent, 1003);


                                    }


                                }
                            } else cartManager.updateCartQuantity(items.get(pos));

                            counter.setText(String.valueOf(newQuantity));
                            MainActivity.refreshBadge(cartManager, settings);
                            cartManager.close();
                            reportItem(pos);
                        }

                        @Override
                        public void onMinusClick(View view, TextView counter, View countLayout, View plusBtn, int pos) {
                            // Same rule as the ProductAdapter minus handler. Here the counter text
                            // is passed through normalizeDigitsWithContext, and the plus button is
                            // shown again at 0.
                            int newQuantity = items.get(pos).getSortOrder();
                            if (newQuantity == 0) return;

                            // deduct quantity
                            newQuantity--;
                            items.get(pos).setSortOrder(newQuantity);
                            cartManager.openWritable();

                            if (newQuantity == 0) {
                                view.animate().alpha(0f).setDuration(500);
                                // delete from db
                                cartManager.deleteCartItem(items.get(pos));
                                plusBtn.setVisibility(View.VISIBLE);
                                counter.setVisibility(View.GONE);
                                countLayout.setVisibility(View.GONE);
                            } else cartManager.updateCartQuantity(items.get(pos));

                            counter.setText(String.valueOf(AppUtils.normalizeDigitsWithContext(newQuantity, context)));
                            MainActivity.refreshBadge(cartManager, settings);
                            cartManager.close();
                        }

                        // recCall opens the detail screen. BTN_MULTI toggles this item in or out
                        // of the cart. CHECKBOX keeps at most one item selected across the list.
                        @Override
                        public void onAddToCart(View v, View plusBtn, View selectedBtn, View countLayout, int pos, Product4 product, View cardSelect, TextView selectCard) {
                            if (AppUtils.toBoolean(product.getRecCall())) {
                                AppUtils.openProductDetail(v.getContext(), pos, items.get(pos).getId(), null);


                            } else if (buttonMode.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                                if (items.get(pos).getSortOrder() == 0) {
                                    items.get(pos).setSortOrder(1);

                                } else items.get(pos).setSortOrder(0);
                                if (items.get(pos).getSortOrder() != 0) {

                                    cartManager.openWritable();
                                    v.animate().alpha(0.1f).alpha(0.1f).setDuration(500);
                                    plusBtn.setVisibility(View.GONE);
                                    selectedBtn.setVisibility(View.VISIBLE);
                                    cartManager.insertCartItem(items.get(pos), Integer.valueOf(AppUtils.getUserId(settings)), null);
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                    reportItem(pos);


                                } else {
                                    // delete from db
                                    v.animate().alpha(0f).setDuration(500);
                                    plusBtn.setVisibility(View.VISIBLE);
                                    selectedBtn.setVisibility(View.GONE);
                                    cartManager.openWritable();
                                    cartManager.deleteCartItem(items.get(pos));
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                    reportItem(pos);

                                }

                            } else if (buttonMode.equals(AppUtils.OptionType.CHECKBOX.name())) {
                                cartManager.openWritable();
                                // CHECKBOX mode first deletes every cart row in the group given by
                                // the numeric user id. It then sets every other item to 0 and
                                // toggles this one. For example, with A at 1 and B at 0, tapping B
                                // leaves A at 0 and B at 1, and B is inserted.
                                cartManager.deleteCartItemsByGroup(Integer.parseInt(AppUtils.getUserId(settings)));
                                cartManager.close();
                                for (int i = 0; i <items.size() ; i++) {
                                    if (pos == i) {
                                        if (items.get(pos).getSortOrder() == 0) {
                                            items.get(pos).setSortOrder(1);

                                        } else items.get(pos).setSortOrder(0);
                                    }else {
                                        items.get(i).setSortOrder(0);
                                    }

                                }
                                // The full list is redrawn because other rows may have lost their
                                // selection.
                                pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                                if (items.get(pos).getSortOrder() != 0) {

                                    cartManager.openWritable();
                                    v.animate().alpha(0.1f).setDuration(500);
                                    plusBtn.setVisibility(View.GONE);
                                    selectedBtn.setVisibility(View.VISIBLE);
                                    cartManager.insertCartItem(items.get(pos), Integer.valueOf(AppUtils.getUserId(settings)), null);
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                    reportItem(pos);


                                } else {
                                    // delete from db
                                    v.animate().alpha(0f).setDuration(500);
                                    plusBtn.setVisibility(View.VISIBLE);
                                    selectedBtn.setVisibility(View.GONE);
                                    cartManager.openWritable();
                                    cartManager.deleteCartItem(items.get(pos));
                                    cartManager.close();
                                    MainActivity.refreshBadge(cartManager, settings);
                                    reportItem(pos);

                                }
                            }
                        }


                    }));

            shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();

            shimmerRecycler.setAdapter(new SmallProductAdapter(context, items,
                    new SmallProductAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View v, int pos, Product4 product) {
                            AppUtils.openProductDetail(context, pos, product.getId(), null);
                        }

                    }));

            shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }


        // onRefresh restarts from page 1 when online. When offline it shows the error panel and a
        // snackbar, then ends the refresh indicator after 300 ms. onLoadMore fetches whatever page
        // is current.
        pullToLoadView.setPullCallback(new PullCallback() {

            @Override
            public void onRefresh() {

                if (AppUtils.isNetworkAvailable(context)) {
                    hasMore = true;

                    pullToLoadView.getRecyclerView().showShimmerAdapter();


                    if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())
                            || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {

                        ((ProductAdapter) pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearProducts();
                    } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {

                        ((FoodItemAdapter) pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearItems();

                    } else {

                        ((SmallProductAdapter) pullToLoadView.getRecyclerView()
                                .getActualAdapter()).clearItems();
                    }
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    fetchItems(context, keyword);


                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbarOnView(root, getString(R.string.error_in_connection), -1);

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
                fetchItems(context, keyword);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
        // Every item with the given product id is updated; categoryId plays no part in the match.
        // The null check skips updates before a view exists.
        itemUpdateListener = new ItemUpdateListener() {
            @Override
            public void onQuantityChanged(int categoryId, int productId, int quantity) {
                if (pullToLoadView != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getId() == productId) items.get(i).setSortOrder(quantity);
                    }
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Hides the shimmer, fills progressPullLoad with the connection-error title, text, animation
     * and retry click, and tints the background. It then calls showProgress, the counterpart of
     * showOtherView in showLoading.
     */
    private void showErrorState(View.OnClickListener clickListener) {

        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressPullLoad.setImi24Title(getString(R.string.error_in_connection));
        progressPullLoad.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressPullLoad.setAnimImi24LottieAnimationView("first_data/f8");
        progressPullLoad.setButtonOnClick(clickListener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));

        progressPullLoad.showProgress();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 1001 is handled. Codes 1002 and 1003 reach only the
        // super call.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Product4 product = (Product4) extras.getSerializable("qq7");
                if (product != null) {
                    int index = extras.getInt("q0");
                    // An index of -1 means the caller did not know the position, so the last item
                    // with the same id is used. If none matches, or the list is empty, index stays
                    // -1 and no entry is replaced.
                    if (index == -1 && AppUtils.isNotEmpty(items)) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getId() == product.getId()) {
                                index = i;
                            }
                        }
                    }

                    // The observer is told about the returned product whether or not a list entry
                    // was replaced.
                    if (index != -1)
                        items.set(index, product);
                    ActionCallback observer = ProductPagerFragment.observer;
                    if (observer != null)
                        observer.onRangeChanged(product.getCatId(), product.getId(), product.getSortOrder());
                }
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * On each resume, page resets to 1 and the adapter is cleared. A non-blank keyword is fetched
     * again, for example after returning from the cart screen; otherwise the shimmer is hidden.
     * hasMore and loading are left as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.isNotEmpty(items).booleanValue();
        pullToLoadView.getRecyclerView().showShimmerAdapter();

        if (viewType.equals(AppUtils.ListLayout.LARGE_PIC.name())
                || viewType.equals(AppUtils.ListLayout.SMALL_PIC.name())) {

            ((ProductAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearProducts();
        } else if (viewType.equals(AppUtils.ListLayout.SNAP.name())) {

            ((FoodItemAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearItems();

        } else {

            ((SmallProductAdapter) pullToLoadView.getRecyclerView()
                    .getActualAdapter()).clearItems();
        }
        pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
        page = 1;

        if (AppUtils.isNotBlank(keyword)) {
            fetchItems(pullToLoadView.getContext(), keyword);
        } else {
            pullToLoadView.getRecyclerView().hideShimmerAdapter();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: setupListeners needs searchEdit, and setupRecycler needs
        // viewType, items and pullToLoadView.
        initViews(view);
        setupListeners();
        setupRecycler(getContext(), view);


    }


}
