/*
 * Handles the reply to the encrypted home-screen request that WelcomeActivity.fetchHomeData posts.
 * A failed call shows a no-connection dialog with a retry hook. A successful call decrypts the
 * body with the request's generated key and parses it into the activity's shared homeData. When
 * the status is true, it toggles sections, calls populateViews to build fresh adapters, and then
 * fills those adapters. Activity fields are written directly, so multiColumn must be set before
 * populateViews reads it, and populateViews must run before any adapter is filled.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.HomeResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import app.adapter.ActiveOrderAdapter;
import app.adapter.AmazingOfferAdapter;
import app.adapter.BlogAdapter;
import app.adapter.BranchSelectAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.GalleryAdapter3;

import crypto.CipherSession;

/**
 * Carries what is needed once Retrofit returns. That is the activity whose views and homeData it
 * updates, and the CipherSession that encrypted the request. It also holds the key the request
 * body was encrypted with and a Context for dialogs, toasts and error handling.
 */
class DataLoadCallback
        implements Callback<String>
{

    final WelcomeActivity activity;
    final CipherSession cipher;
    /**
     * The key generated in fetchHomeData for this one request; the reply is decrypted with it.
     */
    final String key;
    final Context context;

    DataLoadCallback(WelcomeActivity context, CipherSession sessionCipher, String sessionKey, Context appContext)
    {
        activity = context;
        cipher = sessionCipher;
        key = sessionKey;
        this.context = appContext;
    }

    /**
     * Retrofit calls this when no HTTP response could be obtained or processed. It hides the
     * progress view and shows a no-connection dialog. The dialog's retry click goes to a
     * RetryClickListener holding this callback and the dialog.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        AppUtils.hideAndCheckShown(activity.frameProgress);

        AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, activity.getString(R.string.no_connection_to_net), true, false, true);
        dialog.setRetryClick(new RetryClickListener(this, dialog));
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        // The whole reply is dropped when the progress view is null or no longer attached to a
        // window, as after the screen has gone away. The refresh-spinner reset below is dropped
        // with it.
        if (activity.frameProgress != null && ViewCompat.isAttachedToWindow(activity.frameProgress))
        {
            AppUtils.hideAndCheckShown(activity.frameProgress);
            // For every attached reply, successful or not, the swipe-refresh spinner stops 300 ms
            // later through ReloadRunnable.
            new Handler().postDelayed(new ReloadRunnable(this), 300);
            if (response.isSuccessful())
            {
                String encValue = response.body();
                // Rekey before decrypting: the last key fetchHomeData gave this session was the
                // shared one it used to encrypt the generated key.
                cipher.setKey(key);
                try
                {
                    // If decryption or UTF-8 decoding throws, encValue keeps the raw body, and
                    // Gson tries to parse that instead.
                    encValue = new String(cipher.decrypt(encValue), "utf-8");
                }
                catch (Exception e)
                {
                }
                try
                {
                    // The assignment happens only when parsing succeeds. A parse exception leaves
                    // homeData at its earlier value, shows the generic error toast, and returns
                    // with the content layout still hidden.
                    activity.homeData = AppUtils.createGson().fromJson(encValue, HomeResponse.class);
                }
                catch (Exception e)
                {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // getStatus returns a Boolean, so null and false both take the else branch that
                // reports the server message.
                if (activity.homeData.getStatus() != null && activity.homeData.getStatus())
                {
                    // startOrderTimer builds its CountDownTimer only when none exists, so later
                    // loads keep the first timer running.
                    activity.startOrderTimer();
                    // brand_id is the id of the first listed branch when the server sends
                    // branches. Otherwise it is the shop id of the first category. For example,
                    // branches with ids 7 and 9 give 7.
                    int brand_id;
                    if (AppUtils.isNotEmpty(activity.homeData.getShowBranch()))
                    {
                        brand_id = activity.homeData.getShowBranch().get(0).getId();
                    }
                    else
                    {
                        brand_id = activity.homeData.getFirstCat().get(0).getShopId();
                    }
                    // Passes true only when isNotEmpty reports no branches.
                    activity.setupBackButton(!AppUtils.isNotEmpty(activity.homeData.getShowBranch()));
                    // checkBranchSettings reads qp33 before this reply writes it below, so it sees
                    // the value stored by the previous load, or its default "true". It does
                    // nothing for brand_id 0.
                    activity.checkBranchSettings(brand_id);
                    activity.allItemLayout.setVisibility(View.VISIBLE);
                    // Any catCard other than the CARD name picks the grid layout. A null catCard
                    // keeps the previous multiColumn, which starts as true. populateViews reads
                    // this flag below to choose the course layout manager.
                    if (activity.homeData.getCatCard() != null)
                    {
                        if (activity.homeData.getCatCard().equals(AppUtils.LayoutStyle.CARD.name()))
                        {
                            activity.multiColumn = true;
                        }
                        else
                        {
                            activity.multiColumn = false;
                        }
                    }
                    // Branch mode: qp33 becomes "true" for exactly one branch and "false" for
                    // several, and the branch list replaces the course list. With no branches qp33
                    // is "true" and the course list shows instead. qp33 gates checkBranchSettings
                    // and the extra request made before search opens.
                    if (activity.homeData.getShowBranch() != null && AppUtils.isNotEmpty(activity.homeData.getShowBranch()))
                    {
                        if (activity.homeData.getShowBranch().size() == 1)
                        {
                            activity.singleBranch = true;
                            activity.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "true");
                        }
                        else
                        {
                            activity.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "false");
                        }
                        activity.courseRecycler.setVisibility(View.GONE);
                        activity.branchRecycler.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "true");
                        activity.courseRecycler.setVisibility(View.VISIBLE);
                        activity.branchRecycler.setVisibility(View.GONE);
                    }
                    // The follow-practice frame is shown whenever the server sends a
                    // follow-practice object. setupFollowPractice, called from populateViews,
                    // hides it again when the resolved item's id is "0".
                    if (activity.homeData.getFollowPractice() != null && activity.homeData.getFollowPractice() != null)
                    {
                        activity.followPracticeFrame.setVisibility(View.VISIBLE);
                        activity.followTitleLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.followPracticeFrame.setVisibility(View.GONE);
                        activity.followTitleLayout.setVisibility(View.GONE);
                    }
                    // The offers frame shows only when there is at least one product. The adapter
                    // fill further down needs only a non-null offers object.
                    if (activity.homeData.getOffers() != null && AppUtils.isNotEmpty(activity.homeData.getOffers().getProducts()))
                    {
                        activity.amazingOfferFrame.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.amazingOfferFrame.setVisibility(View.GONE);
                    }
                    // Creates a new adapter for every list from homeData. The casts and fills
                    // below rely on those adapters, so they must come after this call.
                    activity.populateViews();
                    // populateViews sets the course adapter on both of its layout paths. The
                    // branch adapter is filled only inside this check and only when branches
                    // exist.
                    if (activity.courseRecycler.getAdapter() != null)
                    {
                        ((CategoryAdapter) activity.courseRecycler.getAdapter()).addItems(activity.homeData.getFirstCat());
                        if (activity.homeData.getShowBranch() != null && AppUtils.isNotEmpty(activity.homeData.getShowBranch()))
                        {
                            ((BranchSelectAdapter) activity.branchRecycler.getAdapter()).addItems(activity.homeData.getShowBranch());
                        }
                    }
                    if (activity.homeData.getOffers() != null)
                    {
                        ((AmazingOfferAdapter) activity.offerRecycler.getAdapter()).addOffers(activity.homeData.getOffers().getProducts());
                    }
                    // The same list is handed to the adapter here and indexed by position in the
                    // order click handler built by populateViews, so both see orders in one order.
                    if (AppUtils.isNotEmpty(activity.homeData.getActOrder()))
                    {
                        activity.activeOrderRecycler.setVisibility(View.VISIBLE);
                        activity.historyOrderLayout.setVisibility(View.VISIBLE);
                        ((ActiveOrderAdapter) activity.activeOrderRecycler.getAdapter()).replaceItems(activity.homeData.getActOrder());
                    }
                    else
                    {
                        activity.activeOrderRecycler.setVisibility(View.GONE);
                        activity.historyOrderLayout.setVisibility(View.GONE);
                    }
                    // The profile section needs both a logged-in user and a true profile flag from
                    // the server. Only then are its address and message buttons wired.
                    if (AppUtils.isLoggedIn(activity.settings) && AppUtils.toBoolean(activity.homeData.getProfile()))
                    {
                        activity.userProfileLayout.setVisibility(View.VISIBLE);
                        activity.setupProfileButtons();
                    }
                    else
                    {
                        activity.userProfileLayout.setVisibility(View.GONE);
                    }
                    // Gallery and blog sections each appear only with a non-null section holding
                    // at least one item. Their titles and buttons are set after the items are
                    // added.
                    if (activity.homeData.getGallery() != null && AppUtils.isNotEmpty(activity.homeData.getGallery().getItems()))
                    {
                        activity.galleryLayout.setVisibility(View.VISIBLE);
                        ((GalleryAdapter3) activity.galleryRecycler.getAdapter()).addItems(activity.homeData.getGallery().getItems());
                        activity.setupGallerySection();
                    }
                    else
                    {
                        activity.galleryLayout.setVisibility(View.GONE);
                    }
                    if (activity.homeData.getBlog() != null && AppUtils.isNotEmpty(activity.homeData.getBlog().getItems()))
                    {
                        activity.blogLayout.setVisibility(View.VISIBLE);
                        ((BlogAdapter) activity.blogRecycler.getAdapter()).addItems(activity.homeData.getBlog().getItems());
                        activity.setupBlogSection();
                    }
                    else
                    {
                        activity.blogLayout.setVisibility(View.GONE);
                    }
                    // This section depends on the server flag and on rows in the local database
                    // read through loadIncompleteOrders. The adapter itself was filled from the
                    // database by populateViews.
                    if (AppUtils.toBoolean(activity.homeData.getNotComOrder()) && AppUtils.isNotEmpty(activity.loadIncompleteOrders()))
                    {
                        activity.incompleteOrderLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.incompleteOrderLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // A false or missing status shows the server's message when it is not blank,
                    // otherwise a generic error toast.
                    if (AppUtils.isNotBlank(activity.homeData.getMessage()))
                    {
                        Toast.makeText(context, activity.homeData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        AppUtils.showErrorToast(context);
                    }

                }
            }
            else
            {
                // A non-2xx HTTP reply passes its status code to AppUtils.handleApiError.
                AppUtils.handleApiError(context, response.code(), false);
            }
        }
    }
}
