/*
 * Connects the pull-to-load widget to HistoryCouponPointFragment. When online, a refresh resets
 * firstPage, clears the list behind a shimmer and, after 300 ms, runs requestHistory through
 * RetryLoadRunnable. When offline, it shows the error state and a snackbar, then stops the refresh
 * indicator after 300 ms. Load-more does nothing, and once the first page arrives the widget is
 * told everything is loaded.
 */
package app.cart.address;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.adapter.PointsHistoryAdapter;

class PullCallback implements com.srx.widget.PullCallback {
    final HistoryCouponPointFragment fragment;
    final Context context;
    final View view;

    PullCallback(HistoryCouponPointFragment fragment, Context context, View view) {
        this.fragment = fragment;
        this.context = context;
        this.view = view;

    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(context)) {
            // Resetting firstPage makes hasLoadedAllItems false until the next successful reply.
            fragment.firstPage = true;
            fragment.pullToLoadView.getRecyclerView().showShimmerAdapter();
            PointsHistoryAdapter adapter = (PointsHistoryAdapter) fragment.pullToLoadView.getRecyclerView().getActualAdapter();
            adapter.clearItems();
            // Notifying the adapter makes the cleared list visible at once, behind the shimmer.
            fragment.pullToLoadView.getRecyclerView().getActualAdapter().notifyDataSetChanged();
            fragment.nextPage = 1;
            new Handler().postDelayed(new RetryLoadRunnable(this), 300L);
        } else {
            fragment.showErrorState(new RetryClickListener(this));
            AppUtils.showSnackbarOnView(view, fragment.getString(R.string.error_in_connection), -1);
            // When offline no request runs, so this delayed task is what ends the refresh
            // indicator.
            new Handler().postDelayed(new StopRefreshRunnable(this), 300L);
        }

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean hasLoadedAllItems() {
        // Example: firstPage starts true and gives false here. After a successful reply sets it
        // false, this returns true.
        return !fragment.firstPage;
    }


}
