/*
 * Shows the search screen: the layout, a home toolbar with the search title, and a SearchFragment
 * in the container.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;

import com.evlerix.indiv.hardgees.R;

import app.cart.address.SearchFragment;

/**
 * The search screen opened from the welcome page: the toolbar over the search fragment.
 */
public class SearchWelcomeActivity extends StatusBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_welcome);
        setupHomeToolbar(getString(R.string.search_title), false);
        // Only on the first creation; after recreation the fragment manager restores the existing
        // fragment, so a second copy isn't added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.asw_fragment_container, new SearchFragment())
                    .commit();
        }
    }
}
