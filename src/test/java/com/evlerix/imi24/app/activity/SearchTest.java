/*
 * Opens the search screen against a local ShopServer, types a keyword into its field, taps the
 * search button and, after letting the request settle, reads the texts shown. One keyword must
 * match two products and leave out a third; another matches nothing and must bring up the
 * no-result message.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Job 4: a keyword typed on the search screen finds the matching products on the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aKeywordShowsTheMatchingProducts() {
        ShopServer server = AppHarness.startServer();
        try {
            Activity search = AppHarness.open(server, SearchWelcomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SearchWelcomeActivity.class)).get();
            ((EditText) search.findViewById(R.id.sf_met_search)).setText("burger");
            search.findViewById(R.id.sf_btn_search).performClick();
            AppHarness.settle();

            // Texts are read only from the result list, so a product name shown elsewhere on the
            // screen would not make the check pass.
            List<String> texts = AppHarness.visibleTexts(search.findViewById(R.id.pullToLoadView));
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Classic Burger", "Chicken Burger")));
            // Margherita does not contain the keyword, so it must not be among the results.
            assertFalse(texts.toString(), texts.contains("Margherita"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void aKeywordNothingMatchesSaysSo() {
        ShopServer server = AppHarness.startServer();
        try {
            Activity search = AppHarness.open(server, SearchWelcomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SearchWelcomeActivity.class)).get();
            ((EditText) search.findViewById(R.id.sf_met_search)).setText("sushi");
            search.findViewById(R.id.sf_btn_search).performClick();
            AppHarness.settle();

            List<String> texts = AppHarness.visibleTexts(search.getWindow().getDecorView());
            // The message is looked up from resources, so the check holds in any language; the
            // whole window is searched, not just the list.
            assertTrue(texts.toString(), texts.contains(search.getString(R.string.search_no_result)));
        } finally {
            AppHarness.stopServer(server);
        }
    }
}
