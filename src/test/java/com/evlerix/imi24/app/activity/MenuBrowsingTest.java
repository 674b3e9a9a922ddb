/*
 * Drives the menu screens under Robolectric against a local ShopServer that each test starts and
 * stops in its finally block. chooseBranch clicks a branch on the branch list and returns the
 * Intent that click started, open starts whichever activity that Intent names, and clickRow steps
 * deeper into categories. Assertions read visible texts, the pager, the cart database or a row's
 * views, and rowWith finds a product row by its text anywhere in a view tree.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import app.adapter.ProductAdapter;
import shopserver.ShopServer;

/**
 * Job 3: a chosen branch's menu from the server. Riverside shows a tab per category with its
 * products; Downtown (categorised mode) shows its category tree first, and a category its products.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBrowsingTest {

    @Test
    public void theMenuShowsTheBranchsCategoriesAndTheirProducts() {
        // Stopping the server in finally frees it even when an assertion fails, so the next test
        // can start its own.
        ShopServer server = AppHarness.startServer();
        try {
            // Riverside lands on MainActivity, and its tab titles and first tab's products are all
            // read from the whole window's visible texts.
            Activity menu = open(server, chooseBranch(server, "Riverside"));
            assertEquals(MainActivity.class, menu.getClass());
            List<String> texts = AppHarness.visibleTexts(menu.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Salads", "Pasta", "Drinks", "Caesar Salad", "Greek Salad", "More")));
            assertFalse(texts.toString(), texts.contains("Order history"));   // the More tab reads as itself

            Activity categories = open(server, chooseBranch(server, "Downtown"));
            assertEquals(MultiCategoryActivity.class, categories.getClass());
            // Only the first two visible texts are compared, so more rows may follow Pizza and
            // Burgers, but fewer than two texts would make subList throw.
            assertEquals(Arrays.asList("Pizza", "Burgers"), AppHarness.visibleTexts(categories.findViewById(R.id.amc_recycle_view_multi_category)).subList(0, 2));
            Activity pizzas = open(server, clickRow(categories, 0));
            assertEquals(MultiCategoryActivity.class, pizzas.getClass());
            assertEquals(Arrays.asList("Classic pizza", "Special pizza"), AppHarness.visibleTexts(pizzas.findViewById(R.id.amc_recycle_view_multi_category)));
            Activity classic = open(server, clickRow(pizzas, 0));
            assertEquals(MainActivity.class, classic.getClass());
            texts = AppHarness.visibleTexts(classic.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Margherita", "Pepperoni")));
            // The negative check shows the product screen lists only the chosen category, not the
            // branch's whole menu.
            assertFalse(texts.toString(), texts.contains("Four Cheese"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A category chosen elsewhere (a slide, the welcome page) opens the menu at its own tab, in either direction. */
    @Test
    public void aCategoryChosenElsewhereOpensAtItsTab() {
        ShopServer server = AppHarness.startServer();
        try {
            // The preference is written with commit, which is synchronous, so it is stored before
            // the menu screen is created.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("q22", "en").commit();
            // The m1 extra rides on the branch's own Intent, and the assertion below expects the
            // pager to start on Drinks rather than the first tab.
            Intent menu = chooseBranch(server, "Riverside").putExtra("m1", 22);
            ViewPager pager = open(server, menu).findViewById(R.id.viewpager);
            assertEquals("Drinks", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A row's plus puts the product in the branch's cart; the row keeps showing its price and discount, and after an order empties the cart a plus puts it in again. */
    @Test
    public void aRowsPlusPutsTheProductInTheCart() {
        ShopServer server = AppHarness.startServer();
        try {
            Activity menu = open(server, chooseBranch(server, "Riverside"));
            View row = rowWith(menu.getWindow().getDecorView(), "Greek Salad");
            TextView price = row.findViewById(R.id.product_item_price);
            TextView discount = row.findViewById(R.id.food_item_discount_text);
            // Both texts are captured before the click, so the later checks prove the click left
            // them unchanged.
            String shown = price.getText().toString(), shownDiscount = discount.getText().toString();
            row.findViewById(R.id.food_item_click_on_plus).performClick();
            AppHarness.settle();

            // A separate helper on the same activity reads the cart; it is opened before each
            // query and closed after it.
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(menu);
            cart.openWritable();
            assertEquals(1, cart.getTotalQuantity(2));
            cart.close();
            assertTrue(price.isShown());
            assertEquals(shown, price.getText().toString());
            assertEquals(shownDiscount, discount.getText().toString());

            AppUtils.resetCartCounts(menu);   // as a placed order's reply does
            AppHarness.settle();
            // The row is looked up again rather than reused, since the reset may rebind the list
            // and leave the earlier view showing another product.
            rowWith(menu.getWindow().getDecorView(), "Greek Salad").findViewById(R.id.food_item_click_on_plus).performClick();
            AppHarness.settle();
            cart.openWritable();
            // One, not two: the reset cleared the earlier count, so this plus starts from an empty
            // cart.
            assertEquals(1, cart.getTotalQuantity(2));
            cart.close();
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A reused row shows its own product: the counter after a product ordered by a call, and no unit the product lacks. */
    @Test
    public void aReusedRowShowsItsOwnProductsCounterAndUnit() {
        ShopServer server = AppHarness.startServer();
        try {
            Activity menu = open(server, chooseBranch(server, "Riverside"));
            RecyclerView list = (RecyclerView) rowWith(menu.getWindow().getDecorView(), "Greek Salad").getParent();
            ProductAdapter adapter = (ProductAdapter) ((ShimmerRecyclerView) list).getActualAdapter();
            Gson gson = new Gson();
            // Two products are appended from JSON and become the last two adapter positions: Party
            // tray has a unit and rec_call set, Water has an empty unit.
            adapter.addProducts(new ArrayList<>(Arrays.asList(
                    gson.fromJson("{\"id\":2091,\"name\":\"Party tray\",\"unit\":\"tray\",\"price\":900000,\"stock\":5,\"rec_call\":1}", Product4.class),
                    gson.fromJson("{\"id\":2092,\"name\":\"Water\",\"unit\":\"\",\"price\":20000,\"stock\":5}", Product4.class))));
            // The cast through a wildcard lets the test call createViewHolder and bindViewHolder
            // with a plain ViewHolder type.
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) adapter;
            // One holder is bound twice, first to Party tray and then to Water, the way the list
            // recycles a row for another product.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, adapter.getItemCount() - 2);
            rows.bindViewHolder(row, adapter.getItemCount() - 1);
            // These read the holder after its second bind, so whatever the Party tray bind changed
            // must have been set again for Water.
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.food_item_counter_view).getVisibility());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.food_item_unit_sentence).getVisibility());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** After the server failed the welcome page's first load, a pull to refresh loads it. */
    @Test
    public void aPullToRefreshLoadsTheWelcomePageAfterAFailedLoad() throws Exception {
        ShopServer server = AppHarness.startServer();
        // Port 0 lets the system pick a free port, and every path gets a 503 with no body, since
        // -1 means no response body.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        busy.start();
        try {
            // Pointing the API address property at the busy server makes the welcome page's first
            // load fail.
            System.setProperty("imi24.api.url", "http://127.0.0.1:" + busy.getAddress().getPort() + "/");
            WelcomeActivity welcome = AppHarness.open(server, WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).get();
            assertFalse(AppHarness.visibleTexts(welcome.getWindow().getDecorView()).contains("Downtown"));
            System.setProperty("imi24.api.url", "http://127.0.0.1:" + server.getPort() + "/");
            // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
            // reflection calls onRefresh directly, as a finished pull gesture would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(welcome.refreshLayout)).onRefresh();
            AppHarness.settle();
            assertTrue(AppHarness.visibleTexts(welcome.getWindow().getDecorView()).contains("Downtown"));
        } finally {
            busy.stop(0);
            AppHarness.stopServer(server);
        }
    }

    /**
     * Depth-first search in child order that returns the first view, the root included, whose
     * parent is a RecyclerView and whose visible texts contain the text, or null when no view
     * matches.
     */
    private static View rowWith(View view, String text) {
        if (view.getParent() instanceof RecyclerView && AppHarness.visibleTexts(view).contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        return null;
    }

    /**
     * The loop does not stop at the first match, so every attached row containing the name gets
     * its card clicked, and rows not laid out are never seen. The returned Intent is the screen
     * started once settle has run.
     */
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

    /**
     * row is an index among the list's attached child views, not an adapter position.
     */
    private static Intent clickRow(Activity categories, int row) {
        RecyclerView list = categories.findViewById(R.id.amc_recycle_view_multi_category);
        list.getChildAt(row).findViewById(R.id.imc_card_view_multi_category).performClick();
        return AppHarness.nextStartedScreen();
    }

    /**
     * The activity class is loaded from the Intent's component name, so the Intent must name a
     * component, and an unknown class becomes an AssertionError that fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(ShopServer server, Intent intent) {
        try {
            return AppHarness.open(server, (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
