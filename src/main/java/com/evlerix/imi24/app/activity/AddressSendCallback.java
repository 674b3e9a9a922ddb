/*
 * Handles the reply to the address-list request sent by SelectAddressActivity.sendAddresses. While
 * the activity's list view is still attached, it stops the shimmer placeholder, decrypts the body
 * with the same per-request key, parses the JSON into AddressListResponse, then appends the
 * addresses to the activity's shared list and refreshes the adapter and the send button. A failed
 * decryption or parse shows a generic error toast and stops, and unsuccessful replies go to
 * AppUtils.handleApiError or a toast with the server message. It writes package-visible fields of
 * the activity directly, so init must have set them up before the request is enqueued.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.AddressAdapter;
import crypto.CipherSession;
import com.evlerix.imi24.app.model.AddressListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

class AddressSendCallback implements Callback<String> {
        final SelectAddressActivity activity;
        final CipherSession cipherSession;
        final String key;
        final Context context;
        AddressSendCallback(SelectAddressActivity activity, CipherSession cipherSession, String key, Context context) {
            this.activity = activity;
            this.cipherSession = cipherSession;
            this.key = key;
            this.context = context;
        }
        @Override // retrofit2.Callback
        public void onResponse(Call<String> call, Response<String> response) {
            // Skips all UI work when the list view is null or detached, for example when the
            // screen is closed before the reply arrives.
            if (null != this.activity.addressList && ViewCompat.isAttachedToWindow(this.activity.addressList)) {
                this.activity.addressList.hideShimmerAdapter();
                AddressListResponse addressListResponse;
                if (response.isSuccessful()) {
                    String responseData = response.body();
                    String responseMessage;
                    // sendAddresses left the session holding the fixed key-wrapping key, so the
                    // per-request key must be set again before decrypting, or decryption fails and
                    // the error toast is shown.
                    this.cipherSession.setKey(this.key);
                    try {
                        String decodingResult = new String(this.cipherSession.decrypt(responseData), "utf-8");
                        responseMessage = decodingResult;
                    } catch (Exception e) {
                        AppUtils.showErrorToast(this.context);
                        return;
                    }
                    this.activity.addressList.hideShimmerAdapter();
                    try {
                        addressListResponse = AppUtils.createGson().fromJson(responseMessage, AddressListResponse.class);
                    } catch (Exception e2) {
                        AppUtils.showErrorToast(this.context);
                        return;
                    }
                    if (addressListResponse.getStatus()) {
                        this.activity.sendButton.setVisibility(View.VISIBLE);
                        if (AppUtils.isNotEmpty(addressListResponse.getAddresses())) {
                            // Appends to the existing list instead of replacing it, so each
                            // successful reply adds its addresses after any already held.
                            this.activity.addresses.addAll(addressListResponse.getAddresses());
                        }
                        // An empty list labels the button send_my_address; one or more addresses
                        // label it choose_another_address.
                        if (addressListResponse.getAddresses().size() == 0) {
                            this.activity.sendButton.setText(R.string.send_my_address);
                        } else {
                            this.activity.sendButton.setText(R.string.choose_another_address);
                        }
                        ((AddressAdapter) this.activity.addressList.getActualAdapter()).setItems(this.activity.addresses);
                        this.activity.addressList.getActualAdapter().notifyDataSetChanged();
                    } else if (AppUtils.isNotBlank(addressListResponse.getMessage())) {
                        // The literal 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(this.context, addressListResponse.getMessage(), 0).show();
                    } else {
                        // Status false with a blank message falls back to the generic API error
                        // handling for the HTTP code.
                        AppUtils.handleApiError(this.context, response.code(), true);
                    }
                } else {
                    AppUtils.handleApiError(this.context, response.code(), false);
                }
            }
        }

        @Override // retrofit2.Callback
        public void onFailure(Call<String> call, Throwable t) {
            // Same attachment guard as onResponse, so no dialog is built for a screen that is
            // already gone.
            if (this.activity.addressList != null && this.activity.addressList.isAttachedToWindow()) {
                this.activity.addressList.hideShimmerAdapter();
                AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(this.context, this.activity.getString(R.string.no_connection_to_net), true, false, true);
                // The dialog's retry button is handed this callback together with the dialog
                // itself.
                dialog.setRetryClick(new RetryClickListener(this, dialog));
            }
        }
    }
