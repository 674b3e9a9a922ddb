/*
 * Shows the loyalty program list with pull-to-refresh. onCreateView runs bindViews, which finds
 * the views and links the progress view to the list, and then setupList. setupList attaches the
 * adapter and pull callback, and starts a first load if the list is empty and the network is up. A
 * refresh clears the list and calls loadData, which encrypts the user info, posts it and hands the
 * reply to LoyaltyLoadCallback. That callback writes items, refreshable and isLoading back into
 * this fragment's fields. Without network, an error state with a retry button is shown instead.
 */
package app.cart.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LoyaltyProgramAdapter;
import api.ApiClient;
import retrofit2.Call;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;
import crypto.AesCipher;
import crypto.CipherSession;

import java.util.ArrayList;

public class LoyaltyProgramFragment extends CartCallbackFragment {

    /**
     * Stays -2 when no arguments are given; loadData compares it with the coupon tab value to pick
     * the endpoint.
     */
    private int type = -2;
    public Imi24ProgressPullLoad progressView;
    public PullToLoadView pullToLoadView;
    /**
     * True while more can be loaded; the callback sets it to false after a successful load, and
     * onRefresh sets it to true again.
     */
    public boolean refreshable = true;
    /**
     * Reported to the pull widget through isLoading(); it is set just before the request is queued
     * and cleared by the callback.
     */
    public boolean isLoading = false;
    public int page;

    public View mainView;
    public View progressFrame;

    TextView descriptionView;
    /**
     * Kept in the fragment, not the view, so a recreated view reuses loaded items and skips the
     * first load; the callback replaces it with each successful reply.
     */
    ArrayList<Attribute> items;

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        Bundle args = getArguments();
        if (args != null) {
            this.type = getArguments().getInt("q99");
        }
    }

    /**
     * Needs bindViews to have run first, since showLoading uses mainView and progressView.
     */
    final void loadData(final Context context) { AppUtils.hideAndCheckShown(progressFrame);
        settings = AppUtils.getOrCreateSettings(context, settings);
        showLoading();
        String endPoint;
        AesCipher aesKey = null;
        try {
            aesKey = new AesCipher();
            aesKey.setKey("2lJ41D5v7hg0qBU6");
            aesKey.decrypt("");
            aesKey.decrypt("");
            // Any exception while preparing the cipher or endpoint is caught and leaves the
            // endpoint empty.
            if (this.type == AppUtils.RewardTab.CopounTab.getInt()) {
                endPoint = aesKey.decrypt("");
            } else {
                endPoint = aesKey.decrypt("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            endPoint = "";
        }
        // the user info is encrypted with a generated key, which is itself encrypted with a fixed key
        String aesRijndaelCipher = AppUtils.generateKey(context);
        CipherSession helper = new CipherSession(aesKey);
        helper.setKey(aesRijndaelCipher);
        String header = AppUtils.createGson().toJson(new UserInfo(settings));
        byte[] headerBytes = helper.encrypt(header);
        // NO_WRAP keeps the Base64 text on one line, with no newline characters.
        String headerEnc = Base64.encodeToString(headerBytes, Base64.NO_WRAP);
        String encKey = "XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme";
        // The session's key is switched here and left switched; LoyaltyLoadCallback sets the
        // generated key back before it decrypts.
        helper.setKey(encKey);
        byte[] keyRijndaelBytes = helper.encrypt(aesRijndaelCipher);
        encKey = Base64.encodeToString(keyRijndaelBytes, Base64.NO_WRAP);
        // Sent in this order: the encrypted header first, then the encrypted key.
        ArrayList<String> dataSets = new ArrayList<>();
        dataSets.add(headerEnc);
        dataSets.add(encKey);
        ApiRequest request = new ApiRequest(context);
        request.setData(dataSets);
        AppUtils.createGson().toJson(request);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        final Call<String> apiCall = apiClient.getService().post(endPoint, request);
        // Set before enqueue, so the widget sees a load in progress until the callback clears it.
        this.isLoading = true;
        apiCall.enqueue(new LoyaltyLoadCallback(this, helper, aesRijndaelCipher, context));
    }

    /**
     * Only hides the shimmer and points the progress view's button at the home screen.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.handleNavigation(getContext(), null, AppUtils.ClickAction.Home, null, getActivity(), progressFrame);
            }
        });

    }

    /**
     * Used when there is no network: replaces the shimmer with the error title, text, animation
     * and background colour, and its button runs the given retry listener.
     */
    private void showErrorState(final View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.setButtonOnClick(listener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

    /**
     * Undoes the error state's background colour and shows the view registered with
     * setImi24OtherView, which is the pull-to-load list.
     */
    private void showLoading() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        View view = inflater.inflate(R.layout.fragment_loyalty_program, parent, false);
        bindViews(view, getContext());
        setupList(getContext(), view);
        return view;
    }

    private void bindViews(View view, Context context) {
        this.settings = AppUtils.getOrCreateSettings(getContext(), this.settings);
        // Ensures that the adapter built in setupList gets a non-null list.
        if (this.items == null) this.items = new ArrayList<>();
        descriptionView = (TextView) view.findViewById(R.id.flp_tv_description);
        mainView = view.findViewById(R.id.ha_view_main);
        pullToLoadView = (PullToLoadView) view.findViewById(R.id.pullToLoadView);
        progressView = (Imi24ProgressPullLoad) view.findViewById(R.id.lec_all);
        progressFrame = view.findViewById(R.id.frame_progress);
        AppUtils.hideAndCheckShown(progressFrame);
        progressView.bindViews();
        // Registers the list as the progress view's other view, which showLoading switches back
        // to.
        progressView.setImi24OtherView(pullToLoadView);
    }

    @Override
    public void onViewCreated(View view, Bundle data) {
        super.onViewCreated(view, data);
    }

    private void setupList(final Context context, final View view) {
        pullToLoadView.isLoadMoreEnabled(refreshable);
        ShimmerRecyclerView shimmerRecycler = pullToLoadView.getRecyclerView();
        LoyaltyProgramAdapter adapter = new LoyaltyProgramAdapter(context, this.items);
        shimmerRecycler.setAdapter(adapter);
        shimmerRecycler.setDemoLayoutReference(R.layout.layout_shimmer__loyalty_program_education);
        shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        pullToLoadView.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    refreshable = true;
                    // The shimmer placeholders show while the cleared list waits for loadData's
                    // reply.
                    pullToLoadView.getRecyclerView().showShimmerAdapter();
                    ((LoyaltyProgramAdapter) pullToLoadView.getRecyclerView().getActualAdapter()).clear();
                    pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page = 1;
                    loadData(context);
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToLoadView.initLoad();
                        }
                    });
                    AppUtils.showSnackbarOnView(view, getString(R.string.error_in_connection), -1);
                    // Ends the pull indicator after 300 ms, because no request was made whose
                    // callback would complete it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToLoadView.setComplete();
                        }
                    }, 300);
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public boolean hasLoadedAllItems() {
                // After a successful load refreshable is false, so the widget treats the list as
                // complete.
                return !refreshable;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        if (AppUtils.isNetworkAvailable(context)) {
            if (this.items == null) this.items = new ArrayList<>();
            // Loads only when nothing is held, so items kept from an earlier view are shown
            // without a new request.
            if (this.items.size() == 0) {
                pullToLoadView.initLoad();
            }
        } else {
            showErrorState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pullToLoadView.initLoad();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
