package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.UserProfile;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;
import ui.widgets.ProgressAnimation;

import java.util.Calendar;
import java.util.GregorianCalendar;

class ProfileLoadCallback implements Callback<String> {
    final EditProfileActivity activity;
    final Context context;
    final CipherSession session;
    final String deviceKey;

    ProfileLoadCallback(EditProfileActivity activity, Context context, CipherSession session, String deviceKey) {
        this.activity = activity;
        this.context = context;
        this.session = session;
        this.deviceKey = deviceKey;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (activity.progressFrame == null || !ViewCompat.isAttachedToWindow(activity.progressFrame))
            return;
        AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
        if (response.isSuccessful()) {
            UserProfile responseResult;
            String userProfile = response.body();
            session.setKey(deviceKey);
            try {
                userProfile = new String(session.decrypt(userProfile), "utf-8");
            } catch (Exception e) {
            }
            try {
                responseResult = AppUtils.createDateGson().fromJson(userProfile, UserProfile.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return;
            }
            if (responseResult.getStatus() != null && responseResult.getStatus()) {
                activity.phoneInput.setText(AppUtils.normalizeDigitsWithContext(responseResult.getMobile(), context));
                activity.familyInput.setText(responseResult.getLastName());
                activity.nameInput.setText(responseResult.getFirstName());
                if (responseResult.getBirthDate() != null) {
                    activity.birthDate = responseResult.getBirthDate();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    if (preferences.getString("q22", "fa").equals("en")) {
                        Calendar cal = new GregorianCalendar();
                        cal.setTime(AppUtils.parseDate(activity.birthDate, "yyyy-MM-dd"));
                        String date = AppUtils.formatCalendarDate(cal);
                        activity.birthDateInput.setText(AppUtils.normalizeDigitsWithContext(date, activity));
                    } else {
                        calendar.PersianCalendar cal = new calendar.PersianCalendar();
                        cal.setTime(AppUtils.parseDate(activity.birthDate, "yyyy-MM-dd"));
                        activity.birthDateInput.setText(cal.getPersianYear() + "/" + (cal.getPersianMonth() + 1) + "/" + cal.getPersianDay());
                    }
                }
                if (AppUtils.isNotBlank(responseResult.getReagentPhoneNumber())) {
                    activity.reagentInput.setText(AppUtils.normalizeDigitsWithContext(responseResult.getReagentPhoneNumber(), context));
                } else {
                    activity.reagentInput.setText("");
                }
                if (AppUtils.isNotBlank(responseResult.getSecondTel())) {
                    activity.telInput.setText(AppUtils.normalizeDigitsWithContext(responseResult.getSecondTel(), context));
                }
                if (AppUtils.isNotBlank(responseResult.getEmail())) {
                    activity.emailInput.setText(responseResult.getEmail());
                }
                activity.updateCompletion();
                activity.completeProgress.setVisibility(View.VISIBLE);
                String loc = AppUtils.localizeNumber(activity.completionPercent, context) + activity.getString(R.string.percent_of_complete);
                activity.completeText.setText(loc);
                Animation an = new ProgressAnimation(activity.completeProgress, 0, activity.completionPercent);
                an.setDuration(1000);
                activity.completeProgress.startAnimation(an);
            } else if (AppUtils.isNotBlank(responseResult.getMessage())) {
                Toast.makeText(context, responseResult.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.handleApiError(context, response.code(), true);
            }
        } else {
            AppUtils.handleApiError(context, response.code(), false);
            AppUtils.showErrorToast(context);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressFrame == null || !ViewCompat.isAttachedToWindow(activity.progressFrame))
            return;
        AppUtils.hideViews(context, activity.progressFrame, activity.progressBar);
        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        noConnectionDialog.setRetryClick(new ProfileRetryListener(this, noConnectionDialog));
    }
}
