/*
 * Runs a two-step phone login. The first step checks the number and posts it with the chosen
 * country code and id. On success it saves a partial user and swaps the phone form for the code
 * form. The second step posts the code; on success, login stores the token and the full user, sets
 * the app's user role, returns "ss4" and picks the next screen. Each request uses its own cipher
 * session and key, shows the progress overlay until the reply arrives, and offers a retry dialog
 * when the network call fails.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlerix.imi24.app.model.CouponUserResponse;
import com.evlerix.imi24.app.model.CustomerPhoneRequest;
import com.evlerix.imi24.app.model.LocalizedItem;
import com.evlerix.imi24.app.model.UserProfile2;
import com.evlerix.imi24.app.model.UserProfile4;
import com.evlerix.imi24.app.model.VerifyRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login by phone: the mobile number is sent, the server sends a code to it, and the code sent back
 * logs the user in. "q44" (from the first page) goes on to the branch choice, "q6" (from a buy
 * button) to the cart; callers waiting for a result get "ss4".
 */
public class LoginOrRegisterActivity extends StatusBarBaseActivity {
    /**
     * Only one of the two layouts shows at a time: the code layout is hidden on create and shown
     * after the phone number is accepted.
     */
    LinearLayout phoneLayout, codeLayout;
    EditText countryCodeEdit, phoneEdit, codeEdit;
    TextView sendPhoneButton, verifyButton;
    /**
     * Id of the first country from the local database. It stays 0 when that table is empty, and
     * login falls back to it when the server's id is 0.
     */
    int countryId;
    /**
     * Set from the trimmed field on each send tap, then reused by sendPhone's success branch to
     * save the user.
     */
    String phone;
    /**
     * Both stay false without extras, and login checks them only after the new-user case.
     */
    boolean fromFirstPage, fromBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        setupHomeToolbar(getString(R.string.register_or_login), false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromFirstPage = bundle.getBoolean("q44", false);
            fromBuy = bundle.getBoolean("q6", false);
        }
        phoneLayout = findViewById(R.id.alr_ll_phone);
        codeLayout = findViewById(R.id.alr_ll_code);
        countryCodeEdit = findViewById(R.id.alr_et_country_code);
        phoneEdit = findViewById(R.id.alr_et_phone);
        codeEdit = findViewById(R.id.alr_et_code);
        sendPhoneButton = findViewById(R.id.alr_btn_send_phone);
        verifyButton = findViewById(R.id.alr_btn_verify);

        // The countries table is read once. Its first row supplies the default code label and id,
        // and an empty result leaves the field blank.
        ShoppingCartDatabaseHelper dbHelper = new ShoppingCartDatabaseHelper(this);
        dbHelper.openWritable();
        ArrayList<LocalizedItem> countries = dbHelper.getCountries();
        dbHelper.close();
        if (AppUtils.isNotEmpty(countries)) {
            countryCodeEdit.setText(countries.get(0).getLabel());
            countryId = countries.get(0).getId();
        }

        sendPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEdit.getText().toString().trim();
                // Fewer than 7 characters after trimming is rejected here: "12345" shows the error
                // and no request is sent.
                if (phone.length() < 7) {
                    Toast.makeText(LoginOrRegisterActivity.this, getString(R.string.error_in_phone_number), Toast.LENGTH_SHORT).show();
                } else {
                    sendPhone(v.getContext());
                }
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed but not checked here; the server decides whether it is
                // valid.
                sendCode(v.getContext(), codeEdit.getText().toString().trim());
            }
        });
        // The screen starts on the phone step with no progress showing.
        codeLayout.setVisibility(View.GONE);
        AppUtils.hideViews(this, progressFrame, progressBar);
    }

    final void sendPhone(final Context context) {
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        // A new session and key are made for each call. Both are final, so the callback decrypts
        // the reply with the same pair.
        final CipherSession cipherSession = AppUtils.newSession();
        final String randomKey = AppUtils.generateKey(context);
        CustomerPhoneRequest request = new CustomerPhoneRequest(settings);
        request.setMobile(phone);
        request.setCustomerCountryCode(countryCodeEdit.getText().toString().trim());
        request.setCustomerCountryCodeId(countryId);
        AppUtils.postRequest(context, cipherSession, randomKey, request)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The overlay is hidden first, on every path, including the error paths
                        // below.
                        AppUtils.hideViews(context, progressFrame, progressBar);
                        if (!response.isSuccessful()) {
                            AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                            return;
                        }
                        CouponUserResponse res;
                        try {
                            res = AppUtils.readReply(cipherSession, randomKey, response.body(), CouponUserResponse.class);
                        } catch (Exception e) {
                            AppUtils.showErrorToast(context);
                            return;
                        }
                        if (res.getStatus()) {
                            // the mobile is kept so that the code request carries it in its user info
                            UserProfile4 user = new UserProfile4(settings);
                            user.setMobile(phone);
                            user.setCountryCode(countryCodeEdit.getText().toString().trim());
                            user.setCountryCodeId(countryId);
                            settings.saveUserInfo(user);
                            phoneLayout.setVisibility(View.GONE);
                            codeLayout.setVisibility(View.VISIBLE);
                        } else if (AppUtils.isNotBlank(res.getMessage())) {
                            Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        AppUtils.hideViews(context, progressFrame, progressBar);
                        // The retry sends the phone number already read, with the same context,
                        // then dismisses the dialog; the new call shows its own overlay.
                        final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                        dialog.setRetryClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendPhone(context);
                                dialog.getDialog().dismiss();
                            }
                        });
                    }
                });
    }

    final void sendCode(final Context context, final String code) {
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        final CipherSession cipherSession = AppUtils.newSession();
        final String randomKey = AppUtils.generateKey(context);
        VerifyRequest request = new VerifyRequest(settings);
        request.setCode(code);
        AppUtils.postRequest(context, cipherSession, randomKey, request)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        AppUtils.hideViews(context, progressFrame, progressBar);
                        if (!response.isSuccessful()) {
                            AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                            return;
                        }
                        UserProfile2 res;
                        try {
                            res = AppUtils.readReply(cipherSession, randomKey, response.body(), UserProfile2.class);
                        } catch (Exception e) {
                            AppUtils.showErrorToast(context);
                            return;
                        }
                        // The status is null-checked before unboxing, so a reply without one falls
                        // through to the message or error branches.
                        if (res.getStatus() != null && res.getStatus()) {
                            login(res);
                        } else if (AppUtils.isNotBlank(res.getMessage())) {
                            Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        AppUtils.hideViews(context, progressFrame, progressBar);
                        final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                        dialog.setRetryClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retries with the code string captured at the first tap, not the
                                // field's current text.
                                sendCode(context, code);
                                dialog.getDialog().dismiss();
                            }
                        });
                    }
                });
    }

    /** Stores the token and the user, then goes where the caller asked. */
    private void login(UserProfile2 res) {
        // The access token is stored in the secure USER scope under "q6", and again inside the
        // user saved below.
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q6", res.getAccessToken());
        UserProfile4 user = new UserProfile4(settings);
        user.setUserId(res.getUserId());
        user.setMobile(res.getMobile());
        user.setFname(res.getFname());
        user.setLname(res.getLname());
        user.setEmail(res.getEmail());
        user.setSecondTel(res.getSecondTel());
        user.setRole(res.getRole());
        user.setReagentNumber(res.getReagentNumber());
        user.setRemainingCredit(res.getRemainingCredit());
        user.setNotifyStatus(res.getNotifyStatus());
        // The code label comes from this screen's field, not from the reply.
        user.setCountryCode(countryCodeEdit.getText().toString().trim());
        // A server country id of 0 counts as none, so the id chosen on this screen is kept: server
        // 0 with a local id of 5 saves 5.
        user.setCountryCodeId(res.getCountryCodeId() != 0 ? res.getCountryCodeId() : countryId);
        user.setAccessToken(res.getAccessToken());
        settings.saveUserInfo(user);
        AppUtils.sendFirebaseToken(this, settings);
        // a waiter's screens (cart, tables, settings) go by the role the server gives
        ApplicationIndividual.userType = AppUtils.UserRole.waiter.name().equals(res.getRole()) ? AppUtils.UserRole.waiter : AppUtils.UserRole.user;

        // The result is set before any new screen starts, so a caller waiting for a result gets
        // "ss4" true even when another screen opens.
        Intent result = new Intent();
        result.putExtra("ss4", true);
        setResult(RESULT_OK, result);
        // The order of checks decides the destination. A new user always goes to profile editing,
        // even when coming from the first page or a buy button. With neither flag set, no screen
        // is started.
        if (res.getNewUser() == 1) {
            startActivity(new Intent(this, EditProfileActivity.class));
        } else if (fromFirstPage) {
            startActivity(new Intent(this, BranchSelectActivity.class));
        } else if (fromBuy) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
        // The login screen closes on every path, so it is not left on the back stack.
        finish();
    }
}
