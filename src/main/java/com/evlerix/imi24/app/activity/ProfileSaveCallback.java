package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.x_2;

import ca.b_2;
import ca.d_2;
import ca.r_2;

import com.evlerix.imi24.app.model.UserProfile;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import crypto.CipherSession;

class ProfileSaveCallback implements d_2<String>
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
    public void a(b_2<String> call, r_2<String> response)
    {
        if (activity.progressFrame == null || !x_2.V(activity.progressFrame))
            return;
        AppUtils.hideViews(context,  activity.progressFrame, activity.progressBar);
        if (response.d())
        {
            UserProfile profileResult;
            String userProfile = response.a();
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
                profileResult = AppUtils.createGson().h(userProfile, UserProfile.class);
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
                AppUtils.handleApiError(context, response.b(), true);
            }
        }
        else
        {
            AppUtils.handleApiError(context, response.b(), false);
            AppUtils.showErrorToast(context);
        }
    }

    @Override
    public void b(b_2<String> call, Throwable t)
    {
        if (activity.progressFrame == null || !x_2.V(activity.progressFrame))
            return;
        AppUtils.hideViews(context,  activity.progressFrame, activity.progressBar);
        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context,
                activity.getString(R.string.no_connection_to_net), true, false, true);
        noConnectionDialog.setRetryClick(new SaveRetryListener(this, noConnectionDialog));
    }
}
