/*
 * Lets the user pick a table during checkout and then moves the order on to the next step.
 * onViewCreated calls initViews, which wires views from both this fragment's layout and the
 * hosting ShoppingCartActivity, builds the table adapter and calls loadTables. loadTables sends an
 * encrypted UserInfoRequest, and TableListCallback fills the adapter with the reply. Picking a
 * table, or pressing the activity's next-step or continue view, routes by user role and cart
 * contents. A waiter always submits the order through submitOrder, whose reply goes to
 * OrderCallback. Other users open the cart form or the payment-type fragment, or send the order
 * straight through the activity. settings and orderInfo must be set through the setters before
 * onCreate and initViews read them.
 */
package app.cart.address;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;
import app.adapter.TableTypeSelectAdapter;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CartRequest;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.CapacityOption;
import com.evlerix.imi24.app.model.UserInfoRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AutoFitGridLayoutTable;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import crypto.AesCipher;
import crypto.CipherSession;

import java.util.ArrayList;

public class TableSelectFragment extends CartCallbackFragment {

    /**
     * The list the adapter shows. initViews replaces it with a fresh list before loading, and
     * TableListCallback appends to whichever list this field holds when the reply arrives.
     */
    public ArrayList<CapacityOption> tables;
    public ProgressBar progressBar;
    /**
     * submitOrder shows this frame and OrderCallback hides it. OrderCallback also uses its window
     * attachment to decide whether the screen is still alive.
     */
    public FrameLayout progressFrame;
    /**
     * Read in onCreate from the SETTING scope with a default of "true". When true, a non-waiter
     * order without a SITTING_HERE item skips the payment-type screen and is sent at once.
     */
    public Boolean settingFlag;
    LinearLayout nextStepWaiterLayout;
    View withoutPanelView;
    /**
     * Shows a shimmer placeholder layout until TableListCallback hides it.
     */
    ShimmerRecyclerView tableList;
    ShoppingCartActivity cartActivity;
    /**
     * The table chosen in the adapter. It is null until the user picks one, and while null the
     * next-step handler only shows a snackbar.
     */
    private CapacityOption selectedTable;
    private ShoppingCartDatabaseHelper cartManager;
    /**
     * Shared by the next-step and continue views. It is created in onCreateView, so it already
     * exists when initViews attaches it.
     */
    private View.OnClickListener nextStepClickListener;
    /**
     * The order built across checkout steps. It arrives through setCartProduct, is mutated here
     * (table id, total, address type) and is handed to the next fragment.
     */
    private OrderRequest orderInfo;
    private TextView nextStepButton;
    private TextView continueShoppingView;
    private SlidingUpPanelLayout slidingPanel;

    /**
     * @param context    context used for the request and its dialogs
     * @param orderModel order model to send
     */
    final void submitOrder(final Context context, final OrderRequest orderModel) {
        // The progress frame stays visible until OrderCallback hides it, or until the view
        // detaches.
        AppUtils.showLoading(context, progressFrame, progressBar);
        String url;
        AesCipher cipher = null;
        // The endpoint path is produced by decrypting with a fixed key. If any step throws, the
        // stack trace is printed and the request is still sent.
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("");
            cipher.decrypt("");
            url = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        //Generating a key to encrypt data with it
        String keyGenerate = AppUtils.generateKey(context);
        // This session, with its cipher, goes to OrderCallback, which sets it back to keyGenerate
        // to decrypt the reply.
        CipherSession session = new CipherSession(cipher);
        session.setKey(keyGenerate);
        //Make a request object and add orderModel to it
        CartRequest cartRequest = new CartRequest(settings);
        cartRequest.setCart(orderModel);
        //Convert it to json and encrypt it
        String model64 = Base64.encodeToString(session.encrypt(AppUtils.createNullSafeGson().toJson(cartRequest)), Base64.NO_WRAP);
        //Encrypt keyGenerate
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        // keyGenerate itself is encrypted under the fixed key, so the payload and the key it was
        // encrypted with travel together.
        String secKey64 = Base64.encodeToString(session.encrypt(keyGenerate), Base64.NO_WRAP);
        // The data list holds the encrypted payload at index 0 and the encrypted key at index 1.
        ArrayList<String> myList = new ArrayList<>();
        myList.add(model64);
        myList.add(secKey64);
        ApiRequest request = new ApiRequest(context);
        request.setData(myList);
        //Convert request to Json
        AppUtils.createGson().toJson(request);
        // The call is asynchronous. OrderCallback receives the session and keyGenerate to decrypt
        // the reply, and orderModel so that a retry can resend it.
        new ApiClient(AppUtils.getApiUrl()).getService().post(url, request)
                .enqueue(new OrderCallback(this, context, session, keyGenerate, orderModel));
    }

    /**
     * Follows the same encrypt-and-post steps as submitOrder. The payload is a UserInfoRequest
     * built from settings, the shimmer replaces the progress frame as the loading indicator, and
     * the reply goes to TableListCallback.
     */
    final void loadTables(final Context context) {
        tableList.showShimmerAdapter();
        AesCipher cipher = null;
        String url;
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("");
            cipher.decrypt("");
            url = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        //Generating a key to encrypt data with it
        String keyGenerate = AppUtils.generateKey(context);
        // The session is later switched to the fixed key, so TableListCallback receives
        // keyGenerate to switch it back before decrypting.
        CipherSession session = new CipherSession(cipher);
        session.setKey(keyGenerate);
        UserInfoRequest userInfo = new UserInfoRequest(settings);
        //Encrypt model
        String model64 = Base64.encodeToString(session.encrypt(AppUtils.createGson().toJson(userInfo)), Base64.NO_WRAP);
        //Encrypt keyGenerate
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        // keyGenerate is encrypted under the fixed key and becomes the second data element, after
        // the payload.
        String secKey64 = Base64.encodeToString(session.encrypt(keyGenerate), Base64.NO_WRAP);
        ArrayList<String> myList = new ArrayList<>();
        myList.add(model64);
        myList.add(secKey64);
        ApiRequest request = new ApiRequest(context);
        request.setData(myList);
        //Convert request to Json
        AppUtils.createGson().toJson(request);
        // The request runs asynchronously, and the shimmer keeps showing until the callback hides
        // it.
        new ApiClient(AppUtils.getApiUrl()).getService().post(url, request)
                .enqueue(new TableListCallback(this, session, keyGenerate, context));
    }

    //Init Views
    private void initViews(final View view) {
        // Views at this step come from the fragment's layout, while the next-step, waiter,
        // continue and panel views come from the activity. cartActivity must therefore be set
        // before onViewCreated calls this.
        progressBar = view.findViewById(R.id.progress);
        progressFrame = view.findViewById(R.id.frame_progress);
        tableList = view.findViewById(R.id.fts_gride_shimmer);
        nextStepButton = cartActivity.findViewById(R.id.asc_go_next_step);
        nextStepWaiterLayout = cartActivity.findViewById(R.id.asc_go_next_step_waiter);
        continueShoppingView = cartActivity.findViewById(R.id.asc_ll_click_continue_shopping);
        withoutPanelView = cartActivity.findViewById(R.id.asc_ll_view_with_out_sliding_panel);
        // Hides the activity's waiter button and non-panel area while table selection is shown.
        nextStepWaiterLayout.setVisibility(View.GONE);
        withoutPanelView.setVisibility(View.GONE);
        AppUtils.hideAndCheckShown(progressFrame);
        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
            nextStepButton.setText(getString(R.string.next_step_));
        else
            nextStepButton.setText(getString(R.string.next_step));
        //Click listener to send data
        nextStepButton.setOnClickListener(nextStepClickListener);
        // The continue view runs the same handler as next step, so it also needs a selected table.
        continueShoppingView.setOnClickListener(nextStepClickListener);
        // Overwrites any helper passed earlier through setCartHelper.
        cartManager = new ShoppingCartDatabaseHelper(getContext());
        // The adapter is built on this list. Later updates arrive through updateItems from
        // TableListCallback.
        tables = new ArrayList<>();
        TableTypeSelectAdapter adapter = new TableTypeSelectAdapter(getContext(), null, tables,
                new TableTypeSelectAdapter.OnTableTypeSelectedListener() {
                    @Override
                    public void onSelected(CapacityOption model) {
                        selectedTable = model;
                        orderInfo.setTableId(selectedTable.getId());
                        if (selectedTable == null)
                            AppUtils.showSnackbarOnView(view, getString(R.string.plz_select_your_table), Snackbar.LENGTH_SHORT);
                        else if (getFragmentManager() != null) {
                            // For a waiter, the cart form is pushed when a WAITER item is in the
                            // cart. In both cases the order, with the activity's discounted total,
                            // is then submitted directly.
                            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                                if (cartActivity.isItemInCart(AppUtils.ServiceMode.WAITER.name())) {
                                    CartCallbackFragment cartFormFragment = new CartFormFragment();
                                    cartFormFragment.setCartHelper(cartManager);
                                    cartFormFragment.setCartActivity(cartActivity);
                                    cartFormFragment.setPreferenceStore(settings);
                                    cartFormFragment.setCartProduct(orderInfo);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.asc_fragment_container, cartFormFragment);
                                    ft.addToBackStack(null);
                                    ft.commit();
                                }
                                orderInfo.setTotalPayment(cartActivity.discountedTotal);
                                submitOrder(view.getContext(), orderInfo);
                            } else {
                                // A non-waiter with a SITTING_HERE item is taken to the cart form.
                                if (cartActivity.isItemInCart(AppUtils.ServiceMode.SITTING_HERE.name())) {
                                    CartCallbackFragment cartFormFragment = new CartFormFragment();
                                    cartFormFragment.setCartActivity(cartActivity);
                                    cartFormFragment.setPreferenceStore(settings);
                                    cartFormFragment.setCartProduct(orderInfo);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.asc_fragment_container, cartFormFragment);
                                    ft.addToBackStack(null);
                                    ft.commit();
                                } else {
                                    // With settingFlag true, the address type becomes None and the
                                    // activity sends the order. Otherwise the payment-type
                                    // fragment is pushed.
                                    if (settingFlag) {
                                        orderInfo.setTypeAddress(AppUtils.ServiceMode.None.name());
                                        cartActivity.sendOrderWithProgress(view.getContext(), null, null);
                                    } else {
                                        CartCallbackFragment paymentMethodFragment = new PaymentTypeFragment();
                                        paymentMethodFragment.setCartHelper(cartManager);
                                        paymentMethodFragment.setCartActivity(cartActivity);
                                        paymentMethodFragment.setPreferenceStore(settings);
                                        paymentMethodFragment.setCartProduct(orderInfo);
                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.replace(R.id.asc_fragment_container, paymentMethodFragment);
                                        ft.addToBackStack(null);
                                        ft.commit();
                                    }
                                }
                            }
                        } else {
                            // getFragmentManager returns null when the fragment is not attached,
                            // so checkout cannot continue: the cart activity is closed and a
                            // load-problem toast is shown.
                            cartActivity.finish();
                            Toast.makeText(getContext(), getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The list uses a one-span auto-fit grid, a size that can change as tables arrive, and no
        // item animations.
        tableList.setAdapter(adapter);
        tableList.setDemoLayoutReference(R.layout.layout_shimmer_select_table);
        AutoFitGridLayoutTable itemManager = new AutoFitGridLayoutTable(getContext(), 1);
        tableList.setLayoutManager(itemManager);
        tableList.setHasFixedSize(false);
        tableList.setItemAnimator(null);
        //Restore the previously selected table
        if (orderInfo.getTableId() != 0) {
            if (AppUtils.isNotEmpty(tables))
                for (int i = 0; i < tables.size(); i++)
                    if (tables.get(i).getId() == orderInfo.getTableId()) {
                        adapter.selectPosition(i);
                        break;
                    }
        }
        // After the adapter has taken the earlier list, tables points at a new empty list.
        // TableListCallback fills this one and passes it to updateItems.
        tables = new ArrayList<>();
        // Starts the table request right away, so tables load every time the view is created.
        loadTables(this.getContext());
    }

    @Override
    public void setCartActivity(ShoppingCartActivity cartActivity) {
        // Lets the pushing fragment or activity supply the host before onAttach and onViewCreated
        // run their own lookups.
        this.cartActivity = cartActivity;
    }

    @Override
    public void setCartProduct(OrderRequest orderInfo) {
        // Must be called before the view is created, because initViews reads the table id from
        // this order.
        this.orderInfo = orderInfo;
    }

    @Override
    public void setCartHelper(ShoppingCartDatabaseHelper cartHelper) {
        this.cartManager = cartHelper;
    }

    @Override
    public void setPreferenceStore(SecurePreferences preferenceStore) {
        // Must be called before onCreate, which reads settingFlag from this store.
        this.settings = preferenceStore;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a ShoppingCartActivity host is taken. Any other host leaves cartActivity as set by
        // setCartActivity.
        if (context instanceof ShoppingCartActivity)
            this.cartActivity = (ShoppingCartActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored string is turned into a Boolean, and a missing value yields "true".
        settingFlag = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Click listener of the next step and continue buttons
        nextStepClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection a snackbar asks for a table and nothing else happens.
                if (selectedTable == null)
                    AppUtils.showSnackbarOnView(v, getString(R.string.plz_select_your_table), Snackbar.LENGTH_SHORT);
                else if (getFragmentManager() != null) {
                    // Routing depends on role: waiters submit directly, and others go to the cart
                    // form, the payment type screen or a direct send.
                    if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                        if (cartActivity.isItemInCart(AppUtils.ServiceMode.WAITER.name())) {
                            CartCallbackFragment cartFormFragment = new CartFormFragment();
                            cartFormFragment.setCartHelper(cartManager);
                            cartFormFragment.setCartActivity(cartActivity);
                            cartFormFragment.setPreferenceStore(settings);
                            cartFormFragment.setCartProduct(orderInfo);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.asc_fragment_container, cartFormFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        // The total is taken from the activity's discounted total just before the
                        // order is submitted.
                        orderInfo.setTotalPayment(cartActivity.discountedTotal);
                        submitOrder(v.getContext(), orderInfo);
                    } else {
                        if (cartActivity.isItemInCart(AppUtils.ServiceMode.SITTING_HERE.name())) {
                            CartCallbackFragment cartFormFragment = new CartFormFragment();
                            cartFormFragment.setCartActivity(cartActivity);
                            cartFormFragment.setPreferenceStore(settings);
                            cartFormFragment.setCartProduct(orderInfo);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.asc_fragment_container, cartFormFragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        } else {
                            // settingFlag true lets a non-waiter order without a SITTING_HERE item
                            // skip payment selection. The activity then sends it with its own
                            // progress handling.
                            if (settingFlag) {
                                orderInfo.setTypeAddress(AppUtils.ServiceMode.None.name());
                                cartActivity.sendOrderWithProgress(v.getContext(), null, null);
                            } else {
                                // Pushed with addToBackStack, so Back returns to table selection.
                                CartCallbackFragment paymentMethodFragment = new PaymentTypeFragment();
                                paymentMethodFragment.setCartHelper(cartManager);
                                paymentMethodFragment.setCartActivity(cartActivity);
                                paymentMethodFragment.setPreferenceStore(settings);
                                paymentMethodFragment.setCartProduct(orderInfo);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.asc_fragment_container, paymentMethodFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                    }
                } else {
                    // A detached fragment cannot push the next step, so the cart activity is
                    // closed with a load-problem toast.
                    cartActivity.finish();
                    Toast.makeText(getContext(), getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_table_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // This fallback runs only after initViews has already used cartActivity, so the setter or
        // onAttach must have supplied it.
        if (cartActivity == null)
            cartActivity = (ShoppingCartActivity) getActivity();
        if (cartActivity != null) {
            // The sliding panel belongs to the activity layout, not to this fragment's view.
            slidingPanel = cartActivity.findViewById(R.id.asc_sliding_layout);
            slidingPanel.getPanelState();
            SlidingUpPanelLayout.PanelState expanded = SlidingUpPanelLayout.PanelState.EXPANDED;
        }
    }
}
