package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.ProfileUpdateRequest;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.model.UserProfile;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import crypto.AesCipher;
import crypto.CipherSession;
import net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog;
import ui.widgets.FontPaths;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class EditProfileActivity extends StatusBarBaseActivity implements DatePickerDialog.OnDateSetListener, GregorianDatePickerDialog.OnDateSetListener {
    String birthDate = "";
    UserProfile profileModel;
    ProgressBar completeProgress;
    TextView completeText;
    int completionPercent;
    String profileInfo;

    MaterialEditText familyInput;
    MaterialEditText nameInput;
    MaterialEditText birthDateInput;
    MaterialEditText phoneInput;
    MaterialEditText reagentInput;
    MaterialEditText telInput;
    View birthDateButton;
    MaterialEditText emailInput;
    View saveButton;
    TextView titleView;

    final void loadProfile(final Context context) {
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        String endpoint = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            endpoint = aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(aesCipher);
        String key = AppUtils.generateKey(context);
        UserInfo userInfo = new UserInfo(settings);
        String info = AppUtils.createNullSafeGson().toJson(userInfo);
        // The payload is encrypted with a per-request key, which is itself sent encrypted with a fixed key
        session.setKey(key);
        String encodedInfo = Base64.encodeToString(session.encrypt(info), 2);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encodedPassword = Base64.encodeToString(session.encrypt(key), 2);
        ArrayList<String> params = new ArrayList<>();
        params.add(encodedInfo);
        params.add(encodedPassword);
        ApiRequest request = new ApiRequest(context);
        request.setData(params);
        AppUtils.createGson().toJson(request);
        ApiClient client = new ApiClient(AppUtils.getApiUrl());
        client.getService().sendRequest(endpoint, request).enqueue(new ProfileLoadCallback(this, context, session, key));
    }

    final void saveProfile(final Context context, UserProfile requestData) {
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        String endpoint = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
            endpoint = aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(aesCipher);
        String key = AppUtils.generateKey(context);
        clearEmptyFields(requestData);
        ProfileUpdateRequest updateRequest = new ProfileUpdateRequest(settings);
        updateRequest.setUpdateProfile(requestData);
        String info = AppUtils.createNullSafeGson().toJson(updateRequest);
        session.setKey(key);
        String encodedInfo = Base64.encodeToString(session.encrypt(info), 2);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encodedPassword = Base64.encodeToString(session.encrypt(key), 2);
        ArrayList<String> params = new ArrayList<>();
        params.add(encodedInfo);
        params.add(encodedPassword);
        ApiRequest request = new ApiRequest(context);
        request.setData(params);
        AppUtils.createGson().toJson(request);
        ApiClient client = new ApiClient(AppUtils.getApiUrl());
        client.getService().sendRequest(endpoint, request).enqueue(new ProfileSaveCallback(this, context, session, key, requestData));
    }

    private void showBirthDatePicker() {
        settings = AppUtils.getOrCreateSettings(this, settings);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.getString("q22", "fa").equals("fa")) {
            calendar.PersianCalendar now = new calendar.PersianCalendar();
            DatePickerDialog dpd = DatePickerDialog.Z(
                    EditProfileActivity.this,
                    now.getPersianYear(),
                    now.getPersianMonth(),
                    now.getPersianDay(),
                    DatePickerDialog.f_2.YEAR_VIEW, FontPaths.lightFontPath
            );
            dpd.d0(false);
            dpd.b0(now);
            dpd.e0(FontPaths.lightFontPath);
            dpd.show(getSupportFragmentManager(), "DPD");
        } else if (preferences.getString("q22", "fa").equals("en")) {
            Calendar now = Calendar.getInstance();
            GregorianDatePickerDialog cdp = GregorianDatePickerDialog.newInstance(
                    EditProfileActivity.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DATE)
            );
            cdp.h0(false);
            cdp.f0(now);
            cdp.show(getSupportFragmentManager(), "GDPD");
        }
    }

    private void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (AppUtils.isNotBlank(profileInfo))
                titleView.setText(Html.fromHtml(profileInfo, Html.FROM_HTML_MODE_COMPACT));
            else
                titleView.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNotBlank(profileInfo))
                titleView.setText(Html.fromHtml(profileInfo));
            else
                titleView.setVisibility(View.GONE);
        }
        familyInput.setText(settings.getSecureString(SecurePreferences.PrefScope.USER, "q2", ""));
        if (settings.getSecureString(SecurePreferences.PrefScope.USER, "q1", "").equals(getString(R.string.no_name)))
            nameInput.setText("");
        else
            nameInput.setText(settings.getSecureString(SecurePreferences.PrefScope.USER, "q1", ""));
        phoneInput.setText(settings.getSecureString(SecurePreferences.PrefScope.USER, "q3", ""));
        birthDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthDatePicker();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isValid = true;
                if (nameInput.getText().toString().trim().length() == 0 || nameInput.getText().toString().trim().length() < 2 || nameInput.getText().toString().trim().length() > 30) {
                    isValid = false;
                    nameInput.setError(getString(R.string.plz_enter_valid_name));
                }
                if (AppUtils.isNotBlank(telInput.getText().toString().trim()) && telInput.getText().toString().trim().length() < 5 || telInput.getText().toString().trim().length() > 15) {
                    isValid = false;
                    telInput.setError(getString(R.string.plz_enter_valid_number));
                }
                if (familyInput.getText().toString().trim().length() == 0 || familyInput.getText().toString().trim().length() < 3 || familyInput.getText().toString().trim().length() > 30) {
                    isValid = false;
                    familyInput.setError(getString(R.string.plz_enter_valid_family));
                }
                if (emailInput.getText().toString().trim().length() != 0) {
                    if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
                        isValid = false;
                        emailInput.setError(getString(R.string.plz_enter_valid_email));
                    }
                }
                profileModel = new UserProfile();
                settings = AppUtils.getOrCreateSettings(EditProfileActivity.this, settings);
                if (isValid) {
                    if (birthDate != null) {
                        profileModel.setBirthDate(birthDate);
                    }
                    profileModel.setFirstName(nameInput.getText().toString().trim());
                    profileModel.setLastName(familyInput.getText().toString().trim());
                    profileModel.setSecondTel(AppUtils.normalizeDigits(telInput.getText().toString().trim()));
                    profileModel.setEmail(emailInput.getText().toString().trim());
                    saveProfile(EditProfileActivity.this, profileModel);
                }
            }
        });

    }

    final void updateCompletion() {
        if (!birthDateInput.getText().toString().trim().equals(""))
            completionPercent += 10;
        if (!phoneInput.getText().toString().trim().equals(""))
            completionPercent += 10;
        if (!reagentInput.getText().toString().trim().equals(""))
            completionPercent += 0;
        if (!telInput.getText().toString().trim().equals(""))
            completionPercent += 25;
        if (!emailInput.getText().toString().trim().equals(""))
            completionPercent += 15;
        if (!familyInput.getText().toString().trim().equals(""))
            completionPercent += 20;
        if (!nameInput.getText().toString().trim().equals(""))
            completionPercent += 20;
    }

    private void init() {
        profileInfo = AppUtils.getStoredValue(AppUtils.StringKey.PROFILE.getString(),this);
        completeProgress = (ProgressBar) findViewById(R.id.eda_progress_of_complete_info);
        completeText = (TextView) findViewById(R.id.eda_tv_number_of_complete);
        progressBar = findViewById(R.id.progress);
        progressFrame = findViewById(R.id.frame_progress);
        familyInput = findViewById(R.id.eda_met_family);
        nameInput = findViewById(R.id.eda_met_name);
        birthDateInput = findViewById(R.id.eda_met_birth_date);
        phoneInput = findViewById(R.id.eda_met_phone_number);
        reagentInput = findViewById(R.id.eda_met_reagent);
        telInput = findViewById(R.id.eda_met_tel);
        birthDateButton = findViewById(R.id.eda_click_birth_date);
        emailInput = findViewById(R.id.eda_met_email);
        saveButton = findViewById(R.id.eda_btn_save);
        titleView = findViewById(R.id.eda_tv_title);
        completeProgress.setVisibility(View.GONE);
        settings = AppUtils.getOrCreateSettings(this, null);

        if (!AppUtils.isLoggedIn(settings)) {
            Toast.makeText(this, getString(R.string.for_see_this_page_need_to_login_or_register), Toast.LENGTH_SHORT).show();
            finish();
        }
        loadProfile(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setupHomeToolbar(getString(R.string.edit_profile), false);
        init();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDateSet(GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthDate = sdf.format(c.getTime());
        birthDate = AppUtils.normalizeDigits(birthDate);
        birthDateInput.setText(year + "/" + (monthOfYear + +1) + "/" + dayOfMonth);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        calendar.PersianCalendar date = new calendar.PersianCalendar();
        date.setPersianDate(year, monthOfYear, dayOfMonth);
        Calendar g = new GregorianCalendar();
        g.setTimeInMillis(date.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthDate = sdf.format(g.getTime());
        birthDate = AppUtils.normalizeDigits(birthDate);
        birthDateInput.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
    }

    public void clearEmptyFields(UserProfile profile) {
        if (!AppUtils.isNotBlank(profile.getBirthDate())) {
            profile.setBirthDate(null);
        }
        if (!AppUtils.isNotBlank(profile.getEmail())) {
            profile.setEmail(null);
        }
        if (!AppUtils.isNotBlank(profile.getSecondTel())) {
            profile.setSecondTel(null);
        }
        if (!AppUtils.isNotBlank(profile.getFirstName())) {
            profile.setLastName(null);
        }
        if (!AppUtils.isNotBlank(profile.getLastName())) {
            profile.setLastName(null);
        }
        if (!AppUtils.isNotBlank(profile.getReagentPhoneNumber())) {
            profile.setReagentPhoneNumber(null);
        }
    }
}
