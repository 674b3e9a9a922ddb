/*
 * Cart step where the user picks a delivery address or service mode and then moves to the next
 * cart fragment. The host sets its collaborators (cart activity, order request, database helper,
 * preference store) through setters before onCreate, because onCreate reads settings and hands the
 * order request to the adapter. onCreateView builds the shared next-step listener, and
 * onViewCreated runs setupViews, which wires the views and calls loadAddresses. loadAddresses
 * sends an encrypted request, and AddressListCallback fills `addresses`. Choosing an item updates
 * delivery price and threshold on the activity. Results from the address editors arrive in
 * onActivityResult under request code 1004.
 */
package app.cart.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.activity.ChangeAddressActivity;
import com.evlerix.imi24.app.activity.LocationOrientedAddressActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.activity.ShowLocationOnMapsActivity;
import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Category;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.ProductItem;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.model.UserProfileWrapper;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.imi24.app.utils.UiHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.adapter.AddressAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectAddressFragment extends CartCallbackFragment implements AddressAdapter.AddressSelectionListener {

    private ShoppingCartActivity cartActivity;
    ShimmerRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Fixed service-mode categories from the last response; onResume compares its size with the
     * list length.
     */
    public ArrayList<Category> savedAddresses;
    private AddressAdapter addressAdapter;
    /**
     * Rows shown by the adapter: server addresses followed by the entries buildCartItems creates
     * from savedAddresses.
     */
    public ArrayList<Address> addresses;
    private Boolean showDeliveryOptions;
    private com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper listener;
    private View.OnClickListener nextClickListener;
    private TextView nextStepButton;
    private OrderRequest addressSelection;
    /**
     * Read from setting "q71" and used as a free-delivery threshold: once the cart total exceeds
     * it, onItemChosen sets the delivery price to 0.
     */
    public double deliveryFee;
    private LinearLayout focusLayout;
    private TextView descriptionView;
    TextView sendAddressButton;
    private TextView freeDeliveryText;
    private TextView continueShoppingView;
    public LinearLayout nextStepWaiter;
    public LinearLayout noSlidingPanelView;
    public Address selectedAddress;
    /**
     * Setting "qp25", one of the AddressScope names; it picks the request payload, which editor
     * activity opens, and how prices are taken from an address.
     */
    String addressType;
    String addressText;
    public FrameLayout progressContainer;

    final void loadAddresses(final Context context) {

        String url = "";
        String decryptedResponse;
        AesCipher session = null;

        try {
            session = new AesCipher();
            session.setKey("2lQ42K6n6yd7jSK5");

            session.decrypt("");
            session.decrypt("");


            // AREA and NOT_AREA send the UserInfo JSON as it is; LOCATION and NOT_LOCATION wrap it
            // in UserProfileWrapper; any other scope, or any exception here, sends an empty
            // payload.
            if (addressType.equals(AppUtils.AddressScope.AREA.name()) ||
                    addressType.equals(AppUtils.AddressScope.NOT_AREA.name())) {

                url = session.decrypt("");
                UserInfo myObject = new UserInfo(settings);
                decryptedResponse = AppUtils.createGson().toJson(myObject);
            } else if (addressType.equals(AppUtils.AddressScope.LOCATION.name()) ||
                    addressType.equals(AppUtils.AddressScope.NOT_LOCATION.name())) {

                url = session.decrypt("");
                UserProfileWrapper myObject = new UserProfileWrapper();
                myObject.userInfo = new UserInfo(settings);
                decryptedResponse = AppUtils.createGson().toJson(myObject);

            } else {

                decryptedResponse = "";

            }

        } catch (Exception e) {

            decryptedResponse = "";
            e.printStackTrace();
        }


        if (addresses != null) {
            addresses = new ArrayList<>();
        }


        // The shimmer placeholder shows only while nothing has loaded yet; AddressListCallback
        // hides it when the response arrives.
        if (addresses.size() == 0) {
            recyclerView.showShimmerAdapter();
        }


        // A new key is made for each call, so every request and its response use their own key.
        String randomKey = AppUtils.createRandomKey(context);

        // The payload is encrypted with the per-request key, which is itself sent encrypted with the fixed key.
        CipherSession firstRsaApi = new CipherSession(session);
        firstRsaApi.setKey(randomKey);
        // Base64.NO_WRAP keeps each value on a single line with no inserted newlines.
        String userInfoCompressed = Base64.encodeToString(firstRsaApi.encrypt(decryptedResponse), Base64.NO_WRAP);

        firstRsaApi.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyCompressed = Base64.encodeToString(firstRsaApi.encrypt(randomKey), Base64.NO_WRAP);

        // The order matters: payload first, then the encrypted key.
        ArrayList<String> data = new ArrayList<>();
        data.add(userInfoCompressed);
        data.add(keyCompressed);


        ApiRequest request = new ApiRequest(context);
        request.setData(data);

        AppUtils.createGson().toJson(request);

        // The same session goes to the callback together with randomKey, because its current key
        // is the fixed one and the callback must reset it.
        new ApiClient(AppUtils.getApiUrl()).getService().post(url, request)
                .enqueue(new AddressListCallback(this, firstRsaApi, randomKey, context));
    }

    private void setupViews(View view) {


        // Stays false until onItemChosen marks an address as picked.
        cartActivity.canProceed = false;
        addressText = AppUtils.getStoredValue(AppUtils.StringKey.ADDRESS.getString(), view.getContext());

        settings = AppUtils.getOrCreateSettings(getContext(),settings);


        descriptionView = view.findViewById(R.id.saa_tv_description);
        nextStepButton = cartActivity.findViewById(R.id.asc_go_next_step);
        focusLayout = view.findViewById(R.id.saa_lv_nested_for_focus);
        ProgressBar progress = view.findViewById(R.id.progress);
        progressContainer = (FrameLayout) view.findViewById(R.id.frame_progress);
        sendAddressButton = view.findViewById(R.id.saa_tv_send_my_address);
        freeDeliveryText = view.findViewById(R.id.saa_tv_free_delivery);
        nextStepWaiter = cartActivity.findViewById(R.id.asc_go_next_step_waiter);
        continueShoppingView = cartActivity.findViewById(R.id.asc_ll_click_continue_shopping);
        noSlidingPanelView = cartActivity.findViewById(R.id.asc_ll_view_with_out_sliding_panel);


        sendAddressButton.setVisibility(View.GONE);

        // In dine-in mode the waiter row replaces the plain bottom row; otherwise the sliding
        // panel is hidden and the plain row is shown.
        if (cartActivity.isDineInEnabled) {
            nextStepWaiter.setVisibility(View.VISIBLE);
            noSlidingPanelView.setVisibility(View.GONE);
        } else {
            cartActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            nextStepWaiter.setVisibility(View.GONE);
            noSlidingPanelView.setVisibility(View.VISIBLE);
        }


        freeDeliveryText.setVisibility(View.GONE);
        // The shared drawable is tinted with the inherited backgroundColor using SRC_ATOP, so only
        // its opaque pixels take the color.
        Drawable backGround = getResources().getDrawable(R.drawable.bg_send_my_address);
        backGround.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
        sendAddressButton.setBackground(backGround);
        sendAddressButton.setTextColor(textColor);

        // The free-delivery hint appears only when a threshold is set; a fee of 0 means no
        // threshold and the hint stays hidden.
        if (deliveryFee != 0) {
            freeDeliveryText.setText(String.format(getString(R.string.delivery_price_is_free_delivery),
                    AppUtils.formatPriceString(String.valueOf(deliveryFee), view.getContext()), AppUtils.getShopSettingText(settings)));
            freeDeliveryText.setVisibility(View.VISIBLE);

        } else {
            freeDeliveryText.setVisibility(View.GONE);
        }


        AppUtils.hideAndCheckShown(progressContainer);


        // The flagged fromHtml overload exists only from API 24 (Android N); older devices use the
        // single-argument form. Stored address text wins over the default description string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            if (AppUtils.isNotBlank(addressText)) {
                descriptionView.setText(Html.fromHtml(addressText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionView.setText(Html.fromHtml(getString(R.string.description_of_select_address), Html.FROM_HTML_MODE_COMPACT));
            }

        } else {


            if (AppUtils.isNotBlank(addressText)) {
                descriptionView.setText(Html.fromHtml(addressText));
            } else {
                descriptionView.setText(Html.fromHtml(getString(R.string.description_of_select_address)));
            }


        }



        // Opens the editor for a new address in create mode; the result comes back to
        // onActivityResult under 1004. NOT_AREA and NOT_LOCATION do nothing here.
        sendAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressType.equals(AppUtils.AddressScope.AREA.name())) {

                    Intent i = new Intent(getContext(), ChangeAddressActivity.class);
                    i.putExtra("ss7", false);
                    startActivityForResult(i, 1004);
                } else if (addressType.equals(AppUtils.AddressScope.LOCATION.name())) {

                    Intent i = new Intent(getContext(), LocationOrientedAddressActivity.class);
                    i.putExtra("ss7", false);
                    startActivityForResult(i, 1004);

                }
            }

        });

        nextStepButton.setText(getString(R.string.next_step));
        // Both the next-step button and the continue-shopping row use nextClickListener, which
        // onCreateView creates before this runs.
        nextStepButton.setOnClickListener(nextClickListener);


        continueShoppingView.setOnClickListener(nextClickListener);


        recyclerView = view.findViewById(R.id.saa_shimmer);
        // The item animator is turned off, so list updates appear without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_select_address);

        focusLayout.requestFocus();

        // A fresh list is set before the load, so the callback appends into an empty list.
        addresses = new ArrayList<>();
        loadAddresses(getContext());
    }

    /**
     * Clears the table id, reservation count and reservation date when the picked address differs
     * from the stored one or none is stored yet. With stored id 5, choosing 5 keeps them and
     * choosing 7 clears them. With stored id 0 they are always cleared.
     */
    private void resetSelection(int id) {
        if (id != addressSelection.getAddressId() || addressSelection.getAddressId() == 0) {
            addressSelection.setTableId(0);
            addressSelection.setCountReservation(0);
            addressSelection.setDateReservation(null);
        }
    }

    @Override
    public void onItemChosen(Address address) {

        //Send price to activity.
        cartActivity.canProceed = true;

        // The delivery threshold comes from the address itself in LOCATION mode and from its area
        // in AREA mode; other scopes leave it unchanged.
        if (addressType.equals(AppUtils.AddressScope.LOCATION.name())) {
            cartActivity.deliveryThreshold = address.getSendTime();
        } else if (addressType.equals(AppUtils.AddressScope.AREA.name()) && address.getArea() != null) {
            cartActivity.deliveryThreshold = address.getArea().getSendTime();
        }

        // With deliveryFee 50, a total of 60 gives a delivery price of 0.0, while a total of 40
        // takes the area's or address's own price. Fixed entries have an area price of 0.0, so in
        // AREA mode they also cost nothing.
        if (deliveryFee != 0 && cartActivity.grandTotal > deliveryFee) {
            cartActivity.deliveryPrice = 0.0;
        } else {

            if (addressType.equals(AppUtils.AddressScope.AREA.name()) && address.getArea() != null && address.getArea().getPrice() != null) {
                cartActivity.deliveryPrice = address.getArea().getPrice();
            } else if (addressType.equals(AppUtils.AddressScope.LOCATION.name())) {
                cartActivity.deliveryPrice = address.getPrice();
            }

        }

        // Prices are recomputed only after deliveryPrice and deliveryThreshold are set, so the
        // totals reflect the new address.
        cartActivity.updatePrices();
        selectedAddress = address;

        nextStepButton.setText(getString(R.string.next_step));

        resetSelection(address.getId());
    }

    @Override
    public void onComeClicked(Address address) {
        // Both coordinates must be non-null and non-empty before the map opens; otherwise a short
        // toast is shown instead.
        if (address.getLat() == null || address.getLat().equals("") || address.getLng() == null || address.getLng().equals("")) {
            Toast.makeText(getContext(), getString(R.string.have_not_location), Toast.LENGTH_SHORT).show();
        } else {
            Intent h = new Intent(getContext(), ShowLocationOnMapsActivity.class);
            h.putExtra("ss6", (Serializable) address);
            startActivity(h);
        }

    }

    @Override
    public void setCartActivity(ShoppingCartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void setCartProduct(OrderRequest address) {
        this.addressSelection = address;
    }

    @Override
    public void setCartHelper(ShoppingCartDatabaseHelper cartHelper) {
        this.listener = cartHelper;
    }

    @Override
    public void setPreferenceStore(SecurePreferences setting) {
        this.settings = setting;
    }

    /**
     * Turns each fixed category of type COME, RESERVE or SITTING_HERE into a pseudo-address. Each
     * gets a zero-price ProductItem area named after the category and support 1; other types are
     * skipped. Only COME entries get coordinates, taken from settings "q10" and "q11" with
     * empty-string defaults.
     */
    public ArrayList<Address> buildCartItems(ArrayList<Category> fixedAddresses) {
        ArrayList<Address> currentAddresses = new ArrayList<>();

        Address address;
        String lat;
        String lng;
        ProductItem areaInfo = null;

        for (int i = 0; i < fixedAddresses.size(); i++) {
            Category category = fixedAddresses.get(i);

            if (fixedAddresses.get(i).getType().equals(AppUtils.ServiceMode.COME.name())) {

                lat = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q10", "");
                lng = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q11", "");


                address = new Address();
                address.setAddressType(AppUtils.ServiceMode.COME.name());
                address.setLng(lng);
                address.setLat(lat);
                address.setAddress(category.getDescription());
                areaInfo = new ProductItem();
                areaInfo.setSupport(1);
                areaInfo.setPrice(0.0);
                areaInfo.setName(category.getName());
                address.setArea(areaInfo);
                address.setSupport(1);

                currentAddresses.add(address);
            } else if (fixedAddresses.get(i).getType().equals(AppUtils.ServiceMode.RESERVE.name())) {
                address = new Address();
                address.setAddressType(AppUtils.ServiceMode.RESERVE.name());
                address.setAddress(category.getDescription());

                areaInfo = new ProductItem();
                areaInfo.setSupport(1);
                areaInfo.setPrice(0.0);
                areaInfo.setName(category.getName());
                address.setArea(areaInfo);
                address.setSupport(1);

                currentAddresses.add(address);
            } else if (fixedAddresses.get(i).getType().equals(AppUtils.ServiceMode.SITTING_HERE.name())) {
                address = new Address();
                address.setAddressType(AppUtils.ServiceMode.SITTING_HERE.name());
                address.setAddress(category.getDescription());

                areaInfo = new ProductItem();
                areaInfo.setSupport(1);
                areaInfo.setPrice(0.0);
                areaInfo.setName(category.getName());
                address.setArea(areaInfo);
                address.setSupport(1);

                currentAddresses.add(address);
            }

        }


        return currentAddresses;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only successful results from the address editors; cancelled results and other
        // request codes leave the list unchanged.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {

            Bundle extras = null;

            if (data != null) {
                extras = data.getExtras();
            }

            if (extras != null) {
                // "q10" holds the action, "q12" the list position (default 0) and "q11" the
                // address. The position must be a valid index, because ArrayList.remove and add
                // throw otherwise.
                Address address = (Address) extras.getSerializable("q11");
                int position = extras.getInt("q12", 0);
                int action = extras.getInt("q10", 0);

                if (action == AppUtils.EditAction.Delete.getInt()) {

                    addresses.remove(position);
                    ((AddressAdapter) recyclerView.getActualAdapter()).updateSelectedItem(position, addresses);

                } else if (action == AppUtils.EditAction.Edit.getInt()) {

                    addresses.remove(position);
                    addresses.add(position,address);
                    ((AddressAdapter) recyclerView.getActualAdapter()).replaceItems(position, address, addresses);

                } else {

                    // Any action other than Delete or Edit inserts the returned address at the
                    // position. For a new address that is normally 0, the top of the list.
                    addresses.add(position, address);
                    ((AddressAdapter) recyclerView.getActualAdapter()).replaceItems(0, address, addresses);

                }

                // Any change to the list clears the current selection, so the user must pick an
                // address again before continuing.
                selectedAddress = null;
                ((AddressAdapter) recyclerView.getActualAdapter()).setSelectedPosition(-1);

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity reference is captured only when the host is a ShoppingCartActivity;
        // setCartActivity can also supply it.
        if (context instanceof ShoppingCartActivity) {
            this.cartActivity = (ShoppingCartActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addresses = new ArrayList<>();
        savedAddresses = new ArrayList<>();

        // The adapter is bound to addressSelection here, so setCartProduct must already have been
        // called.
        addressAdapter = new AddressAdapter(getContext(), addressSelection, addresses, this);


        AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q45", "true"));
        // Settings must already be set, for example by setPreferenceStore, before this runs. A
        // non-numeric "q71" value makes parseDouble throw.
        showDeliveryOptions = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
        deliveryFee = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q71", "0"));
        // Defaults to NONE, which opens no editor and makes loadAddresses send an empty payload.
        addressType = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp25", AppUtils.AddressScope.NONE.name());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        nextClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // With no selection the user only gets a snackbar. When the fragment manager is
                // missing, the whole cart activity is closed instead.
                if (selectedAddress == null) {
                    AppUtils.showSnackbarOnView(v, getString(R.string.plz_select_your_address), -1);
                } else if (getFragmentManager() != null) {

                    // The order request stores the picked id, type and area price before any
                    // routing, so each following fragment gets it already filled.
                    addressSelection.setAddressId(selectedAddress.getId());
                    addressSelection.setTypeAddress(selectedAddress.getAddressType());

                    if (addressType.equals(AppUtils.AddressScope.AREA.name())
                            && selectedAddress.getArea() != null && selectedAddress.getArea().getPrice() != null) {
                        addressSelection.setAreaPrice(selectedAddress.getArea().getPrice());
                    } else if (addressType.equals(AppUtils.AddressScope.LOCATION.name())) {
                        addressSelection.setAreaPrice(selectedAddress.getPrice());
                    }


                    //Checking minimum order
                    String minBasket = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q14", "");
                    // "q68" decides whether the minimum basket "q14" is parsed as a double or an
                    // int. A parse failure leaves 0, which turns the minimum check off.
                    Boolean hasDecimal = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q68", ""));

                    double minBasketDecimal = 0;

                    int minBasketNonDecimal = 0;
                    boolean canProceed = false;
                    if (hasDecimal) {
                        try {
                            minBasketDecimal = Double.parseDouble(minBasket);
                        } catch (Exception e) {
                        }
                        // Becomes true only when a non-zero minimum is above the cart total. For
                        // example, a minimum of 30 with a total of 25 blocks the next step.
                        if (minBasketDecimal != 0 && minBasketDecimal > cartActivity.grandTotal) {
                            canProceed = true;
                        }

                    } else {
                        try {
                            minBasketNonDecimal = Integer.parseInt(minBasket);
                        } catch (Exception e) {
                        }
                        if (minBasketNonDecimal != 0 && minBasketNonDecimal > cartActivity.grandTotal) {
                            canProceed = true;
                        }

                    }

                    // The minimum check runs before routing and exempts only COME, so a
                    // SITTING_HERE or RESERVE choice below the minimum is also blocked.
                    if (canProceed && !selectedAddress.getAddressType().equals(AppUtils.ServiceMode.COME.name())) {


                        String minimumBasket;

                        if (hasDecimal) {
                            minimumBasket = AppUtils.formatPriceString(String.valueOf(minBasketDecimal), cartActivity);
                        } else {
                            minimumBasket = (AppUtils.formatPriceString(String.valueOf(minBasketNonDecimal), cartActivity));
                        }

                        AppUtils.showSnackbar(cartActivity, getString(R.string.min_buy_in_basket, minimumBasket), -1);

                    } else if (selectedAddress.getAddressType().equals(AppUtils.ServiceMode.SITTING_HERE.name())) {

                        // Each next fragment gets the same four collaborators and goes on the back
                        // stack, so pressing back returns to this address list.
                        CartCallbackFragment tableSelectFragment = new TableSelectFragment();
                        tableSelectFragment.setCartHelper(listener);
                        tableSelectFragment.setCartActivity(cartActivity);
                        tableSelectFragment.setPreferenceStore(settings);
                        tableSelectFragment.setCartProduct(addressSelection);


                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.asc_fragment_container, tableSelectFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                    } else if (selectedAddress.getAddressType().equals(AppUtils.ServiceMode.RESERVE.name())) {

                        CartCallbackFragment fragment = new TableReservationFragment();
                        fragment.setCartHelper(listener);
                        fragment.setCartActivity(cartActivity);
                        fragment.setPreferenceStore(settings);
                        fragment.setCartProduct(addressSelection);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.asc_fragment_container, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                    } else if (cartActivity.isItemInCart(selectedAddress.getAddressType())) {


                        CartCallbackFragment cartFormFragment = new CartFormFragment();
                        cartFormFragment.setCartHelper(listener);
                        cartFormFragment.setCartActivity(cartActivity);
                        cartFormFragment.setPreferenceStore(settings);
                        cartFormFragment.setCartProduct(addressSelection);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.asc_fragment_container, cartFormFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else if (showDeliveryOptions) {

                        cartActivity.sendOrderWithProgress(v.getContext(), null, null);

                    } else {

                        CartCallbackFragment cartFormFragment = new PaymentTypeFragment();
                        cartFormFragment.setCartHelper(listener);
                        cartFormFragment.setCartActivity(cartActivity);
                        cartFormFragment.setPreferenceStore(settings);
                        cartFormFragment.setCartProduct(addressSelection);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.asc_fragment_container, cartFormFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    cartActivity.finish();
                    Toast.makeText(getContext(), getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                }


            }
        };

        return inflater.inflate(R.layout.fragment_select_address, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts the list as holding no user addresses when its length equals the number of fixed
        // categories. For example, 2 fixed and 2 rows show "send my address", and 3 rows show
        // "choose another address".
        if (AppUtils.isNotEmpty(addresses)) {
            sendAddressButton.setVisibility(View.VISIBLE);
            if ((addresses.size() - savedAddresses.size()) == 0) {
                sendAddressButton.setText(R.string.send_my_address);
            } else {
                sendAddressButton.setVisibility(View.VISIBLE);
                sendAddressButton.setText(R.string.choose_another_address);
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews(view);


        // Replaces the label setupViews set with the one UiHelper computes for this fragment.
        nextStepButton.setText(UiHelper.nextStepLabel(this,getContext()));
        if (cartActivity == null) {
            cartActivity = (ShoppingCartActivity) getActivity();
        }
    }

    @Override
    public void onItemClicked(Address address, int position) {

        // Opens the matching editor in edit mode ("ss7" true) with the address and its position.
        // onActivityResult reads that position back as "q12".
        if (addressType.equals(AppUtils.AddressScope.AREA.name())) {


            Intent i = new Intent(getContext(), ChangeAddressActivity.class);


            i.putExtra("ss5", (Serializable) address);
            i.putExtra("ss7", true);
            i.putExtra("q12", position);

            startActivityForResult(i, 1004);
        } else if (addressType.equals(AppUtils.AddressScope.LOCATION.name())) {


            Intent i = new Intent(getContext(), LocationOrientedAddressActivity.class);


            i.putExtra("ss5", (Serializable) address);
            i.putExtra("ss7", true);
            // Missing coordinates are passed as empty strings, so the location editor always gets
            // both extras.
            i.putExtra("ss88", AppUtils.isNotBlank(address.getLat()) ? address.getLat() : "");
            i.putExtra("ss99", AppUtils.isNotBlank(address.getLng()) ? address.getLng() : "");
            i.putExtra("q12", position);

            startActivityForResult(i, 1004);

        }
    }


}
