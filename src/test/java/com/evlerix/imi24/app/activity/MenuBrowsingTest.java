package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/**
 * Job 3: a chosen branch's menu from the server. Downtown shows a tab per category with its
 * products; Riverside (categorised mode) shows its categories first, and a category its products.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBrowsingTest {

    @Test
    public void theMenuShowsTheBranchsCategoriesAndTheirProducts() {
        ShopServer server = AppHarness.startServer();
        try {
            Activity menu = open(server, chooseBranch(server, "Downtown"));
            assertEquals(MainActivity.class, menu.getClass());
            List<String> texts = AppHarness.visibleTexts(menu.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Pizza", "Burgers", "Drinks", "Margherita", "Pepperoni")));

            Activity categories = open(server, chooseBranch(server, "Riverside"));
            assertEquals(MultiCategoryActivity.class, categories.getClass());
            RecyclerView list = categories.findViewById(R.id.amc_recycle_view_multi_category);
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(Arrays.asList("Salads", "Pasta"), AppHarness.visibleTexts(list).subList(0, 2));
            list.getChildAt(1).findViewById(R.id.imc_card_view_multi_category).performClick();
            Activity pasta = open(server, AppHarness.nextStartedScreen());
            assertEquals(MainActivity.class, pasta.getClass());
            texts = AppHarness.visibleTexts(pasta.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Spaghetti Bolognese", "Penne Alfredo")));
            assertFalse(texts.toString(), texts.contains("Caesar Salad"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    private static Intent chooseBranch(ShopServer server, String name) {
        BranchSelectActivity screen = AppHarness.open(server, BranchSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BranchSelectActivity.class)).get();
        RecyclerView list = screen.pullToLoadView.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHarness.visibleTexts(row).contains(name))
                row.findViewById(R.id.atbs_card_view).performClick();
        }
        AppHarness.settle();
        return AppHarness.nextStartedScreen();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(ShopServer server, Intent intent) {
        try {
            return AppHarness.open(server, (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
