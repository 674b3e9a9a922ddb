package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class DeleteRetryListener implements View.OnClickListener {
    private final DeleteCallback deleteCallback;
    private final AppUtils.NoConnectionDialog dialog;

    DeleteRetryListener(DeleteCallback act, AppUtils.NoConnectionDialog btn) {
        deleteCallback = act;
        dialog = btn;

    }

    @Override
    public void onClick(View view) {
        ChangeAddressActivity.deleteAddress(deleteCallback.activity, deleteCallback.address, deleteCallback.prefs, deleteCallback.layout, deleteCallback.progressBar, deleteCallback.addressId);
        dialog.getDialog().dismiss();
    }
}
