/*
 * Shows a pageable list of products for one category, lets the user add or remove them from the
 * local cart, and reports each cart change to listeners. initRecycler picks an adapter from the
 * stored picture mode and wires PullToLoadView: refresh resets the page to 1 and clears the list,
 * and load-more calls initProducts. initProducts encrypts the page request under a random key,
 * encrypts that key under a second key, posts both, and hands the reply to ProductFetchCallback,
 * which updates products, page, loading and canLoadMore. Buy, plus and minus taps use each
 * product's sort order as its cart quantity, write it to ShoppingCartDatabaseHelper, then notify
 * listeners through updateCart.
 */
package app.cart.address;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ProductAdapter;
import app.adapter.SmallProductAdapter;

import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ActionCallback;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CategoryPageRequest3;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import com.srx.widget.PullCallback;

import java.util.ArrayList;

public class ProductListFragment extends BaseFragment implements
        ProductAdapter.ProductActionListener, SmallProductAdapter.OnItemClickListener {

    public PullToLoadView loadView;
    public ArrayList<Product4> products;
    /**
     * Pixel offset from a dimension resource, used to slide the plus and minus icons apart when a
     * counter appears.
     */
    private int plusMargin = 0;
    /**
     * Both modes are read from settings in initViews: picMode selects the adapter, buttonMode
     * selects what the buy button does.
     */
    String picMode;
    String buttonMode;
    private ShoppingCartDatabaseHelper cartHelper;
    /**
     * True from the enqueue in initProducts until ProductFetchCallback clears it; the pull
     * callback reports it through isLoading.
     */
    public boolean loading = false;
    /**
     * Next page to request: starts from the "q14" argument, is reset to 1 on refresh and is
     * increased by ProductFetchCallback after each non-empty page.
     */
    public int page = 1;
    /**
     * Sent as the request's category id; it also decides which cartListener method updateCart
     * calls.
     */
    int sourceType = 0;
    private ActionCallback cartListener;
    public Imi24ProgressPullLoad progressView;
    public boolean canLoadMore = true;
    public View progressFrame;
    public View mainLayout;
    /**
     * -1 means no MainActivity.orders entry is updated when pages load.
     */
    int shopId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_product, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // initViews must run first because initRecycler reads loadView and picMode, which it sets.
        initViews(view);
        initRecycler(context, view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to page 1, category 0 and shop -1.
        if (getArguments() != null) {
            page = getArguments().getInt("q14", 1);
            sourceType = getArguments().getInt("q9");
            shopId = getArguments().getInt("q77", -1);
        }
    }

    /**
     * Reports the product's category, id and current quantity (its sort order) to SearchFragment's
     * static listener when one is set, then to cartListener. Category 0 uses onTimeChanged with
     * the category id; others use onSelected without it. setCartListener must have been called
     * before any cart change reaches here.
     */
    private void updateCart(int position) {
        if (SearchFragment.itemUpdateListener != null) {
            SearchFragment.itemUpdateListener.onQuantityChanged(products.get(position).getCatId(),
                    products.get(position).getId(),
                    products.get(position).getSortOrder());
        }
        if (sourceType == 0) {
            cartListener.onTimeChanged(products.get(position).getCatId(),
                    products.get(position).getId(),
                    products.get(position).getSortOrder());
        } else {
            cartListener.onSelected(products.get(position).getId(),
                    products.get(position).getSortOrder());

        }
    }

    final void initProducts(Context context) {
        showProgressState();
        settings = AppUtils.getOrCreateSettings(context, settings);
        // url stays empty if cipher setup or decryption throws; the exception is only printed.
        String url = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("YOUR_STRING_KEY");
            url = aesCipher.decrypt("rLXKT6wdmolOPjSC+NoL\n");
            aesCipher.decrypt("rb/RaA==\n");
            aesCipher.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession sessionNormal = new CipherSession(aesCipher);
        String keyRandom = AppUtils.generateKey(context);
        CategoryPageRequest3 categoryPageRequest = new CategoryPageRequest3(settings);
        categoryPageRequest.setCategoryId(sourceType);
        categoryPageRequest.setPage(page);
        String data = AppUtils.createGson().toJson(categoryPageRequest);
        // The request JSON is encrypted under the fresh random key, then the session switches to a
        // second key to encrypt the random key itself; both are sent as Base64 with no line
        // breaks. ProductFetchCallback sets the random key back before decrypting the reply.
        sessionNormal.setKey(keyRandom);
        String dataSend = Base64.encodeToString(sessionNormal.encrypt(data), Base64.NO_WRAP);
        sessionNormal.setKey("YOUR_AES_KEY");
        String keySend = Base64.encodeToString(sessionNormal.encrypt(keyRandom), Base64.NO_WRAP);

        // The encrypted data comes first and the encrypted key second.
        ArrayList<String> parts = new ArrayList<>();
        parts.add(dataSend);
        parts.add(keySend);

        ApiRequest request = new ApiRequest(context);
        request.setData(parts);
        AppUtils.createGson().toJson(request);
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(url, request);
        // loading is set just before enqueueing, so the pull view starts no second load while this
        // page is in flight.
        loading = true;
        call.enqueue(new ProductFetchCallback(this, sessionNormal, keyRandom, context));
    }


    private void showProgressState() {
        mainLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        // initViews made loadView the progress view's other view, so this shows the list area
        // instead of the progress or error screen.
        progressView.showOtherView();
    }

    private void initViews(View view) {
        // Missing keys default to NUMERIC and SMALL_PIC, and String.valueOf turns a null into
        // "null", so the equals checks later never see null.
        buttonMode = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q46",
                AppUtils.OptionType.NUMERIC.name()));
        picMode = String.valueOf(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q55",
                AppUtils.ListLayout.SMALL_PIC.name()));
        loadView = view.findViewById(R.id.pullToLoadView);
        progressView = view.findViewById(R.id.lec_all);
        progressFrame = view.findViewById(R.id.frame_progress);
        mainLayout = view.findViewById(R.id.ha_view_main);
        AppUtils.hideAndCheckShown(progressFrame);
        progressView.bindViews();
        // Links the progress view to the list so showOtherView and showProgress swap between them.
        progressView.setImi24OtherView(loadView);
        cartHelper = new ShoppingCartDatabaseHelper(getContext());
        plusMargin = (int) getResources().getDimension(R.dimen.food_item_mines_plus_margin);
    }

    /**
     * LARGE_PIC installs SmallProductAdapter with the large shimmer layout, SMALL_PIC installs
     * ProductAdapter, and any other mode installs SmallProductAdapter with the small shimmer
     * layout. An existing products list is reused, so a recreated view keeps loaded items and
     * skips the first load.
     */
    private void initRecycler(final Context context, View view) {

        // Load-more is enabled from the value canLoadMore has when the view is set up.
        loadView.isLoadMoreEnabled(canLoadMore);
        if (products == null)
            products = new ArrayList<>();
        if (picMode.equals(AppUtils.ListLayout.LARGE_PIC.name()) || picMode.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
            ShimmerRecyclerView shimmerRecycler = loadView.getRecyclerView();
            if (picMode.equals(AppUtils.ListLayout.LARGE_PIC.name())) {
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_large_item_product);
                SmallProductAdapter adapter = new SmallProductAdapter(context, products, this);
                shimmerRecycler.setAdapter(adapter);
            } else if (picMode.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
                shimmerRecycler.setAdapter(new ProductAdapter(context, products, true, this));
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_product);
            } else {
                shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
            }
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else {
            ShimmerRecyclerView recyclerView = loadView.getRecyclerView();
            SmallProductAdapter adapter = new SmallProductAdapter(context, products, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_small_product);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        loadView.setPullCallback(new PullCallback() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    // Refresh re-enables paging and returns to page 1 after clearing the adapter,
                    // so the first reply replaces rather than extends the list.
                    ProductListFragment.this.canLoadMore = true;
                    loadView.getRecyclerView().showShimmerAdapter();
                    // only the small picture layout uses ProductAdapter
                    if (!picMode.equals(AppUtils.ListLayout.SMALL_PIC.name())) {
                        // The cast holds because every mode other than SMALL_PIC installs a
                        // SmallProductAdapter.
                        SmallProductAdapter adapter = ((SmallProductAdapter) loadView.getRecyclerView().getActualAdapter());
                        adapter.clearItems();
                    } else {
                        ((ProductAdapter) loadView.getRecyclerView().getActualAdapter()).clearProducts();
                    }
                    loadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();

                    ProductListFragment.this.page = 1;
                    initProducts(context);
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbarOnView(view, ProductListFragment.this.getString(R.string.error_in_connection), Snackbar.LENGTH_SHORT);
                    // Offline refresh shows the error state with a retry that restarts loading,
                    // then ends the pull indicator after 300 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadView.setComplete();
                        }
                    }, 300);
                }
            }

            @Override
            public boolean hasLoadedAllItems() {
                return !canLoadMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onLoadMore() {
                initProducts(context);
            }
        });


        // The first load starts only when online and nothing is loaded yet; offline, the error
        // screen's button starts it later.
        if (AppUtils.isNetworkAvailable(context)) {
            if (products.size() == 0) {
                loadView.initLoad();
            }
        } else {
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadView.initLoad();
                }
            });
        }
    }


    final void showEmptyState() {
        loadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.have_not_item_menu));
        // The empty-state button navigates home.
        progressView.setButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.handleNavigation(getContext(), null, AppUtils.ClickAction.Home,
                        null, ProductListFragment.this.getActivity(), progressFrame);

            }
        });

    }

    /**
     * Hides the shimmer, fills the progress view with connection-error text and animation, tints
     * the background and shows the error screen with the given retry.
     */
    private void showErrorState(View.OnClickListener retryListener) {
        loadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.setButtonOnClick(retryListener);
        mainLayout.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();

    }


    /**
     * If the product's recCall flag is set, or in BTN_TXT mode, the tap opens the product detail.
     * BTN_MULTI toggles the quantity: 0 becomes 1 and the item is inserted after the cart
     * animation starts, while any non-zero value, for example 3, becomes 0 and the item is deleted
     * at once. BTN_SEL adds one unit and opens the cart screen when logged in, otherwise the login
     * screen. Any other mode does nothing here.
     */
    @Override
    public void onBuyClick(final View buyButton, final TextView countText, final int position, final Product4 product, View counterFrame, final TextView buyTextView) {
        if (AppUtils.toBoolean(product.getRecCall())) {
            AppUtils.openProductDetail(buyButton.getContext(), position, product.getId(),null);
        } else if (buttonMode.equals(AppUtils.OptionType.BTN_TXT.name())) {
            AppUtils.openProductDetail(buyButton.getContext(), position, product.getId(),null);
        } else if (buttonMode.equals(AppUtils.OptionType.BTN_MULTI.name())) {
            if (products.get(position).getSortOrder() == 0) {
                products.get(position).setSortOrder(1);
            } else {
                products.get(position).setSortOrder(0);
            }
            if (products.get(position).getSortOrder() != 0) {
                if (getActivity() != null) {
                    // Start animation
                    AppUtils.animateToCart(getActivity(), counterFrame, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                        @Override
                        public void onEndAnimation(Context context) {
                        }

                        @Override
                        public void onStartAnimation(Context context) {
                            // Database work runs in the animation's start callback, and only when
                            // the fragment has an activity.
                            cartHelper.openWritable();
                            buyButton.animate().alpha(0.1f).alpha(0.1f).setDuration(500);
                            countText.setBackgroundResource(R.drawable.bg_buy_select);
                            countText.setTextColor(context.getResources().getColor(R.color.white));
                            cartHelper.insertCartItem(products.get(position), Integer.parseInt(AppUtils.getUserId(settings)), null);
                            cartHelper.close();
                            MainActivity.refreshBadge(cartHelper, settings);
                            updateCart(position);
                        }
                    });
                }

            } else {
                buyButton.animate().alpha(0f).setDuration(500);
                countText.setBackgroundResource(R.drawable.bg_buy);
                countText.setTextColor(getResources().getColor(R.color.btn_buy));
                cartHelper.openWritable();
                cartHelper.deleteCartItem(products.get(position));
                cartHelper.close();
                MainActivity.refreshBadge(cartHelper, settings);
                updateCart(position);
            }
        } else if (buttonMode.equals(AppUtils.OptionType.BTN_SEL.name())) {
            if (AppUtils.isLoggedIn(settings)) {
                cartHelper.openWritable();
                // The quantity is set to 1 and written to the database; the cart screen's result
                // comes back as request 1001 in onActivityResult.
                products.get(position).setSortOrder(1);
                Intent intent = new Intent(buyButton.getContext(), ShoppingCartActivity.class);
                intent.putExtra("q0", position);
                intent.putExtra("g4", product.getId());
                startActivityForResult(intent, 1001);
                cartHelper.insertCartItem(products.get(position), Integer.parseInt(AppUtils.getUserId(settings)), null);
                cartHelper.close();
                MainActivity.refreshBadge(cartHelper, settings);
            } else {
                // Login result comes back as request 1003, which onActivityResult does not handle.
                startActivityForResult(new Intent(buyButton.getContext(), LoginOrRegisterActivity.class),
                        1003);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Product4 model) {
        AppUtils.openProductDetail(view.getContext(), position, model.getId(),null);
    }

    @Override
    public void onCounterTap(View counterLayout, TextView cntTextView, ImageView minusIcon, ImageView plusIcon, View dummyView, int position, View buyText) {
        // A counter tap opens the product detail, like an item click.
        onItemClick(counterLayout, position, products.get(position));
    }


    public ArrayList<Product4> getProducts() {
        return products;
    }

    /**
     * Does nothing before the view has been created.
     */
    public void refreshAdapter() {
        if (loadView != null)
            loadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
    }

    /**
     * Inside the animation start, the quantity rises by one. Reaching 1 inserts the cart row and
     * reveals the counter, sliding the icons apart by plusMargin; higher values, for example 2 to
     * 3, only update the stored quantity. Nothing happens when the fragment has no activity.
     */
    @Override
    public void onPlusClick(final View view, final TextView cntTextview, final ImageView img_mines, final ImageView img_plus, final View dummy_view, final int position, final View buy_text) {

        if (getActivity() != null) {
            AppUtils.animateToCart(getActivity(), buy_text, 0.3f, 1000, 200, new AppUtils.AnimationCallback() {
                @Override
                public void onEndAnimation(Context context) {
                }

                @Override
                public void onStartAnimation(Context context) {
                    int selectedItem = products.get(position).getSortOrder() + 1;
                    products.get(position).setSortOrder(selectedItem);
                    cartHelper.openWritable();
                    if (selectedItem == 1) {
                        view.animate().alpha(0.1f).setDuration(500);
                        cartHelper.insertCartItem(products.get(position), Integer.parseInt(AppUtils.getUserId(settings)), null);
                        img_plus.setVisibility(View.VISIBLE);
                        cntTextview.setVisibility(View.VISIBLE);
                        dummy_view.setVisibility(View.VISIBLE);
                        img_mines.animate().translationY(-plusMargin).setDuration(500).start();
                        img_plus.animate().translationY(plusMargin).setDuration(500).start();
                    } else {
                        cartHelper.updateCartQuantity(products.get(position));
                    }
                    cntTextview.setText(AppUtils.normalizeDigitsWithContext(selectedItem, getContext()));
                    MainActivity.refreshBadge(cartHelper, settings);
                    cartHelper.close();
                    updateCart(position);

                }
            });
        }
    }


    public void setCartListener(ActionCallback cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public void onMinusClick(final View view, final TextView cntTextview, final ImageView img_mines, final ImageView img_plus, final View dummy_view, final int position) {
        // A quantity of 0 is left alone so it never goes negative.
        int selectedItem = products.get(position).getSortOrder();
        if (selectedItem == 0) {
            return;
        }
        selectedItem--;
        products.get(position).setSortOrder(selectedItem);
        cartHelper.openWritable();
        // Dropping from 1 to 0 deletes the cart row and hides the counter controls; for example 3
        // to 2 only updates the stored quantity.
        if (selectedItem == 0) {
            view.animate().alpha(0f).setDuration(500);
            cartHelper.deleteCartItem(products.get(position));
            img_plus.setVisibility(View.GONE);
            cntTextview.setVisibility(View.GONE);
            dummy_view.setVisibility(View.GONE);
            img_mines.animate().translationY(0).setDuration(500).start();
            img_plus.animate().translationY(-plusMargin).setDuration(500).start();
        } else {
            cartHelper.updateCartQuantity(products.get(position));
        }
        cntTextview.setText(AppUtils.normalizeDigitsWithContext(selectedItem, getContext()));
        MainActivity.refreshBadge(cartHelper, settings);
        // The badge is refreshed before the helper is closed, with the new quantity already
        // written.
        cartHelper.close();
        updateCart(position);
    }

    /**
     * Handles the cart screen's result: the returned product under "qq7" replaces the list entry
     * at position "q0". A position of -1 is resolved by matching ids, and the last match wins. If
     * no match is found the list is unchanged, but cartListener still receives the new quantity. A
     * RESULT_OK is expected to carry an Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Product4 selectedModel = (Product4) bundle.getSerializable("qq7");
                    if (selectedModel != null) {
                        int position = bundle.getInt("q0");
                        if (position == -1 && AppUtils.isNotEmpty(products)) {
                            for (int i = 0; i < products.size(); i++) {
                                if (products.get(i).getId() == selectedModel.getId())
                                    position = i;
                            }
                        }
                        if (position != -1)
                            products.set(position, selectedModel);
                        cartListener.onRangeChanged(selectedModel.getCatId(), selectedModel.getId(),
                                selectedModel.getSortOrder());
                    }
                }
            }
        }
    }
}
