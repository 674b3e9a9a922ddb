/*
 * Shows a coupon or points history list for one reward tab, filled from an encrypted API call into
 * a pull-to-refresh list. onCreateView binds the views, then setupRecycler installs the adapter
 * and a PullCallback and, when online with an empty list, starts the widget's initial load.
 * requestHistory builds and encrypts the request and enqueues it with a PageResponseCallback. That
 * callback decrypts the reply, replaces dataList and the adapter items, and clears firstPage. The
 * fields loading, firstPage, nextPage, dataList, pointCountView and pullToLoadView are read and
 * written directly by the helper classes in this package.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PointsHistoryAdapter;
import api.ApiClient;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.ClubRequest;
import com.evlerix.imi24.app.model.CountReason;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;
import crypto.AesCipher;
import crypto.CipherSession;
import retrofit2.Call;

import java.util.ArrayList;

public class HistoryCouponPointFragment extends CartCallbackFragment {


    /**
     * Stays -2 unless the arguments carry "q99". It is compared only against the coupon tab value,
     * so any other value gets the points texts and the points request.
     */
    private int tabType = -2;
    public PullToLoadView pullToLoadView;
    public boolean firstPage = true;
    public int nextPage;
    /**
     * PullCallback.isLoading reports this flag, and PageResponseCallback clears it when a reply or
     * failure arrives.
     */
    public boolean loading = false;
    /**
     * Created lazily in bindViews and replaced as a whole by PageResponseCallback on a successful
     * reply, so the adapter and this field can hold different list objects.
     */
    ArrayList<CountReason> dataList ;
    public String apiType = "";
    TextView pointCountView;
    private TextView couponPointView;
    public Imi24ProgressPullLoad progressView;
    public View frameProgress, mainView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, tabType keeps its -2 default and the fragment behaves as the points
        // tab.
        if (getArguments()!=null){
            tabType = getArguments().getInt("q99");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_coupons_points, container, false);
        // bindViews must run first, because it assigns pullToLoadView, progressView and dataList,
        // which setupRecycler uses straight away.
        bindViews(view, getContext());
        setupRecycler(getContext(), view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called by RetryLoadRunnable after a refresh and by RetryDialogClickListener. Each call
     * generates a new client key and a new CipherSession, so every request and its reply share
     * only that call's key.
     */
    final void requestHistory(Context context){
        AppUtils.hideAndCheckShown(frameProgress);
        settings = AppUtils.getOrCreateSettings(context, settings);
        hideLoadingState();
        String apiUrl = "" ;
        AesCipher aesCipher = null;
        // Any exception here is only logged, and the method carries on with whatever values were
        // assigned before it was thrown.
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            apiUrl = aesCipher.decrypt("qLzLboUAjJpOPjQ=\n\n");

            aesCipher.decrypt("r7nNb6IckZo=\n");
            aesCipher.decrypt("5A==\n");

            // Only the coupon tab gets the coupon club name. Every other tabType, including the
            // default -2, gets the points one.
            if (tabType == AppUtils.RewardTab.CopounTab.getInt())
                apiType = aesCipher.decrypt("qL/LfKIH\n");
            else
                apiType = aesCipher.decrypt("u7/XYrk=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The session needs this key to encrypt the request body here and to decrypt the reply
        // later in PageResponseCallback.
        String clientSecret = AppUtils.generateKey(context);
        CipherSession session = new CipherSession(aesCipher);
        session.setKey(clientSecret);

        ClubRequest clubRequest = new ClubRequest(settings);
        clubRequest.setClubName(apiType);
        String clubRequestJson = AppUtils.createGson().toJson(clubRequest);


        // The request is encrypted with the generated key, which is then sent encrypted with the fixed key
        String encryptedClubRequest = Base64.encodeToString(session.encrypt(clubRequestJson), Base64.NO_WRAP);
        // This leaves the session holding the fixed key, which is why PageResponseCallback resets
        // it to the client key before decrypting.
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedKey = Base64.encodeToString(session.encrypt(clientSecret), Base64.NO_WRAP);

        // The list order is encrypted request first, then encrypted key.
        ArrayList<String> data = new ArrayList<>();
        data.add(encryptedClubRequest);
        data.add(encryptedKey);

        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);


        AppUtils.createGson().toJson(apiRequest);

        // apiUrl is the decrypted endpoint path, posted relative to the base URL from
        // AppUtils.getApiUrl.
        Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().postData(apiUrl, apiRequest);

        loading = true;

        loading = false;
        // new Handler() binds to the calling thread's looper, so on the main thread the widget's
        // completion runs there after 300 ms.
        new Handler().postDelayed(() -> pullToLoadView.setComplete(), 300L);
        PointsHistoryAdapter adapter = (PointsHistoryAdapter) pullToLoadView.getRecyclerView().getActualAdapter();
        adapter.replaceItems(dataList);
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        // The callback gets the same session and clientSecret so it can decrypt the reply with the
        // key used for this request.
        call.enqueue(new PageResponseCallback(this, session, clientSecret, context));
    }

    // Clears the error background and shows the list view
    private void hideLoadingState() {
        mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }

    /**
     * Also assigns frameProgress and hides it, and sets the header text from tabType.
     */
    private void bindViews(View view, Context context) {
        settings = AppUtils.getOrCreateSettings(getContext(), settings);
        if (dataList == null)
            dataList = new ArrayList<>();
        pointCountView = view.findViewById(R.id.pch_tv_point_count);
        couponPointView = view.findViewById(R.id.pch_tv_count_coupon_point);
        mainView = view.findViewById(R.id.ha_view_main);
        pullToLoadView = view.findViewById(R.id.pullToLoadView);
        progressView = view.findViewById(R.id.lec_all);
        AppUtils.hideAndCheckShown(frameProgress = view.findViewById(R.id.frame_progress));

        // progressView must bind its own views before it is told which view to toggle against.
        progressView.bindViews();
        progressView.setImi24OtherView(pullToLoadView);
        if (tabType == AppUtils.RewardTab.CopounTab.getInt()) {
            couponPointView.setText(context.getString(R.string.history_coupon));

        } else {
            couponPointView.setText(context.getString(R.string.history_point));

        }
    }

    private void setupRecycler(Context context, View view) {
        // firstPage starts true, so load-more is enabled when the list is first set up.
        pullToLoadView.isLoadMoreEnabled(firstPage);
        ShimmerRecyclerView recyclerView = pullToLoadView.getRecyclerView();

        // The adapter starts with the same dataList object that bindViews guaranteed is non-null.
        PointsHistoryAdapter comment = new PointsHistoryAdapter(context, dataList);
        recyclerView.setAdapter(comment);
        // The shimmer placeholder rows use this layout until hideShimmerAdapter is called.
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer__history_coupon_point);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        pullToLoadView.setPullCallback(new PullCallback(this, context, view));
        // When offline, the error state's retry button calls initLoad, so no request is attempted
        // until the user taps it.
        if (AppUtils.isNetworkAvailable(context)) {
            if (dataList == null)
                dataList = new ArrayList<>();
            // A list that already holds items, for example kept by this fragment instance while
            // its view is recreated, is shown without a new load.
            if (dataList.size() == 0)
                pullToLoadView.initLoad();
        } else
            showErrorState(v -> {
                pullToLoadView.initLoad();
            });
    }

    /**
     * Called by PageResponseCallback when a successful reply has zero items. Its button navigates
     * to the home screen through AppUtils.handleNavigation.
     */
    final void showEmptyState() {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setButtonOnClick(v -> AppUtils.handleNavigation(getContext(), null, AppUtils.ClickAction.Home,
                null, getActivity(), frameProgress));
    }

    /**
     * hideLoadingState undoes the background color and view switch made here, and requestHistory
     * calls it at the start of every request.
     */
    final void showErrorState(View.OnClickListener listener) {
        pullToLoadView.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.setButtonOnClick(listener);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }

}
