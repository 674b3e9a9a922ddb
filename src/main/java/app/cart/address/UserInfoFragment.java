/*
 * Collects a customer phone number and dialing code during checkout, checks the number with the
 * server, and then moves on to ShoppingCartFragment. The hosting ShoppingCartActivity can supply
 * the order, database helper and preferences through setters. initViews finds the widgets through
 * that activity rather than through the fragment's own view. The code field resolves typed codes
 * against countries loaded from the local database. The check layout sends the number through
 * sendPhoneNumber, whose encrypted request is answered in PhoneCheckCallback. That callback shows
 * the user's name and coupon count and stores userId. The next and continue buttons write userId
 * into the order and replace this fragment after a short delay.
 */
package app.cart.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CountryName;
import com.evlerix.imi24.app.model.CouponUserResponse;
import com.evlerix.imi24.app.model.CustomerPhoneRequest;
import com.evlerix.imi24.app.model.LocalizedItem;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

public class UserInfoFragment extends CartCallbackFragment {
    /**
     * This is the order model passed to the next step. NextClickListener writes userId into it.
     */
    OrderRequest cartProduct;
    ShoppingCartDatabaseHelper dbHelper;
    ShoppingCartActivity activity;
    private TextView countryText;
    private MaterialEditText phoneEdit;
    private SlidingUpPanelLayout slidingPanel;
    private TextView nextStepText;
    private TextView continueShoppingText;
    private LinearLayout checkLayout;
    private MaterialEditText countryCodeEdit;
    TextView userNameText;

    TextView couponsText;
    LinearLayout userInfoLayout;
    private LinearLayout phoneLayout;
    private ArrayList<LocalizedItem> countries;
    FrameLayout progressFrame;
    public ProgressBar progressBar;
    /**
     * Stays 0 until a successful phone check stores the server's id. If no check succeeded, 0 is
     * written to the order.
     */
    int userId;
    /**
     * countryId, regionId and countryCode are set by the code field's watcher or by the
     * single-country preselection. They are reset to 0 and "" when the typed code matches no
     * country.
     */
    private int countryId;
    private int regionId;
    private String countryCode;
    /**
     * Created in onCreateView, so it already exists when initViews, called from onViewCreated,
     * attaches it to the next and continue buttons.
     */
    private View.OnClickListener nextClickListener;


    public UserInfoFragment() {
        userId = 0;
        countryId = 0;
        countryCode = "";

    }

    @Override
    public void setCartActivity(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCartProduct(OrderRequest order) {
        cartProduct = order;
    }

    @Override
    public void setCartHelper(ShoppingCartDatabaseHelper db) {
        dbHelper = db;
    }

    @Override
    public void setPreferenceStore(SecurePreferences securePrefs) {
        settings = securePrefs;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overrides any activity given through setCartActivity, but only when the host is a
        // ShoppingCartActivity.
        if (context instanceof ShoppingCartActivity) {
            this.activity = (ShoppingCartActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nextClickListener = new NextClickListener(this);
        return inflater.inflate(R.layout.activity_user_info, container, false);
    }

    /**
     * The next and continue buttons share one instance. It keeps the transaction that
     * NavigateRunnable builds.
     */
    class NextClickListener implements View.OnClickListener {
        FragmentTransaction transaction;
        final UserInfoFragment fragment;

        NextClickListener(UserInfoFragment fragment) {
            transaction = null;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                // Any exception is swallowed, so navigation still happens even when the order
                // cannot take the id.
                UserInfoFragment.this.cartProduct.setUserCustomerId(UserInfoFragment.this.userId);
            } catch (Exception e) {
            }
            AppUtils.hideKeyboardFromView(view);
            // Replaces the fragment 300 ms after hiding the keyboard. The Handler uses the looper
            // of the calling thread, which for a click is the main thread.
            new Handler().postDelayed(new NavigateRunnable(this), (long) 300);
        }

        class NavigateRunnable implements Runnable {
            final NextClickListener listener;

            NavigateRunnable(NextClickListener listener) {
                this.listener = listener;
            }

            public void run() {
                // Hands the same database helper, activity, preferences and order to the next
                // step.
                ShoppingCartFragment fragmentCart = new ShoppingCartFragment();
                fragmentCart.setCartDb(UserInfoFragment.this.dbHelper);
                fragmentCart.setCartActivity(UserInfoFragment.this.activity);
                fragmentCart.setSession(UserInfoFragment.this.settings);
                fragmentCart.setCartModel(UserInfoFragment.this.cartProduct);
                this.listener.transaction = UserInfoFragment.this.getFragmentManager().beginTransaction();
                this.listener.transaction.replace(R.id.asc_fragment_container, fragmentCart);
                // Adding to the back stack lets Back return to this fragment.
                this.listener.transaction.addToBackStack(null);
                this.listener.transaction.commit();
            }
        }
    }

    /**
     * Every view is found through activity.findViewById, so activity must already be set by the
     * setter or by onAttach, and these ids must exist in the activity's view hierarchy.
     */
    private void initViews(View rootView) {
        PreferenceManager.getDefaultSharedPreferences(getContext());
        settings = AppUtils.getOrCreateSettings(getContext(), settings);
        checkLayout = (LinearLayout) activity.findViewById(R.id.fiu_ll_check);
        TextView checkText = (TextView) activity.findViewById(R.id.fiu_txt_check);
        userNameText = (TextView) activity.findViewById(R.id.fiu_name_user);
        couponsText = (TextView) activity.findViewById(R.id.fiu_count_coupons_user);
        phoneEdit = (MaterialEditText) activity.findViewById(R.id.fiu_met_uesr_name);
        countryText = (TextView) activity.findViewById(R.id.fiu_text_write_your_country);
        countryCodeEdit = (MaterialEditText) activity.findViewById(R.id.fiu_tex_country_code);
        nextStepText = (TextView) activity.findViewById(R.id.asc_go_next_step);
        progressFrame = (FrameLayout) activity.findViewById(R.id.frame_progress);
        progressBar = (ProgressBar) activity.findViewById(R.id.progress);
        userInfoLayout = (LinearLayout) activity.findViewById(R.id.aci_user_info);
        phoneLayout = (LinearLayout) activity.findViewById(R.id.alor_ll_around_edit_text_phone_number);
        continueShoppingText = (TextView) activity.findViewById(R.id.asc_ll_click_continue_shopping);
        // The progress overlay starts hidden and is shown only while a phone check runs.
        AppUtils.hideViews(rootView.getContext(), progressFrame, progressBar);
        nextStepText.setOnClickListener(nextClickListener);
        continueShoppingText.setOnClickListener(nextClickListener);
        countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(countries, v.getContext());
            }
        });
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneEdit.getText().toString() == null) {
                    AppUtils.showSnackbarOnView(v, getString(R.string.plz_insert_order_phone), -1);
                } else {
                    // A number longer than 11 characters after trimming gets a field error.
                    // Otherwise the untrimmed text is sent.
                    if (phoneEdit.getText().toString().trim().length() > 11) {
                        phoneEdit.setError(getString(R.string.error_in_phone_number));
                    } else {
                        sendPhoneNumber(v.getContext(), phoneEdit.getText().toString());
                    }
                }
            }
        });
        countryCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // The '+' is added so that typing "49" or "+49" both match a stored label such as
                // "+49".
                if (!code.startsWith("+"))
                    code = "+" + code;
                final String finalCode = code;
                // Look up the country whose dialing code matches the typed code
                List<LocalizedItem> items = com.google.common.collect.Lists.newArrayList(com.google.common.collect.Collections2.filter(countries, new com.google.common.base.Predicate<LocalizedItem>() {
                    @Override
                    public boolean apply(LocalizedItem input) {
                        return input.getLabel() != null && input.getLabel().equals(finalCode);
                    }
                }));
                if (AppUtils.isNotEmpty(items)) {
                    countryId = items.get(0).getId();
                    regionId = items.get(0).getPriority();
                    countryCode = items.get(0).getLabel();
                    // The shown name is the translation for ApplicationIndividual.language.
                    countryText.setText(items.get(0).getTranslations().get(ApplicationIndividual.language).getName());
                } else {
                    // When nothing matches, all three values are cleared, so an earlier country is
                    // not sent with the phone number.
                    countryId = 0;
                    regionId = 0;
                    countryCode = "";
                    countryText.setText("");
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops one leading zero. setText fires this watcher again, so "0012" becomes
                // "012" and then "12".
                if (s.toString().startsWith("0")) {
                    phoneEdit.setText(s.toString().substring(1));
                }
                // The same 11-character limit as the check click marks the field red before the
                // user submits.
                if (s.toString().length() > 11) {
                    phoneEdit.setTextColor(Color.RED);
                    phoneLayout.setBackgroundResource(R.drawable.around_edit_text_error);
                } else {
                    phoneEdit.setTextColor(getResources().getColor(R.color.alor_edit_text_phone_number));
                    phoneLayout.setBackgroundResource(R.drawable.alor_around_edit_text);
                }
            }
        });
    }

    /**
     * Picking an item sets the country text to its title and the code field to its label. The code
     * watcher then fires, sets countryId and countryCode, and replaces the text with the
     * translated name.
     */
    private void showCountryPicker(ArrayList<LocalizedItem> items, Context context) {
        w8.AreaPickerDialog cityListPicker = new w8.AreaPickerDialog<>(context, getString(R.string.country), getString(R.string.type_your_country), null, items,
                new y8.ItemSelectListener<LocalizedItem>() {
                    @Override
                    public void onItemSelected(y8.PickerDialog controller, LocalizedItem item, int position) {
                        countryText.setText(item.getTitle());
                        countryCodeEdit.setText(item.getLabel());
                        controller.dismiss();
                    }
                });
        cityListPicker.show();
        // Search and cancel are switched off after show is called.
        cityListPicker.setShowSearch(false);
        cityListPicker.setShowCancel(false);
    }

    /**
     * Keeps the per-request key so the reply can be decrypted with the same key the request was
     * encrypted with. It also keeps the phone number so a retry can resend it.
     */
    class PhoneCheckCallback implements retrofit2.Callback<String> {
        final UserInfoFragment fragment;
        final Context context;
        final CipherSession cipherSession;
        final String key;
        final String phone;

        PhoneCheckCallback(UserInfoFragment fragment, Context context, CipherSession cipherSession, String key, String phone) {
            this.fragment = fragment;
            this.context = context;
            this.cipherSession = cipherSession;
            this.key = key;
            this.phone = phone;
        }

        @Override
        public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
            // The progress overlay is hidden on every response, whether it succeeded or not.
            AppUtils.hideViews(this.context, UserInfoFragment.this.progressFrame, UserInfoFragment.this.progressBar);
            if (response.isSuccessful()) {
                String decryptedResponse = response.body();
                // The key must be set back, because sendPhoneNumber left the session on its fixed
                // key after encrypting randomKey.
                this.cipherSession.setKey(this.key);
                try {
                    // A decryption failure is swallowed, and the raw body is then passed to Gson.
                    decryptedResponse = new String(this.cipherSession.decrypt(decryptedResponse), "utf-8");
                } catch (Exception e2) {
                }
                CouponUserResponse couponUserResponse;
                try {
                    couponUserResponse = AppUtils.createGson().fromJson(decryptedResponse, CouponUserResponse.class);
                } catch (Exception e3) {
                    AppUtils.showErrorToast(this.context);
                    return;
                }
                if (couponUserResponse == null) {
                    AppUtils.showErrorToast(this.context);
                    return;
                }
                // A true status shows the user block. A blank coupon count is displayed as "0".
                if (couponUserResponse.getStatus()) {
                    UserInfoFragment.this.userInfoLayout.setVisibility(View.VISIBLE);
                    UserInfoFragment.this.userNameText.setText(UserInfoFragment.this.getString(R.string.name_user, couponUserResponse.getUserName()));
                    if (AppUtils.isNotBlank(couponUserResponse.getCountCoupon())) {
                        UserInfoFragment.this.couponsText.setText(UserInfoFragment.this.getString(R.string.coupons_user, couponUserResponse.getCountCoupon()));
                    } else {
                        UserInfoFragment.this.couponsText.setText(UserInfoFragment.this.getString(R.string.coupons_user, "0"));
                    }
                    UserInfoFragment.this.userId = couponUserResponse.getId();
                } else if (AppUtils.isNotBlank(couponUserResponse.getMessage())) {
                    Toast.makeText(this.context, couponUserResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(this.context, response.code(), Boolean.TRUE);
                }
            } else {
                AppUtils.handleApiError(this.context, response.code(), Boolean.FALSE);
            }
        }

        @Override
        public void onFailure(retrofit2.Call<String> call, Throwable t) {
            // Retry calls sendPhoneNumber again with the same number, which builds a new key and
            // request, and then dismisses the dialog.
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(this.context, UserInfoFragment.this.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            dialog.setRetryClick(new RetryClickListener(this, dialog));
        }

        class RetryClickListener implements View.OnClickListener {
            final PhoneCheckCallback callback;
            final AppUtils.NoConnectionDialog dialog;

            RetryClickListener(PhoneCheckCallback callback, AppUtils.NoConnectionDialog dialog) {
                this.callback = callback;
                this.dialog = dialog;
            }

            public void onClick(View v) {
                this.callback.fragment.sendPhoneNumber(this.callback.context, this.callback.phone);
                this.dialog.getDialog().dismiss();
            }
        }
    }

    /**
     * Shows the progress overlay, then gets the header token by decrypting fixed strings with a
     * fixed key. If that throws, the stack trace is printed and the token stays "".
     */
    final void sendPhoneNumber(Context context, String phone) {
        AppUtils.showLoading(context, UserInfoFragment.this.progressFrame, UserInfoFragment.this.progressBar);
        AesCipher cipher = null;
        String token = "";
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("qrTafqgajA==\n");
            cipher.decrypt("5A==\n");
            token = cipher.decrypt("rLXKWb4MjadPKiKc7dYSlSg=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is encrypted with a fresh key, which is sent encrypted with the fixed key
        String randomKey = AppUtils.generateKey(context);
        // The payload is encrypted with a key generated for this request. That key is then
        // encrypted under a fixed key so both can be sent together.
        CipherSession cipherSession = new CipherSession(cipher);
        cipherSession.setKey(randomKey);
        CustomerPhoneRequest customerPhoneRequest = new CustomerPhoneRequest(UserInfoFragment.this.settings);
        customerPhoneRequest.setMobile(phone);
        customerPhoneRequest.setCustomerCountryCode(UserInfoFragment.this.countryCode);
        customerPhoneRequest.setCustomerCountryCodeId(UserInfoFragment.this.countryId);
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
        String encryptedPhoneNumber = Base64.encodeToString(cipherSession.encrypt(AppUtils.createGson().toJson(customerPhoneRequest)), 2);
        cipherSession.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedkey = Base64.encodeToString(cipherSession.encrypt(randomKey), 2);
        ArrayList<String> data = new ArrayList();
        // The order matters: the encrypted payload comes first and the encrypted key second.
        data.add(encryptedPhoneNumber);
        data.add(encryptedkey);
        ApiRequest request = new ApiRequest(context);
        request.setData(data);
        AppUtils.createGson().toJson(request);
        // Retrofit's enqueue runs the call asynchronously. The callback receives the session and
        // the random key it needs to decrypt the reply.
        new ApiClient(AppUtils.getApiUrl()).getService().checkPhoneNumber(token, request).enqueue(new PhoneCheckCallback(this, context, cipherSession, randomKey, phone));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // This local helper hides the dbHelper field, so the helper given by setCartHelper is not
        // opened or closed here.
        ShoppingCartDatabaseHelper dbHelper = new ShoppingCartDatabaseHelper(view.getContext());
        dbHelper.openWritable();
        countries = new ArrayList<>();
        countries = dbHelper.getCountries();
        dbHelper.close();
        // When exactly one country exists, it is preselected. Setting the code field also fires
        // the code watcher.
        if (AppUtils.isNotEmpty(countries) && countries.size() == 1) {
            countryText.setText(countries.get(0).getTranslations().get(ApplicationIndividual.language).getName());
            countryCodeEdit.setText(countries.get(0).getLabel());
            countryId = countries.get(0).getId();
            countries.get(0).getPriority();
            countryCode = countries.get(0).getLabel();
        }
        // Falls back to the host activity when neither the setter nor onAttach provided one.
        if (activity == null)
            activity = (ShoppingCartActivity) getActivity();
        AppCompatActivity cartActivity = activity;
        if (cartActivity != null) {
            slidingPanel = (SlidingUpPanelLayout) cartActivity.findViewById(R.id.asc_sliding_layout);
            SlidingUpPanelLayout.PanelState panelState = slidingPanel.getPanelState();
            SlidingUpPanelLayout.PanelState panelState1 = SlidingUpPanelLayout.PanelState.EXPANDED;
        }
    }

}
