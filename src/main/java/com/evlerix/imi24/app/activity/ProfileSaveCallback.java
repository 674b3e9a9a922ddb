package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.UserProfile;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class ProfileSaveCallback implements Callback<String>
{
    final EditProfileActivity activity;
    final Context             context;
    final CipherSession       session;
    final String              deviceKey;
    final UserProfile         profile;

    ProfileSaveCallback(EditProfileActivity activity, Context context,
                        CipherSession session, String deviceKey, UserProfile profile)
    {
        this.activity = activity;
        this.context = context;
        this.session = session;
        this.deviceKey = deviceKey;
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (activity.progressFrame == null || !ViewCompat.isAttachedToWindow(activity.progressFrame))
            return;
        AppUtils.hideViews(context,  activity.progressFrame, activity.progressBar);
        if (response.isSuccessful())
        {
            UserProfile profileResult;
            String userProfile = response.body();
            session.setKey(deviceKey);
            try
            {
                userProfile = new String(session.decrypt(userProfile), "utf-8");
            }
            catch (Exception e)
            {
            }
            try
            {
                profileResult = AppUtils.createGson().fromJson(userProfile, UserProfile.class);
            }
            catch (Exception e)
            {
                AppUtils.showErrorToast(context);
                return;
            }
            if (profileResult.getStatus() != null && profileResult.getStatus())
            {
                if (AppUtils.isNotBlank(profileResult.getMessage()))
                {
                    Toast.makeText(context, profileResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }
            else if (AppUtils.isNotBlank(profileResult.getMessage()))
            {
                Toast.makeText(context, profileResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
            else
            {
                AppUtils.handleApiError(context, response.code(), true);
            }
        }
        else
        {
            AppUtils.handleApiError(context, response.code(), false);
            AppUtils.showErrorToast(context);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        if (activity.progressFrame == null || !ViewCompat.isAttachedToWindow(activity.progressFrame))
            return;
        AppUtils.hideViews(context,  activity.progressFrame, activity.progressBar);
        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context,
                activity.getString(R.string.no_connection_to_net), true, false, true);
        noConnectionDialog.setRetryClick(new SaveRetryListener(this, noConnectionDialog));
    }
}
