package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.BranchList;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class BranchListCallback implements Callback<String> {
    final BranchSelectActivity host;
    final CipherSession session;
    final String key;
    final Context context;

    BranchListCallback(BranchSelectActivity host, CipherSession session, String key, Context context) {
        this.host = host;
        this.session = session;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (host.pullToLoadView != null && ViewCompat.isAttachedToWindow(host.pullToLoadView)) {
            AppUtils.hideProgress(host.frameProgress);
            host.loading = false;
            host.pullToLoadView.setComplete();
            if (response.isSuccessful()) {
                String responseString = response.body();
                session.setKey(key);
                try {
                    responseString = new String(session.decrypt(responseString), "utf-8");
                } catch (Exception ignored) {

                }
                if (host.currentPage == 1)
                    host.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                BranchList branchList = null;
                try {
                    branchList = AppUtils.getJsonConverter().fromJson(responseString, BranchList.class);
                } catch (Exception ignore) {
                    AppUtils.showServerError(context);
                    return;
                }
                if (!branchList.getStatus()) {

                    if (AppUtils.hasText(branchList.getMessage()))
                        Toast.makeText(context, branchList.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        AppUtils.showServerError(context);
                    AppUtils.showServerError(context);
                    return;
                }
                if (branchList.getBranches().size() == 0) {
                    host.hasMorePages = false;
                    if (host.branches.size() == 0)
                        host.showUnavailable();
                }
                boolean singleBranch = AppUtils.isNotEmpty(branchList.getBranches()) && branchList.getBranches().size() == 1;
                host.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp33", String.valueOf(singleBranch));
                host.currentPage++;
                host.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q42", Integer.toString(branchList.getBranches().size()));
                if (host.selectedBranch != null) {
                    for (int i = 0; i < branchList.getBranches().size(); i++) {
                        if (branchList.getBranches().get(i).getId() == host.selectedBranch.getBranchId()) {
                            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
                                host.requestWaiterBranches(host);
                            else
                                host.loadBranchOrder(host.selectedBranch.getBranchId());
                        }
                    }
                } else if (branchList.getBranches().size() == 1 && AppUtils.toBoolean(branchList.getBranches().get(0).getActive())) {
                    host.autoSelected = true;
                    if (!host.skipConfirmation) {
                        host.settings = AppUtils.getPreferences(host, host.settings);
                        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
                            host.requestWaiterBranches(host);
                        else
                            host.loadBranchOrder(branchList.getBranches().get(0).getId());
                    } else if (host.exitOnBackEnabled)
                        host.finish();
                    else {
                        host.settings = AppUtils.getPreferences(host, host.settings);
                        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter))
                            host.requestWaiterBranches(host);
                        else
                            host.loadBranchOrder(branchList.getBranches().get(0).getId());
                    }
                } else {
                    if (host.requestedBranchId != -1 && host.requestedTableId != -1) {
                        for (int i = 0; i < branchList.getBranches().size(); i++) {
                            if (host.requestedBranchId == branchList.getBranches().get(i).getId()) {
                                host.loadBranchOrder(host.requestedBranchId);
                            }
                        }
                    } else {
                        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                            host.autoSelectBranch = AppUtils.hasText(host.settings.getSecureString(SecurePreferences.PrefScope.USER, "q17", ""));
                            String branchId = host.settings.getSecureString(SecurePreferences.PrefScope.USER, "q17", "");
                            if (host.autoSelectBranch && AppUtils.hasText(branchId)) {
                                host.settings.putUserString("q17", branchId);
                                host.requestWaiterBranches(host);
                            } else {
                                host.pullToLoadView.setVisibility(View.VISIBLE);
                                host.branches.addAll(branchList.getBranches());
                                host.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                            }
                        } else {
                            host.pullToLoadView.setVisibility(View.VISIBLE);
                            host.branches.addAll(branchList.getBranches());
                            host.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                        }
                        if (ApplicationIndividual.pushMessage != null && !ApplicationIndividual.hasNewMessage) {
                            host.showNotificationDialog();
                        }
                    }


                }

            } else {
                if (host.currentPage == 1)
                    host.pullToLoadView.getRecyclerView().hideShimmerAdapter();
                AppUtils.handleErrorCode(context, response.code(), Boolean.FALSE);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (host.pullToLoadView != null && ViewCompat.isAttachedToWindow(host.pullToLoadView)) {
            AppUtils.hideProgress(host.frameProgress);
            host.loading = false;
            host.pullToLoadView.setComplete();
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, host.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            dialog.setRetryListener(new RetryListClickListener(this, dialog));
        }
    }
}
