package com.evlerix.imi24.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.model.LatLng;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.model.AddressRequest;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.ProductItem;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import retrofit2.Call;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import w8.AreaPickerDialog;
import y8.ItemSelectListener;
import y8.PickerDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeAddressActivity extends StatusBarBaseActivity {
    private static final String AUTH_LIB_SEC_K = "AUTH_LIB_SEC_K_PLACEHOLDER";
    private static final String INITIALIZE_SEC_KEY = "INITIALIZE_SEC_KEY_PLACEHOLDER";

    private Call<String> pendingCall;
    TextView setAddressView;
    MaterialEditText addressEdit;
    MaterialEditText postalCodeEdit;
    LinearLayout areaLayout;
    LinearLayout locationLayout;
    TextView areaNameView;
    TextView exactAddressView;
    LinearLayout exactAddressLayout;
    TextView postalCodeView;
    LinearLayout postalCodeLayout;
    TextView saveButton;
    TextView deleteButton;
    Address address;
    double latitude;
    double longitude;
    AppCompatImageView locationIcon;
    public ProgressBar progressSpinner;
    FrameLayout frameProgress;
    public SecurePreferences securePreferences;
    Boolean editMode = false;
    ArrayList<ProductItem> areas ;
    ProductItem selectedArea = null;
    LatLng selectedLatLng = null;
    int addressId = 0;
    Boolean locationEnabled;
    String locationMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_address);

        init();

    }

    private void init() {

        securePreferences = AppUtils.getOrCreateSettings(this,securePreferences);

        locationEnabled = AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING , "q33","true"));
        locationMode = securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING , "qp25",AppUtils.AddressScope.NONE.name());


        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            Serializable serializable = bundle.getSerializable("ss5");
            addressId = bundle.getInt("q12");
            if (serializable != null && serializable instanceof Address)
                    address = (Address) serializable;
            editMode = bundle.getBoolean("ss7",false);
        }

        securePreferences = new SecurePreferences(this);

        areaLayout = (LinearLayout) findViewById(R.id.caa_ll_around_area);
        exactAddressLayout = (LinearLayout) findViewById(R.id.caa_ll_around_edit_text_exact_address);
        postalCodeLayout = (LinearLayout) findViewById(R.id.caa_ll_around_edit_text_postal_code);
        locationIcon = (AppCompatImageView) findViewById(R.id.caa_aciv_ok_set_location);
        locationLayout = (LinearLayout) findViewById(R.id.caa_ll_select_location);
        areaNameView = (TextView) findViewById(R.id.caa_tv_area_name);
        deleteButton = (TextView) findViewById(R.id.caa_delete_address);
        setAddressView = (TextView) findViewById(R.id.caa_tv_button_set_address);
        exactAddressView = (TextView) findViewById(R.id.caa_tv_exact_address);
        postalCodeView = (TextView) findViewById(R.id.caa_tv_postal_code);
        addressEdit = (MaterialEditText) findViewById(R.id.caa_met_address);
        postalCodeEdit = (MaterialEditText) findViewById(R.id.caa_met_postal_code);
        saveButton = (TextView) findViewById(R.id.caa_save_address);

        progressSpinner = (ProgressBar) findViewById(R.id.progress);
        frameProgress = (FrameLayout) findViewById(R.id.frame_progress);

        if (locationEnabled)
            locationLayout.setVisibility(View.VISIBLE);
        else
            locationLayout.setVisibility(View.GONE);
        if (address == null && editMode){
            finish();
            Toast.makeText(ChangeAddressActivity.this, "error", Toast.LENGTH_SHORT).show();
        }
        else  if (editMode){
            populateFields();
            bindListeners();
            deleteButton.setVisibility(View.VISIBLE);
            setupHomeToolbar(getString(R.string.edit_address), true);
            //save
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSubmit(editMode);
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
            setupHomeToolbar(getString(R.string.new_address), true);
            bindListeners();
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSubmit(editMode);
                }
            });
        }

        AppUtils.hideViews(this , frameProgress , progressSpinner);
    }

    private void bindListeners() {
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaPicker(ChangeAddressActivity.this);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ChangeAddressActivity.this)
                        .setTitle(getString(R.string.dialog_delete_address))
                        .setMessage(getString(R.string.dialog_are_u_sure_delete_address))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               if (address != null) {
                                   Address address2 = buildAddress(address);
                                   deleteAddress(ChangeAddressActivity.this , address2 ,securePreferences , frameProgress ,progressSpinner , addressId);
                               } else
                                   Toast.makeText(ChangeAddressActivity.this, getString(R.string.error_in_get_info), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });


        postalCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() >= 0 && editable.toString().trim().length() <= 10) {
                    postalCodeEdit.setTextColor(getResources().getColor(R.color.caa_edit_text_phone_number));
                    postalCodeLayout.setBackgroundResource(R.drawable.caa_around_edit_text);
                } else {
                    postalCodeEdit.setTextColor(Color.RED);
                    postalCodeLayout.setBackgroundResource(R.drawable.around_edit_text_error);
                }
            }
        });
        postalCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    locationLayout.callOnClick();
                    return true;
                }
                return false;
            }
        });

        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangeAddressActivity.this, SelectLocationActivity.class);
                if (address != null) {
                    intent.putExtra("ss88", AppUtils.isNotBlank(address.getLat()) ?address.getLat() : "" );
                    intent.putExtra("ss99", AppUtils.isNotBlank(address.getLng()) ? address.getLng() : "");
                }
                startActivityForResult(intent, 1005);
            }
        });

    }

    private void populateFields() {
        if (address.getAreaId() != 0) {
            exactAddressLayout.setVisibility(View.VISIBLE);
            postalCodeLayout.setVisibility(View.VISIBLE);
            exactAddressView.setVisibility(View.VISIBLE);
            postalCodeView.setVisibility(View.VISIBLE);
        } else {
            exactAddressLayout.setVisibility(View.GONE);
            postalCodeLayout.setVisibility(View.GONE);
            exactAddressView.setVisibility(View.GONE);
            postalCodeView.setVisibility(View.GONE);
        }

        addressEdit.setText(address.getAddress());

        postalCodeEdit.setText(AppUtils.normalizeDigitsWithContext(address.getPostalCode(), this));

        selectedArea = address.getArea();

        if (address.getArea() != null)
            if (address.getArea().getName() != null && !address.getArea().getName().equals(""))
                areaNameView.setText(address.getArea().getName());
        if (address.getLat() != null && !address.getLat().equals(""))
            try {
                latitude = Double.parseDouble(address.getLat());
                longitude = Double.parseDouble(address.getLng());
                selectedLatLng = new LatLng(latitude, longitude);
            } catch (Exception e) {}

        if (selectedLatLng != null) {
            locationLayout.setBackgroundResource(R.drawable.caa_reg_location);
            locationIcon.setImageResource(R.drawable.ic_check_green_24dp);
            setAddressView.setTextColor(getResources().getColor(R.color.caa_color_location));
        } else {
            locationLayout.setBackgroundResource(R.drawable.caa_reg_not_have_location);
            locationIcon.setImageResource(R.drawable.ic_location_on_black_24dp);
            setAddressView.setTextColor(getResources().getColor(R.color.caa_edit_text_phone_number));
        }


    }

    private void validateAndSubmit(final Boolean editing) {
        Boolean inputsValid = true;
        if (selectedArea == null) {
            inputsValid = false;
            AppUtils.showSnackbar(this, getString(R.string.plz_enter_area), -1);
        } else if (addressEdit.getText().toString().equals("")) {
            inputsValid = false;
            addressEdit.setError(getString(R.string.plz_enter_your_address));
            AppUtils.showSnackbar(this, getString(R.string.plz_enter_your_address), -1);
        } else if (addressEdit.getText().toString().length() < 8 || addressEdit.getText().toString().length() > 199) {
            inputsValid = false;
            addressEdit.setError(getString(R.string.plz_enter_valid_address));
            AppUtils.showSnackbar(this, getString(R.string.plz_enter_valid_address), -1);
        } else if (postalCodeEdit.getText().toString().trim().length() > 12) {
            inputsValid = false;
            postalCodeEdit.setError(getString(R.string.plz_enter_valid_postal_code));
            postalCodeLayout.setBackgroundResource(R.drawable.around_edit_text_error);
            AppUtils.showSnackbar(this, getString(R.string.plz_enter_valid_postal_code), -1);
        }
        if (inputsValid) {
            if (locationEnabled && selectedLatLng == null) {
                final AppUtils.TextDialog textDialog = new AppUtils.TextDialog(this, R.layout.dialog_vert_title_text_btn,
                        getString(R.string.dialog_plz_set_location_text),
                        getString(R.string.dialog_plz_set_location_title),
                        getString(R.string.go_to_reg_location), true);
                textDialog.setSecondaryButton(getString(R.string.skip), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editing) {
                            final Address address2 = buildAddress(address);
                            editAddress(ChangeAddressActivity.this, address2, securePreferences, frameProgress, progressSpinner, addressId , locationMode);
                            textDialog.dialog.dismiss();
                        } else {
                            submitWithDefaults();
                            textDialog.dialog.dismiss();
                        }
                    }
                });
                textDialog.setSecondaryBackground(R.drawable.bg_dialog_btn2);
                textDialog.setConfirmBackground(R.drawable.bg_dialog_btn3);
                textDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ChangeAddressActivity.this, SelectLocationActivity.class);
                        intent.putExtra("ss9", true);
                        ChangeAddressActivity.this.startActivityForResult(intent, 1005);
                        textDialog.dialog.dismiss();
                    }
                });
            } else {
                if (editing) {
                    final Address address2 = buildAddress(address);
                    editAddress(this, address2, securePreferences, frameProgress, progressSpinner, addressId , locationMode );
                } else {
                    submitWithDefaults();
                }
            }
        }
    }

    private void submitWithDefaults() {
        Address address2 = new Address();
        final Address address3 = buildAddress(address2);
        submitAddress(ChangeAddressActivity.this, address3, securePreferences, frameProgress, progressSpinner , locationMode);
    }

    private Address buildAddress(Address address2) {
        if (address2 == null)
            address2 = new Address();
        if (selectedArea != null) {
            address2.setArea(selectedArea);
            address2.setAreaId(selectedArea.getId());
        }
        LatLng selectedLatLng2 = selectedLatLng;
        address2.setLat(selectedLatLng2 != null ? String.valueOf(selectedLatLng2.latitude) : null);
        address2.setLng(selectedLatLng2 != null ? String.valueOf(selectedLatLng2.longitude) : null);
        address2.setPostalCode(postalCodeEdit.getText().toString());
        address2.setAddress(addressEdit.getText().toString());

        return address2;
    }

    public static void deleteAddress(final Activity activity, final Address address, SecurePreferences securePreferences, final FrameLayout progressFrame, final ProgressBar progressBar, final int addressId) {
        securePreferences = AppUtils.getOrCreateSettings(activity, securePreferences);
        final SecurePreferences finalSettings = securePreferences;
        AppUtils.showLoading(activity, progressFrame, progressBar);

        AesCipher cipher = null;
        String Address = "";
        try {
            cipher = new AesCipher();
            cipher.setKey(AUTH_LIB_SEC_K);
            Address = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);

        String key = AppUtils.generateKey(activity);

        AddressRequest addressRequest = new AddressRequest(finalSettings);
        addressRequest.setAddress(address);
        String addressStr = AppUtils.createGson().toJson(addressRequest);

        cipherSession.setKey(key);
        String addr = Base64.encodeToString(cipherSession.encrypt(addressStr), Base64.NO_WRAP);

        cipherSession.setKey(INITIALIZE_SEC_KEY);
        String encryptedKey = Base64.encodeToString(cipherSession.encrypt(key), Base64.NO_WRAP);

        ArrayList<String> encryptList = new ArrayList<>();
        encryptList.add(addr);
        encryptList.add(encryptedKey);

        ApiRequest apiRequest = new ApiRequest(activity);
        apiRequest.setData(encryptList);
        AppUtils.createGson().toJson(apiRequest);

        String Path2 = Address;

        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().send(Path2, apiRequest);

        call.enqueue(new DeleteCallback(progressFrame, activity, progressBar, cipherSession, key, addressId, address, finalSettings));

    }

    public static void editAddress(final Activity activity, final Address address, SecurePreferences securePreferences, final FrameLayout progressFrame, final ProgressBar progressBar, final int addressId, String editScope) {
        securePreferences = AppUtils.getOrCreateSettings(activity, securePreferences);
        final SecurePreferences finalSettings = securePreferences;
        AppUtils.showLoading(activity, progressFrame, progressBar);

        AesCipher cipher = null;
        String Address = "";
        try {
            cipher = new AesCipher();
            cipher.setKey(AUTH_LIB_SEC_K);
            if (editScope.equals(AppUtils.AddressScope.AREA.name()))
                Address = cipher.decrypt("");
            else if (editScope.equals(AppUtils.AddressScope.LOCATION.name()))
                Address = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);

        String key = AppUtils.generateKey(activity);

        AddressRequest addressRequest = new AddressRequest(finalSettings);
        addressRequest.setAddress(address);
        String addressStr = AppUtils.createRequestGson().toJson(addressRequest);


        cipherSession.setKey(key);
        String addr = Base64.encodeToString(cipherSession.encrypt(addressStr), Base64.NO_WRAP);

        cipherSession.setKey(INITIALIZE_SEC_KEY);
        String encryptedKey = Base64.encodeToString(cipherSession.encrypt(key), Base64.NO_WRAP);

        ArrayList<String> encryptList = new ArrayList<>();
        encryptList.add(addr);
        encryptList.add(encryptedKey);

        ApiRequest apiRequest = new ApiRequest(activity);
        apiRequest.setData(encryptList);
        AppUtils.createGson().toJson(apiRequest);

        String Path2 = Address;

        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().send(Path2, apiRequest);

        call.enqueue(new EditCallback(progressFrame, activity, progressBar, cipherSession, key, addressId, address, finalSettings, editScope));

    }


    public static void submitAddress(final Activity activity, final Address address, SecurePreferences securePreferences, final FrameLayout progressFrame, final ProgressBar progressBar, String locationMode) {
        securePreferences = AppUtils.getOrCreateSettings(activity, securePreferences);
        final SecurePreferences finalSettings = securePreferences;
        AppUtils.showLoading(activity, progressFrame, progressBar);

        AesCipher cipher;
        String Address = "";
        cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey(AUTH_LIB_SEC_K);
            if (locationMode.equals(AppUtils.AddressScope.AREA.name()))
                Address = cipher.decrypt("");
            else if (locationMode.equals(AppUtils.AddressScope.LOCATION.name()))
                Address = cipher.decrypt("");
            cipher.decrypt("");
            cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(cipher);

        String key = AppUtils.generateKey(activity);

        AddressRequest addressRequest = new AddressRequest(finalSettings);
        addressRequest.setAddress(address);
        String addressStr = AppUtils.createRequestGson().toJson(addressRequest);


        cipherSession.setKey(key);
        String addr = Base64.encodeToString(cipherSession.encrypt(addressStr), Base64.NO_WRAP);

        cipherSession.setKey(INITIALIZE_SEC_KEY);
        String encryptedKey = Base64.encodeToString(cipherSession.encrypt(key), Base64.NO_WRAP);

        ArrayList<String> encryptList = new ArrayList<>();
        encryptList.add(addr);
        encryptList.add(encryptedKey);

        ApiRequest apiRequest = new ApiRequest(activity);
        apiRequest.setData(encryptList);
        AppUtils.createGson().toJson(apiRequest);


        String Path2 = Address;

        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().send(Path2, apiRequest);

        call.enqueue(new SaveCallback(progressFrame, activity, progressBar, cipherSession, key, address, finalSettings, locationMode));

    }

    final void showAreaPicker(final Context context) {
        if (AppUtils.isNotEmpty(areas)) {
            showAreaDialog(areas);
        } else {
            AppUtils.showLoading(context, frameProgress, progressSpinner);


            AesCipher cipher = null;
            String Address = "";
            try {
                cipher = new AesCipher();
                cipher.setKey(AUTH_LIB_SEC_K);
                cipher.decrypt("");
                cipher.decrypt("");
                Address = cipher.decrypt("");
            } catch (Exception e) {
                e.printStackTrace();
            }

            CipherSession cipherSession = new CipherSession(cipher);

            String key = AppUtils.generateKey(context);

            UserInfo userInfo = new UserInfo(securePreferences);
            String userStr = AppUtils.createGson().toJson(userInfo);


            cipherSession.setKey(key);
            String addr = Base64.encodeToString(cipherSession.encrypt(userStr), Base64.NO_WRAP);

            cipherSession.setKey(INITIALIZE_SEC_KEY);
            String encryptedKey = Base64.encodeToString(cipherSession.encrypt(key), Base64.NO_WRAP);

            ArrayList<String> encryptList = new ArrayList<>();
            encryptList.add(addr);
            encryptList.add(encryptedKey);

            ApiRequest apiRequest = new ApiRequest(context);
            apiRequest.setData(encryptList);
            AppUtils.createGson().toJson(apiRequest);


            String Path2 = Address;

            ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
            pendingCall = apiClient.getService().send(Path2, apiRequest);

            pendingCall.enqueue(new AreaCallback(this, context, cipherSession, key));
        }

    }

    final void showAreaDialog(ArrayList<ProductItem> arrayList) {

            AreaPickerDialog<ProductItem> areaPicker = new AreaPickerDialog<>(ChangeAddressActivity.this,
                    getString(R.string.area), getString(R.string.type_your_area), null,
                    arrayList , new ItemSelectListener<ProductItem>() {
                @Override
                public void onItemSelected(PickerDialog pickerDialog, ProductItem item, int position) {

                    areaNameView.setText(item.getTitle());
                    item.setSupport(1);
                    selectedArea = item;
                    exactAddressLayout.setVisibility(View.VISIBLE);
                    postalCodeLayout.setVisibility(View.VISIBLE);
                    exactAddressView.setVisibility(View.VISIBLE);
                    postalCodeView.setVisibility(View.VISIBLE);
                    pickerDialog.dismiss();
                }
            });
            areaPicker.show();
            Boolean cancelable = Boolean.FALSE;
            areaPicker.setCancelable(cancelable);
            areaPicker.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            Bundle locationExtra = null;
            if (data != null) {
                locationExtra = data.getExtras();
            }

            if (resultCode == Activity.RESULT_OK && locationExtra != null) {
                selectedLatLng = locationExtra.getParcelable("ss8");
                Boolean skipped = locationExtra.getBoolean("ss9");
                if (skipped) {
                    if (editMode)
                        editAddress(this, buildAddress(address), securePreferences, frameProgress, progressSpinner, addressId, locationMode);
                    else
                        submitWithDefaults();
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Boolean skipped = false;
                if (locationExtra != null) {
                    skipped = locationExtra.getBoolean("ss9");
                if (skipped) {
                    if (editMode)
                        editAddress(this, buildAddress(address), securePreferences, frameProgress, progressSpinner, addressId, locationMode);
                    else
                        submitWithDefaults();
                    }
                }

                selectedLatLng = null;
            }
            if (selectedLatLng != null) {
                locationLayout.setBackgroundResource(R.drawable.caa_reg_location);
                locationIcon.setImageResource(R.drawable.ic_check_green_24dp);
                setAddressView.setTextColor(getResources().getColor(R.color.caa_color_location));
            } else {
                locationLayout.setBackgroundResource(R.drawable.caa_reg_not_have_location);
                locationIcon.setImageResource(R.drawable.ic_location_on_black_24dp);
                setAddressView.setTextColor(getResources().getColor(R.color.caa_edit_text_phone_number));
            }
        }

    }
}
