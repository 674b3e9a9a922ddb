package com.evlerix.imi24.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.model.AddressResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

import java.io.Serializable;

class EditCallback implements Callback<String> {
    final FrameLayout layout;
    final Activity activity;
    final ProgressBar progressBar;
    final CipherSession session;
    final String key;
    final int addressId;
    final Address address;
    final SecurePreferences prefs;
    final String scope;

    EditCallback(FrameLayout frameLayout, Activity act, ProgressBar pb, CipherSession sessn, String k, int aId, Address addr, SecurePreferences setts, String scopa) {
        layout = frameLayout;
        activity = act;
        progressBar = pb;
        session = sessn;
        key = k;
        addressId = aId;
        address = addr;
        prefs = setts;
        scope = scopa;

    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (layout == null || !ViewCompat.isAttachedToWindow(layout))
            return;
        AppUtils.hideViews(activity, layout, progressBar);
        if (response.isSuccessful()) {
            String responseBody = response.body();
            session.setKey(key);
            try {
                responseBody = new String(session.decrypt(responseBody), "utf-8");
            } catch (Exception e) {
            }
            AddressResponse addressResponse = null;
            try {
                addressResponse = AppUtils.createGson().fromJson(responseBody, AddressResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(activity);
                return ;
            }
            if (addressResponse.getStatus()) {
                Intent data = new Intent();
                data.putExtra("q11" , (Serializable) addressResponse.getAddresses());
                data.putExtra("q12", addressId);
                data.putExtra("q10", AppUtils.EditAction.Edit.getInt());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                if (AppUtils.isNotBlank(addressResponse.getMessage()))
                    Toast.makeText(activity, addressResponse.getMessage(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, activity.getString(R.string.sorry_this_address_not_deleted), Toast.LENGTH_LONG).show();
            }
        } else {
            AppUtils.handleApiError(activity, response.code(), false);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (layout == null || !ViewCompat.isAttachedToWindow(layout))
            return;
        AppUtils.hideViews(activity, layout, progressBar);
        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(activity, activity.getString(R.string.no_connection_to_net), true, false, true);
        noConnectionDialog.setRetryClick(new EditRetryListener(this, noConnectionDialog));
        noConnectionDialog.getDialog().show();

    }
}
