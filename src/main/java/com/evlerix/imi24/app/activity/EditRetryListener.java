package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class EditRetryListener implements View.OnClickListener {
    private final EditCallback editCallback;
    private final AppUtils.NoConnectionDialog dialog;

    EditRetryListener(EditCallback act, AppUtils.NoConnectionDialog btn) {
        editCallback = act;
        dialog = btn;
    }

    @Override
    public void onClick(View view) {
        ChangeAddressActivity.editAddress(editCallback.activity, editCallback.address, editCallback.prefs, editCallback.layout, editCallback.progressBar, editCallback.addressId, editCallback.scope);
        dialog.getDialog().dismiss();
    }
}
