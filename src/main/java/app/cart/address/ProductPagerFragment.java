/*
 * Shows one product-list page for each entry in MainActivity.orders inside a ViewPager with a
 * SmartTabLayout tab strip, and mirrors the page order when the layout is right-to-left.
 * onViewCreated calls createObserver, bindViews and setupPager in that order, so the static
 * observer exists before each ProductListFragment is given it as its cart listener. The static
 * observer and viewPager are shared with other code. The callbacks find pages by their tab id in
 * the adapter and re-sort or refresh their products, and selectCurrentTab can be called without an
 * instance to move to the page of MainActivity.selectedPosition. onDestroyView clears both
 * statics.
 */
package app.cart.address;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.model.ActionCallback;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import app.adapter.TabPagerAdapter;

public class ProductPagerFragment extends BaseFragment {

    /**
     * Created in onCreate and kept while the view is destroyed and rebuilt. Its page count tells
     * setupPager whether to build new pages or reuse the existing ones.
     */
    private TabPagerAdapter pagerAdapter;
    private SmartTabLayout tabLayout;
    /**
     * Static so other code can reach the current fragment's callbacks. It is replaced on each
     * onViewCreated and set to null in onDestroyView.
     */
    public static ActionCallback observer;
    /**
     * Static so selectCurrentTab can run without an instance. It is null between onDestroyView and
     * the next bindViews.
     */
    private static ViewPager viewPager;


    /**
     * inflate is called with attachToRoot false, so the tab background is attached explicitly with
     * addView. bindViews must run before setupPager, because it sets viewPager and tabLayout.
     */
    private void bindViews(View rootView) {
        ViewGroup tab = (ViewGroup) rootView.findViewById(R.id.tab);
        View tabBg = LayoutInflater.from(getContext())
                .inflate(R.layout.tab_bg, tab, false);
        tab.addView(tabBg);
        ProductPagerFragment.viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
    }

    public static void selectCurrentTab() {
        // The loop is posted to the pager's message queue, so it runs after the current layout
        // work instead of inside the caller. It picks the first order whose id equals
        // selectedPosition. If no order matches, the page stays unchanged.
        if (viewPager != null)
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // RTL layouts add the tabs in reverse order, so there the page index is mirrored
                    for (int i = 0; i < MainActivity.orders.size(); i++) {
                        if (MainActivity.orders.get(i).getId() == MainActivity.selectedPosition) {
                            // Worked example with 4 orders and a match at i=1: RTL selects page
                            // 4-1-1=2, and LTR selects page 1.
                            viewPager.setCurrentItem(AppUtils.isRtlLayout(viewPager.getContext()) ? MainActivity.orders.size() - 1 - i : i);
                            break;
                        }
                    }

                }
            });
    }

    /**
     * Pages are built only while the adapter is empty, so a rebuilt view reuses the child
     * fragments already in the retained adapter. Both branches then attach the adapter to the
     * ViewPager and the tab strip, because bindViews creates those views anew each time.
     */
    private void setupPager() {
        if (pagerAdapter == null)
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        if (pagerAdapter.getCount() == 0) {
            // With no context, no pages are added, but the empty adapter is still attached below.
            if (getContext() != null) {
                // RTL layouts list the tabs from last to first
                if (AppUtils.isRtlLayout(getContext())) {
                    // Walking backwards puts the last order on page 0. Each page still stores its
                    // original index i under "q77", so ProductListFragment sees the same index in
                    // either direction.
                    for (int i = MainActivity.orders.size() - 1; i >= 0; i--) {
                        ProductListFragment productListFragment = new ProductListFragment();
                        Bundle b = new Bundle();
                        productListFragment.setCartListener(observer);
                        // The argument keys q77, q9 and q14 carry the order index, the order id
                        // and the order's page value for ProductListFragment.
                        b.putSerializable("q77", i);
                        b.putSerializable("q9", MainActivity.orders.get(i).getId());
                        b.putInt("q14", MainActivity.orders.get(i).getPage());
                        productListFragment.setArguments(b);
                        // The order id becomes the tab id, and the observer callbacks match pages
                        // by that value.
                        pagerAdapter.addFragment(productListFragment, MainActivity.orders.get(i).getName(), MainActivity.orders.get(i).getId());
                    }
                } else {
                    for (int i = 0; i < MainActivity.orders.size(); i++) {
                        ProductListFragment productListFragment = new ProductListFragment();
                        Bundle b = new Bundle();
                        productListFragment.setCartListener(observer);
                        b.putSerializable("q77", i);
                        b.putSerializable("q9", MainActivity.orders.get(i).getId());
                        b.putInt("q14", MainActivity.orders.get(i).getPage());
                        productListFragment.setArguments(b);
                        pagerAdapter.addFragment(productListFragment, MainActivity.orders.get(i).getName(), MainActivity.orders.get(i).getId());
                    }
                }
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            // A value of -1 means no order was preselected. Otherwise selectCurrentTab picks the
            // page, after posting.
            if (MainActivity.selectedPosition != -1) {
                selectCurrentTab();
            } else {
                if (AppUtils.isRtlLayout(getContext())) {
                    viewPager.setCurrentItem(MainActivity.orders.size());
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        } else {
            // This is the reuse path. It does the same attach and selection as above, but reads
            // the RTL setting from the pager's context instead of the fragment's.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            if (MainActivity.selectedPosition != -1) {
                selectCurrentTab();
            } else {
                if (AppUtils.isRtlLayout(viewPager.getContext())) {
                    viewPager.setCurrentItem(MainActivity.orders.size());
                } else {
                    viewPager.setCurrentItem(0);
                }
            }

        }
    }

    public ActionCallback getObserver() {
        return observer;
    }

    /**
     * The callbacks capture this fragment's pagerAdapter, so the static observer acts on the
     * adapter of the most recently created view. Each callback walks every tab id and changes only
     * pages whose product list is non-null.
     */
    public void createObserver() {
        observer = new ActionCallback() {

            @Override
            public void onCleared() {
                // onCleared refreshes every page, and onResume calls it.
                if (pagerAdapter != null) {
                    for (int i = 0; i < pagerAdapter.getTabIds().size(); i++) {
                        pagerAdapter.getItem(i).refreshAdapter();
                    }
                }
            }

            @Override
            public void onSelected(int id, int favorite) {
                // onSelected changes only pages with tab id -1. It refreshes first, then sets the
                // sort order of products whose id matches to favorite.
                for (int i = 0; i < pagerAdapter.getTabIds().size(); i++) {
                    if (pagerAdapter.getTabIds().get(i) == -1 && pagerAdapter.getItem(i).getProducts() != null) {
                        pagerAdapter.getItem(i).refreshAdapter();
                        for (int j = 0; j < pagerAdapter.getItem(i).getProducts().size(); j++) {
                            if (pagerAdapter.getItem(i).getProducts().get(j).getId() == id)
                                pagerAdapter.getItem(i).getProducts().get(j).setSortOrder(favorite);
                        }
                    }
                }
            }

            @Override
            public void onTimeChanged(int orderType, int id, int favorite) {
                // onTimeChanged does the same as onSelected, but for pages whose tab id equals
                // orderType.
                for (int i = 0; i < pagerAdapter.getTabIds().size(); i++) {
                    if (pagerAdapter.getTabIds().get(i) == orderType && pagerAdapter.getItem(i).getProducts() != null) {
                        pagerAdapter.getItem(i).refreshAdapter();
                        for (int j = 0; j < pagerAdapter.getItem(i).getProducts().size(); j++) {
                            if (pagerAdapter.getItem(i).getProducts().get(j).getId() == id)
                                pagerAdapter.getItem(i).getProducts().get(j).setSortOrder(favorite);
                        }
                    }
                }
            }

            @Override
            public void onRangeChanged(int orderType, int id, int favorite) {
                Log.e("ppariyjhghj", "updateObserverViewAndValue:");
                // onRangeChanged changes pages with tab id 0 and pages whose tab id equals
                // orderType. It hands the page the current observer, sets the sort order, and
                // refreshes last. This is the reverse of the other callbacks, which refresh first.
                // When orderType is 0, only the first branch runs for those pages.
                for (int i = 0; i < pagerAdapter.getTabIds().size(); i++) {
                    if (pagerAdapter.getTabIds().get(i) == 0 && pagerAdapter.getItem(i).getProducts() != null) {
                        pagerAdapter.getItem(i).setCartListener(observer);
                        for (int j = 0; j < pagerAdapter.getItem(i).getProducts().size(); j++) {
                            if (pagerAdapter.getItem(i).getProducts().get(j).getId() == id)
                                pagerAdapter.getItem(i).getProducts().get(j).setSortOrder(favorite);
                        }
                        pagerAdapter.getItem(i).refreshAdapter();
                    } else {
                        if (pagerAdapter.getTabIds().get(i) == orderType && pagerAdapter.getItem(i).getProducts() != null) {
                            pagerAdapter.getItem(i).setCartListener(observer);
                            for (int j = 0; j < pagerAdapter.getItem(i).getProducts().size(); j++) {
                                if (pagerAdapter.getItem(i).getProducts().get(j).getId() == id)
                                    pagerAdapter.getItem(i).getProducts().get(j).setSortOrder(favorite);
                            }
                            pagerAdapter.getItem(i).refreshAdapter();

                        }
                    }
                }
            }

        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made here instead of with the view, so it outlives destroyed views.
        // setupPager creates one only if this has not run.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_several_product, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers the time after onDestroyView has cleared the observer.
        if (observer != null) {
            observer.onCleared();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is created first so setupPager hands the new one to new pages. bindViews
        // must come before setupPager, because setupPager uses viewPager and tabLayout.
        createObserver();
        bindViews(view);
        setupPager();
    }

    @Override
    public void onDestroyView() {
        // The statics are cleared only when the static pager belongs to this view. This way, a
        // pager and observer already set by another instance of this fragment are left in place.
        if (getView() != null && viewPager == getView().findViewById(R.id.viewpager)) {
            viewPager = null;
            observer = null;
        }
        super.onDestroyView();
    }
}
