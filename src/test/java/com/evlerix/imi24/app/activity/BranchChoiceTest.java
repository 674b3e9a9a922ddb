/*
 * Checks the branch screen against the test server: the list shows the server's branches, and
 * choosing one stores its id and opens MainActivity. The first test finds Riverside's row and
 * clicks its card. It then checks three things: the started Intent, the branch id of 2 stored in
 * SecurePreferences, and the category names in MainActivity's static orders list. The second test
 * opens the screen with a stored branch in the q16 extra. It expects MainActivity to start and the
 * branch screen to finish, so back does not return to it.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Job 2: the branch list comes from the server; choosing a branch stores it and opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class BranchChoiceTest {

    @Test
    public void choosingABranchStoresItAndOpensItsMenu() {
        ShopServer server = AppHarness.startServer();
        try {
            BranchSelectActivity screen = AppHarness.open(server, BranchSelectActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BranchSelectActivity.class)).get();
            // The branches come back from the server into the PullToLoadView's RecyclerView.
            RecyclerView list = screen.pullToLoadView.getRecyclerView();
            List<String> texts = AppHarness.visibleTexts(list);
            assertTrue(texts.toString(), texts.contains("Downtown") && texts.contains("Riverside"));

            // Row order is not assumed. Riverside is row 0 when its text comes before Downtown's
            // in the flattened texts, and otherwise row 1.
            View riverside = list.getChildAt(texts.indexOf("Riverside") < texts.indexOf("Downtown") ? 0 : 1);
            riverside.findViewById(R.id.atbs_card_view).performClick();
            // settle lets the choice's server call and storage finish before the started screen is
            // checked.
            AppHarness.settle();

            Intent next = AppHarness.nextStartedScreen();
            assertNotNull("no screen opened", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // 2 is Riverside's id as the server returns it.
            assertEquals(2, AppUtils.getBranchId(new SecurePreferences(screen)));
            List<String> menu = new ArrayList<>();
            // MainActivity.orders is static and is filled by the branch choice, one page per menu
            // category, so it can be read without opening MainActivity.
            for (PagedResponse page : MainActivity.orders) menu.add(page.getName());
            assertEquals(Arrays.asList("Salads", "Pasta", "Drinks"), menu);
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** Opened for the stored branch (as the start does), the screen opens its menu and closes, so back leaves the menu. */
    @Test
    public void theStoredBranchOpensItsMenuWithNoBranchScreenBehind() {
        ShopServer server = AppHarness.startServer();
        try {
            BranchSelectActivity screen = AppHarness.open(server, BranchSelectActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BranchSelectActivity.class).putExtra("q16", 2)).get();
            assertEquals(MainActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        } finally {
            AppHarness.stopServer(server);
        }
    }
}
