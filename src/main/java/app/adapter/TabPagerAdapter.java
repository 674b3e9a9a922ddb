/*
 * Holds product-list fragment pages, their tab titles and their tab ids in three lists that
 * addFragment keeps at matching indexes, so position n in getItem, getPageTitle and getTabIds all
 * refer to one tab.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.cart.address.ProductListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<ProductListFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    private final List<Integer> tabIds = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ProductListFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(ProductListFragment fragment, String title, int tabId) {
        fragments.add(fragment);
        titles.add(title);
        tabIds.add(tabId);
    }

    // Method to get tab IDs
    public List<Integer> getTabIds() {
        // Returns the live list rather than a copy, so later addFragment calls show up in it and
        // any change a caller makes affects the adapter.
        return tabIds;
    }
}
