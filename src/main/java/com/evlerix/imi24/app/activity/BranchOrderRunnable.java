package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.widget.Toast;

import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

class BranchOrderRunnable implements Runnable {
    final BranchOrderCallback callback;
    final HomeResponse2 homeResponse;

    BranchOrderRunnable(BranchOrderCallback callback, HomeResponse2 homeResponse) {
        this.callback = callback;
        this.homeResponse = homeResponse;
    }

    @Override
    public void run() {
        callback.host.settings = AppUtils.getPreferences(callback.context, callback.host.settings);
        if (callback.host.settings.saveCart(homeResponse)) {
            if (AppUtils.isNotEmpty(homeResponse.getCategories()) && !AppUtils.isNotEmpty(homeResponse.getCategories().get(0).getItems())) {
                Toast.makeText(callback.host, R.string.empty_item_for_branch, Toast.LENGTH_SHORT).show();
            } else if (AppUtils.isNotEmpty(homeResponse.getCategories())) {
                ShoppingCartDatabaseHelper mDbHelper = new ShoppingCartDatabaseHelper(callback.context);
                mDbHelper.openWritable();
                for (int i = 0; i < homeResponse.getCategories().size(); i++) {
                    mDbHelper.getCartItems(homeResponse.getCategories().get(i), AppUtils.getBranchId(callback.host.settings));
                }
                if (callback.host.selectedBranch != null)
                    AppUtils.handleClickAction(callback.context, null, AppUtils.ClickAction.Message, callback.host.selectedBranch, callback.host, callback.host.frameProgress);
                else {
                    if (callback.host.targetMenuId != -1) {
                        Intent intent = new Intent(callback.host, MainActivity.class);
                        intent.putExtra("m1", callback.host.targetMenuId);
                        homeResponse.getCategories().get(0).setPage(2);
                        MainActivity.orders = homeResponse.getCategories();
                        callback.host.startActivity(intent);
                    }
                }
            }
        } else AppUtils.showServerError(callback.context);
    }
}
