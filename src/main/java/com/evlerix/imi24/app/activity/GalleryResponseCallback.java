/*
 * Handles the server reply for one gallery request made by GalleryActivity.loadGalleries. On
 * success it decrypts the body with that request's key, parses it as a GalleryResponse, and either
 * replaces the activity's gallery lists or shows the empty state, a server message or a generic
 * error. HTTP errors go to the shared API error handler; transport failures open a no-connection
 * dialog whose retry button starts a new request. It writes the activity's package-visible fields
 * directly, so those fields and this class must be kept in step.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.GalleryResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.AppUtils.NoConnectionDialog;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class GalleryResponseCallback implements Callback<String> {
    final GalleryActivity activity;

    final  CipherSession session;
    final  String temp_key;


    final Context context;

    /**
     * Keeps the session and the per-request key so the reply can be decrypted even though the
     * session was switched to another key after encryption.
     */
    GalleryResponseCallback(GalleryActivity activity, CipherSession session, String temp_key, Context context) {
        this.activity = activity;
        this.session = session;
        this.temp_key = temp_key;

        this.context = context;
    }

    @Override
    public void onResponse( Call<String> call,  Response<String> iresponse) {


        // If the list view is gone or detached from its window, the screen is no longer showing,
        // so nothing is updated.
        if(activity.recyclerLayout==null||!ViewCompat.isAttachedToWindow(activity.recyclerLayout)){
            return;
        }


        AppUtils.hideAndCheckShown(activity.frameProgress);
        activity.recyclerLayout.getRecyclerView().hideShimmerAdapter();
        // Loading is cleared and the pull widget completed before the body is checked, so every
        // later return leaves the list able to load again.
        activity.loading=false;
        activity.recyclerLayout.setComplete();
        if(iresponse.isSuccessful()){
            String jsonResponse=iresponse.body();

            // The session's key was last set to the fixed key, so it is reset to this request's
            // key before decrypting.
            session.setKey(temp_key);

            try {
                byte[] decrypted=session.decrypt( jsonResponse );
                // The decrypted bytes are read as UTF-8 JSON; a decryption or decoding failure
                // shows a generic error toast and stops.
                String decrypted_string = new String( decrypted, "utf-8" );

                jsonResponse=decrypted_string;
            } catch (Exception e) {
                AppUtils.showErrorToast( context);
                return;
            }

            if( activity.page ==1){
                activity.recyclerLayout.getRecyclerView().hideShimmerAdapter();
            }

            try {
                activity.pageResponse= AppUtils.createGson().fromJson(jsonResponse,GalleryResponse.class);
            } catch (Exception e) {
                AppUtils.showErrorToast( context);
                return;
            }
            // A null parse result is handled like a parse failure.
            if(activity.pageResponse==null){
                AppUtils.showErrorToast( context);
                return;
            }

            // A null status counts as failure, the same as false.
            if(activity.pageResponse.getStatus()!=null&& activity.pageResponse.getStatus()){
                if( activity.pageResponse.getGalleries().size()==0){

                    activity.hasMore=false;
                    // An empty page only shows the empty state when no galleries are already
                    // listed; otherwise the current rows stay.
                    if( activity.items.size()==0){
                        activity.showEmptyState();
                    }

                }else {
                    // Both lists are cleared and refilled, so each successful page replaces the
                    // shown rows instead of adding to them.
                    activity.items.clear();
                    activity.items.addAll( activity.pageResponse.getGalleries());
                    activity.itemMetas.clear();
                    activity.itemMetas.addAll( activity.pageResponse.getLastPhotos());

                    activity.recyclerLayout.getRecyclerView().getActualAdapter().notifyDataSetChanged();

                }
            }else{
                // A non-blank server message is shown as it is; otherwise a generic error toast.
                if(AppUtils.isNotBlank( activity.pageResponse.getMessage())){
                    Toast.makeText( context, activity.pageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }else {
                    AppUtils.showErrorToast( context);
                }

            }

        }else{
            activity.recyclerLayout.getRecyclerView().hideShimmerAdapter();
            // Non-2xx replies are passed on with their HTTP code.
            AppUtils.handleApiError( context, iresponse.code(), false);
        }


    }

    @Override
    public void onFailure( Call<String> call,  Throwable t) {


        AppUtils.hideAndCheckShown(activity.frameProgress);
        activity.loading=false;
        // Unlike onResponse, a missing list is only skipped here, so the dialog still appears.
        if(activity.recyclerLayout!=null){
            activity.recyclerLayout.getRecyclerView().hideShimmerAdapter();
            activity.recyclerLayout.setComplete();
        }
        final NoConnectionDialog dialog= new AppUtils.NoConnectionDialog( context, activity.getString(R.string.no_connection_to_net), true, false, true);
        // Retry is wired to a listener that reloads and then closes this dialog.
        dialog.setRetryClick(new RetryListener(this, dialog));
    }
}
