/*
 * Handles the reply to the table-list request enqueued by TableSelectFragment.loadTables. It hides
 * the shimmer placeholder, decrypts the body with the request's generated key and parses it into a
 * TablesResponse. The received tables are appended to the fragment's list, and that list is then
 * pushed to the TableTypeSelectAdapter. An empty result, a false status or an HTTP error each ends
 * in a toast or an API-error handler. A network failure opens a no-connection dialog whose retry
 * button gets a RetryListener built from this callback.
 */
package app.cart.address;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evlerix.imi24.app.model.TablesResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.TableTypeSelectAdapter;
import crypto.CipherSession;

class TableListCallback implements retrofit2.Callback<String> {
    final TableSelectFragment fragment;
    final CipherSession session;
    /**
     * The key generated in loadTables. The session was switched to another key to encrypt it, so
     * onResponse restores it before decrypting.
     */
    final String secretKey;
    final Context context;

    TableListCallback(TableSelectFragment fragment, CipherSession session, String secretKey, Context context) {
        this.fragment = fragment;
        this.session = session;
        this.secretKey = secretKey;
        this.context = context;
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        // Guards against a reply that arrives after the table list view was detached or never
        // created.
        if (fragment.tableList != null && ViewCompat.isAttachedToWindow(fragment.tableList)) {
            fragment.tableList.hideShimmerAdapter();
            if (response.isSuccessful()) {
                String responseJson = response.body();
                TablesResponse tablesResponse = null;
                session.setKey(secretKey);
                // On a decryption or decoding exception, the undecrypted body goes straight to
                // Gson.
                try {
                    byte[] incData = session.decrypt(responseJson);
                    responseJson = new String(incData, "utf-8");
                } catch (Exception ignored) {
                }
                try {
                    tablesResponse = AppUtils.createGson().fromJson(responseJson, TablesResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // A null parse result is handled like malformed JSON.
                if (tablesResponse == null) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (tablesResponse.getStatus()) {
                    //Load received tables
                    fragment.tables.addAll(tablesResponse.getTables());
                    // The size is checked after appending. An empty reply on an empty list gives
                    // the no-tables toast instead of an adapter update.
                    if (fragment.tables.size() != 0) {
                        //Update TableAdapter
                        ((TableTypeSelectAdapter) fragment.tableList.getActualAdapter()).updateItems(fragment.tables);
                    } else
                        Toast.makeText(context,
                                context.getString(R.string.have_not_eny_table),
                                Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isNotBlank(tablesResponse.getMessage()))
                    Toast.makeText(context, tablesResponse.getMessage(), Toast.LENGTH_SHORT).show();
                else AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
            } else
                AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable t) {
        // Uses the same attachment guard as onResponse, so no dialog opens for a screen that is
        // gone.
        if (fragment.tableList != null && ViewCompat.isAttachedToWindow(fragment.tableList)) {
            fragment.tableList.hideShimmerAdapter();
            AppUtils.NoConnectionDialog connection = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
            connection.setRetryClick(new RetryListener(this, connection));
        }
    }
}
