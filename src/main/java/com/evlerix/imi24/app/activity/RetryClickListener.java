package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retry button of the no-connection dialogs; each constructor takes the callback of one failed
 * request, and onClick sends that request again.
 */
class RetryClickListener implements View.OnClickListener {
    private static final int PAGE = 1, BLOG = 2, CREDIT = 3, OFFERS = 4, APPROVALS = 5, ADDRESSES = 6, HOME = 7;
    private final int kind;
    PageLoadCallback pageLoadCallback;
    AppUtils.NoConnectionDialog dialog;
    private BlogLoadCallback instance;
    CreditCallback creditCallback;
    OffersResponseCallback responseCallback;
    AppUtils.NoConnectionDialog noConnectionDialog;
    private OrderListApprovalCallback approvalCallback;
    AddressSendCallback addressCallback;
    DataLoadCallback dataCallback;

    RetryClickListener(PageLoadCallback pageLoadCallback, AppUtils.NoConnectionDialog dialog) {
        this.kind = PAGE;
        this.pageLoadCallback = pageLoadCallback;
        this.dialog = dialog;
    }

    /**
     * Retry button of the no-connection dialog; it sends the blog request again with the stored
     * context and id.
     */
    RetryClickListener(BlogLoadCallback blogLoadCallback) {
        this.kind = BLOG;
        this.instance = blogLoadCallback;
    }

    RetryClickListener(CreditCallback creditCallback, AppUtils.NoConnectionDialog dialog) {
        this.kind = CREDIT;
        this.creditCallback = creditCallback;
        this.dialog = dialog;
    }

    /**
     * Retry action for the no-connection dialog: resends the current page, then closes the dialog.
     */
    RetryClickListener(OffersResponseCallback offersResponseCallback, AppUtils.NoConnectionDialog noConnectionDialog) {
        this.kind = OFFERS;
        responseCallback=offersResponseCallback;
        this.noConnectionDialog=noConnectionDialog;
    }

    /**
     * Retries the same page from the no-connection dialog and then closes the dialog.
     */
    RetryClickListener(OrderListApprovalCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.kind = APPROVALS;
        this.approvalCallback = callback;
        this.dialog = dialog;
    }

    RetryClickListener(AddressSendCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.kind = ADDRESSES;
        this.addressCallback = callback;
        this.dialog = dialog;
    }

    /**
     * Retries the home request with the original context and closes the no-connection dialog.
     */
    RetryClickListener(DataLoadCallback callback1, AppUtils.NoConnectionDialog dismissDialog)
    {
        this.kind = HOME;
        dataCallback = callback1;
        dialog = dismissDialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case BLOG: retryBlog(view); return;
            case CREDIT: retryCredit(view); return;
            case OFFERS: retryOffers(view); return;
            case APPROVALS: retryApprovals(approvalCallback); return;
            case ADDRESSES: retryAddresses(addressCallback); return;
            case HOME: retryHome(dataCallback); return;
            default: break;
        }
        pageLoadCallback.activity.loadPage(pageLoadCallback.context, pageLoadCallback.id);
        dialog.getDialog().dismiss();
    }

    private void retryBlog(View view) {
        instance.instance.fetchBlog(instance.context, instance.id);
    }

    private void retryCredit(View v) {
        creditCallback.activity.loadCredit(creditCallback.context);
        dialog.getDialog().dismiss();
    }

    private void retryOffers(View v) {
        // Reuses the callback's context and activity, so the retry requests the same page as the
        // failed call.
        responseCallback.offersActivity.loadOffers(responseCallback.context);
        noConnectionDialog.getDialog().dismiss();
    }

    private void retryApprovals(OrderListApprovalCallback callback) {
        // Reuses the activity's current page, which a failed call never advanced.
        callback.activity.loadApprovals(callback.context);
        dialog.getDialog().dismiss();
    }

    private void retryAddresses(AddressSendCallback callback) {
        callback.activity.sendAddresses(callback.context);
        this.dialog.getDialog().dismiss();
    }

    private void retryHome(DataLoadCallback callback)
    {
        callback.activity.fetchHomeData(callback.context);
        dialog.getDialog().dismiss();
    }
}
