/*
 * Shows two tabs, coupons and points, over a ViewPager. The "history" flag chooses whether both
 * tabs build history fragments or loyalty-program fragments, and each fragment learns its tab from
 * the "q99" argument, which is set to its position. The starting tab is the points tab unless
 * "stc" gives another.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.cart.address.HistoryCouponPointFragment;
import app.cart.address.LoyaltyProgramFragment;

/**
 * How points and coupons are earned, or their history ("history"): one tab for each, opened at
 * the tab "stc" names.
 */
public class CouponsPointsEducationActivity extends StatusBarBaseActivity {

    boolean history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the toolbar and the adapter, which both depend on it; getItem reads the
        // field each time it builds a page.
        history = getIntent().getBooleanExtra("history", false);
        setContentView(R.layout.activity_coupons_points_education);
        setupHomeToolbar(getString(history ? R.string.history_coupons_points : R.string.how_get_copouns_points), false);
        int tab = AppUtils.RewardTab.PointTab.getInt();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) tab = bundle.getInt("stc", tab);
        ViewPager viewPager = findViewById(R.id.acpe_view_pager);
        // The adapter is set before setCurrentItem, so the chosen index refers to existing pages.
        // It is also set before the tab strip is bound, so the strip can read the page titles.
        viewPager.setAdapter(new RewardPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(tab);
        ((SmartTabLayout) findViewById(R.id.acpe_tab_layout)).setViewPager(viewPager);
    }

    public class RewardPagerAdapter extends FragmentPagerAdapter {

        public RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = history ? new HistoryCouponPointFragment() : new LoyaltyProgramFragment();
            Bundle args = new Bundle();
            args.putInt("q99", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the coupon tab's index gets the coupon title; any other position, including the
            // point tab, is titled points.
            return getString(position == AppUtils.RewardTab.CopounTab.getInt() ? R.string.coupon : R.string.point);
        }
    }
}
