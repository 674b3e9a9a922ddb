/*
 * Handles the server's answer to the address-list request that SelectAddressFragment.loadAddresses
 * enqueues, filling that fragment's shared `addresses` list and updating its views. A successful
 * body is decrypted with the same CipherSession and per-request key used for the request, then
 * parsed with Gson into an AddressListResponse. With a true status, the server addresses go into
 * the list first, followed by entries built from the fixed service modes. On a network failure it
 * shows a no-connection dialog with a retry hook.
 */
package app.cart.address;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evlerix.imi24.app.activity.ChangeAddressActivity;
import com.evlerix.imi24.app.activity.LocationOrientedAddressActivity;
import com.evlerix.imi24.app.model.AddressListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.AddressAdapter;
import crypto.CipherSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the cipher session and key handed over at enqueue time so the response can be decrypted
 * with the request's own key.
 */
class AddressListCallback implements Callback<String> {
    final SelectAddressFragment fragment;
    final CipherSession cipher;
    final String key;
    final Context context;

    AddressListCallback(SelectAddressFragment selectAddressFragment, CipherSession aHelper, String str, Context context) {
        fragment = selectAddressFragment;
        cipher = aHelper;
        key = str;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Responses that arrive after the fragment's list has been detached or destroyed are
        // ignored, so no view is touched once it is gone.
        if (fragment.recyclerView != null && ViewCompat.isAttachedToWindow(fragment.recyclerView)) {
            if (fragment.addresses.size() == 0) {
                fragment.recyclerView.hideShimmerAdapter();
            }

            AddressListResponse addressListResponse;
            if (response.isSuccessful()) {
                String unclearedResponse = response.body();
                // The session's key was switched to the fixed key to encrypt the random key, so it
                // must be set back to the per-request key before decrypting.
                cipher.setKey(key);

                try {
                    // If decryption throws, the raw body is kept and handed to Gson as it is; a
                    // parse failure then shows the generic error toast.
                    unclearedResponse = new String(cipher.decrypt(unclearedResponse), "utf-8");
                } catch (Exception unused) {
                }

                try {
                    addressListResponse = AppUtils.createGson().fromJson(unclearedResponse, AddressListResponse.class);
                } catch (Exception unused2) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                if (addressListResponse == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }

                // Server addresses come first and fixed entries after them, so onActivityResult
                // positions and the onResume count check both rely on this order.
                if (addressListResponse.getStatus()) {
                    fragment.savedAddresses = addressListResponse.getFixedAddresses();
                    fragment.addresses.addAll(addressListResponse.getAddresses());
                    fragment.addresses.addAll(fragment.buildCartItems(fragment.savedAddresses));
                    fragment.sendAddressButton.setVisibility(0);

                    // With no server addresses, the editor for AREA or LOCATION opens at once in
                    // create mode ("ss7" false); NOT_AREA and NOT_LOCATION open nothing.
                    if (addressListResponse.getAddresses().size() == 0) {
                        if (fragment.addressType.equals(AppUtils.AddressScope.AREA.name())) {
                            Intent i = new Intent(fragment.getContext(), ChangeAddressActivity.class);
                            i.putExtra("ss7", false);
                            fragment.startActivityForResult(i, 1004);
                        } else if (fragment.addressType.equals(AppUtils.AddressScope.LOCATION.name())) {
                            Intent i = new Intent(fragment.getContext(), LocationOrientedAddressActivity.class);
                            i.putExtra("ss7", false);
                            fragment.startActivityForResult(i, 1004);
                        }

                        fragment.sendAddressButton.setText(fragment.getString(R.string.send_my_address));
                    } else {
                        fragment.sendAddressButton.setText(fragment.getString(R.string.choose_another_address));
                    }

                    ((AddressAdapter) fragment.recyclerView.getActualAdapter()).setItems(fragment.addresses);
                    fragment.recyclerView.hideShimmerAdapter();
                } else if (AppUtils.isNotBlank(addressListResponse.getMessage())) {
                    Toast.makeText(context, addressListResponse.getMessage(), 0).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            } else {
                AppUtils.showErrorToast(context);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        if (fragment.recyclerView != null && ViewCompat.isAttachedToWindow(fragment.recyclerView)) {
            fragment.recyclerView.hideShimmerAdapter();
            // Clears the shimmer so the placeholder rows don't stay visible behind the dialog.
            AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, Boolean.valueOf(true));
            dialog.setRetryClick(new RetryClickListener(this, dialog));
        }
    }
}
