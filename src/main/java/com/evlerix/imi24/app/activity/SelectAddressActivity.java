/*
 * Screen that lists the user's saved addresses and lets them be viewed on a map, edited, deleted
 * or added. onCreate builds the views in init and then calls sendAddresses, which posts an
 * encrypted request; AddressSendCallback fills the reply into the shared addresses list. The
 * address mode read from settings decides both the request body and which editor opens:
 * ChangeAddressActivity for AREA, LocationOrientedAddressActivity for LOCATION. Both editors are
 * started with request code 1004, and onActivityResult applies their delete, edit or insert result
 * to the list and the adapter. onResume shows the send button again when a returned result asked
 * for it.
 */
package com.evlerix.imi24.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import app.adapter.AddressAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.model.UserProfileWrapper;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectAddressActivity extends StatusBarBaseActivity {

    //----------------------------------------------------------- Data members
    private LinearLayout focusLayout;
    /**
     * HTML description from stored values; when blank, init uses the description_of_select_address
     * resource.
     */
    public String descriptionText;
    /**
     * Package-visible because AddressSendCallback reads it to hide the shimmer and reach the
     * adapter.
     */
    ShimmerRecyclerView addressList;
    /**
     * Single list shared by this activity, the adapter and AddressSendCallback; every insert, edit
     * and delete is applied here and then passed to the adapter.
     */
    ArrayList<Address> addresses;
    /**
     * Name of an AppUtils.AddressScope constant, NONE when unset. Only AREA and LOCATION open an
     * editor. With NONE, neither branch in sendAddresses runs, so the request path and body stay
     * "".
     */
    String addressMode;
    private Address selectedAddress;

    /**
     * Set only from the "q25" extra of an editor result and read in onResume.
     */
    private Boolean showSendButton = false;

    private TextView descriptionView;

    /**
     * Hidden in init until the callback gets status true or onResume finds showSendButton set.
     */
    TextView sendButton;

    //----------------------------------------------------------- Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        setupHomeToolbar(getString(R.string.my_address), false);
        // init must come first: sendAddresses reads addressMode and calls addressList, both of
        // which are set there.
        init();
        sendAddresses(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used for both address editors.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = null;
                if (data != null) {
                    extras = data.getExtras();
                }
                if (extras != null) {
                    // Extras returned by the editor: "q11" is the address, "q12" its list
                    // position, "q10" the action code and "q25" whether to show the send button.
                    // Missing ints default to 0.
                    Address address = (Address) extras.getSerializable("q11");
                    int position = extras.getInt("q12", 0);
                    int actionCode = extras.getInt("q10", 0);
                    showSendButton = extras.getBoolean("q25", false);
                    // Delete removes the row at the returned position, then the adapter updates
                    // its selected item against the shrunk list.
                    if (actionCode == AppUtils.EditAction.Delete.getInt()) {
                        addresses.remove(position);
                        ((AddressAdapter) addressList.getActualAdapter()).updateSelectedItem(position, addresses);
                    } else if (actionCode == AppUtils.EditAction.Edit.getInt()) {
                        // Edit removes and re-inserts at the same index, so the size stays the
                        // same and only that row changes.
                        addresses.remove(position);
                        addresses.add(position, address);
                        ((AddressAdapter) addressList.getActualAdapter()).replaceItems(position, address, addresses);
                    } else {
                        // Any other action code counts as an insert at the returned position. For
                        // example, [A, B] with C at position 0 becomes [C, A, B].
                        addresses.add(position, address);
                        ((AddressAdapter) addressList.getActualAdapter()).replaceItems(0, address, addresses);
                    }
                    ((AddressAdapter) addressList.getActualAdapter()).setSelectedPosition(-1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches make the button visible; the list size only picks the label, as in
        // AddressSendCallback.
        if (showSendButton) {
            sendButton.setVisibility(View.VISIBLE);
            if (addresses.size() == 0) {
                sendButton.setText(R.string.send_my_address);
            } else {
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setText(R.string.choose_another_address);
            }
        }
    }

    private void init() {
        descriptionText = AppUtils.getStoredValue(AppUtils.StringKey.MY_ADDRESS.getString(), this);
        // Falls back to NONE when the "qp25" preference is missing.
        addressMode = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp25", AppUtils.AddressScope.NONE.name());
        addresses = new ArrayList<>();
        // The shimmer list serves as the loading indicator here, so the base progress frame is
        // hidden.
        progressFrame.setVisibility(View.GONE);
        focusLayout = (LinearLayout) findViewById(R.id.saa_lv_nested_for_focus);
        descriptionView = (TextView) findViewById(R.id.saa_tv_description);
        addressList = (ShimmerRecyclerView) findViewById(R.id.saa_shimmer);
        sendButton = (TextView) findViewById(R.id.saa_tv_send_my_address);
        sendButton.setVisibility(View.GONE);

        Drawable drawable = getResources().getDrawable(R.drawable.bg_send_my_address);
        // Tints the button background with the theme's iconColor; SRC_ATOP keeps the drawable's
        // shape and replaces its color.
        drawable.setColorFilter(iconColor,PorterDuff.Mode.SRC_ATOP);
        sendButton.setBackground(drawable);
        sendButton.setTextColor(counterColor);

        settings = AppUtils.getOrCreateSettings(this, settings);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N);
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (AppUtils.isNotBlank(descriptionText)) {
                descriptionView.setText(Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionView.setText(Html.fromHtml(getString(R.string.description_of_select_address), Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            if (AppUtils.isNotBlank(descriptionText)) {
                descriptionView.setText(Html.fromHtml(descriptionText));
            } else {
                descriptionView.setText(Html.fromHtml(getString(R.string.description_of_select_address)));
            }
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "ss7" extra is false for a new address and true when editing an existing one
                // in onItemClicked.
                if (addressMode.equals(AppUtils.AddressScope.AREA.name())) {
                    Intent intent = new Intent(SelectAddressActivity.this, ChangeAddressActivity.class);
                    intent.putExtra("ss7", false);
                    startActivityForResult(intent, 1004);
                } else if (addressMode.equals(AppUtils.AddressScope.LOCATION.name())) {
                    Intent intent = new Intent(SelectAddressActivity.this, LocationOrientedAddressActivity.class);
                    intent.putExtra("ss7", false);
                    startActivityForResult(intent, 1004);
                }
            }
        });
        // With no item animator, rows changed by replaceItems and notifyDataSetChanged redraw
        // without change animations.
        addressList.setItemAnimator(null);
        addressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressList.setNestedScrollingEnabled(false);
        addressList.setFocusable(false);
        addressList.setAdapter(
                new AddressAdapter(this, null, addresses, new AddressAdapter.AddressSelectionListener() {
                    @Override
                    public void onItemChosen(Address address) {
                        selectedAddress = address;
                    }

                    @Override
                    public void onComeClicked(Address address) {
                        // Both latitude and longitude must be non-null and non-empty; otherwise a
                        // toast is shown and the map screen is not opened.
                        if (address.getLat() == null || address.getLat().equals("") || address.getLng() == null || address.getLng().equals("")) {
                            Toast.makeText(SelectAddressActivity.this, getString(R.string.have_not_location), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(SelectAddressActivity.this, ShowLocationOnMapsActivity.class);
                            intent.putExtra("ss6", (Serializable) address);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemClicked(Address address, int requestCode) {
                        if (addressMode.equals(AppUtils.AddressScope.AREA.name())) {
                            Intent intent = new Intent(SelectAddressActivity.this, ChangeAddressActivity.class);
                            intent.putExtra("ss5", (Serializable) address);
                            intent.putExtra("ss7", true);
                            intent.putExtra("q12", requestCode);
                            startActivityForResult(intent, 1004);
                        } else if (addressMode.equals(AppUtils.AddressScope.LOCATION.name())) {
                            Intent intent = new Intent(SelectAddressActivity.this, LocationOrientedAddressActivity.class);
                            intent.putExtra("ss5", (Serializable) address);
                            intent.putExtra("ss7", true);
                            intent.putExtra("q12", requestCode);
                            // Blank coordinates are sent as "" so these extras are never null.
                            intent.putExtra("ss88", AppUtils.isNotBlank(address.getLat()) ? address.getLat() : "");
                            intent.putExtra("ss99", AppUtils.isNotBlank(address.getLng()) ? address.getLng() : "");
                            startActivityForResult(intent, 1004);
                        }
                    }
                })
        );

        // Layout drawn as placeholder rows while showShimmerAdapter is active.
        addressList.setDemoLayoutReference(R.layout.layout_shimmer_select_address);
        focusLayout.requestFocus();

    }

    /**
     * Builds the JSON body for the current address mode and encrypts it with a fresh key from
     * AppUtils.generateKey. It then encrypts that key under a second fixed key and sends both as
     * Base64 strings. The same CipherSession and key go to AddressSendCallback to decrypt the
     * reply.
     */
    final void sendAddresses(final Context context) {
        String URL = "";
        String output = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            aesCipher.decrypt("");
            aesCipher.decrypt("");

            // AREA and NOT_AREA send a bare UserInfo; LOCATION and NOT_LOCATION wrap it in
            // UserProfileWrapper. The request path differs between the two groups.
            if (addressMode.equals(AppUtils.AddressScope.AREA.name()) ||
                    addressMode.equals(AppUtils.AddressScope.NOT_AREA.name())) {
                URL = aesCipher.decrypt("");
                UserInfo userInfo = new UserInfo(settings);
                output = AppUtils.createGson().toJson(userInfo);
            } else if (addressMode.equals(AppUtils.AddressScope.LOCATION.name()) ||
                    addressMode.equals(AppUtils.AddressScope.NOT_LOCATION.name())) {
                URL = aesCipher.decrypt("");
                UserProfileWrapper userProfileWrapper = new UserProfileWrapper();
                userProfileWrapper.userInfo = new UserInfo(settings);
                output = AppUtils.createGson().toJson(userProfileWrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String KEY = AppUtils.generateKey(context);
        CipherSession cipherSession = new CipherSession(aesCipher);
        cipherSession.setKey(KEY);

        // Placeholders stay visible until AddressSendCallback hides them on success or failure.
        addressList.showShimmerAdapter();
        // NO_WRAP gives Base64 without line breaks.
        output = Base64.encodeToString(cipherSession.encrypt(output), Base64.NO_WRAP);

        // Order matters: the payload is encrypted before the key switch, and the callback switches
        // the session back to KEY.
        cipherSession.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyEncrypted = Base64.encodeToString(cipherSession.encrypt(KEY), Base64.NO_WRAP);

        // The list order is the encrypted payload first, then the wrapped key.
        ArrayList<String> data = new ArrayList<>();
        data.add(output);
        data.add(keyEncrypted);

        ApiRequest req = new ApiRequest(context);
        req.setData(data);

        AppUtils.createGson().toJson(req);
        // The base URL comes from AppUtils.getApiUrl and the path from the decrypted mode-specific
        // string.
        new ApiClient(AppUtils.getApiUrl()).getService().sendRequest(URL, req)
                .enqueue(new AddressSendCallback(SelectAddressActivity.this, cipherSession, KEY, context));
    }

}
