/*
 * Tests the shopping cart screen against the test server. Rows are written into the local
 * ShoppingCartDatabaseHelper first, with each row's count carried in the product's sortOrder.
 * ShoppingCartActivity then prices them from the server into subtotal, discountedTotal and
 * grandTotal. The tests cover quantity changes, discount codes with a ceiling, rows of one product
 * with different properties, the per-product count limit, recycled suggestion rows, and a waiter's
 * cart. chooseBranch, rowWith and menuCount are package-visible helpers, and chooseBranch and
 * rowWith are called from AddressesTest too. The private count helpers read quantities back from
 * the database to confirm what the buttons stored.
 */
package com.evlerix.imi24.app.activity;

import static com.evlerix.imi24.app.AppHarness.chosen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.SelectionRule;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Job 6: the cart's rows priced from the server, quantities, totals and a discount code. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void cartPricesItsRowsFromTheServerAndKeepsQuantitiesTotalsAndDiscounts() {
        ShopServer server = AppHarness.startServer();
        try {
            // A branch is chosen first because it stores the branch settings the prices depend on,
            // such as the 9% tax.
            chooseBranch(server, "Downtown");
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
            cart.openWritable();
            // row sets the count in sortOrder, so this is one Pepperoni and the Cola below is two.
            cart.insertCartItem(row(1002, 1), 1, null);   // Pepperoni 220000, 10% off
            cart.insertCartItem(row(1007, 2), 1, null);   // Cola 25000
            cart.close();

            ShoppingCartActivity screen = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            RecyclerView list = screen.findViewById(R.id.asc_shimmer_recycler_view_product);
            AppHarness.layOut(list);
            List<String> texts = AppHarness.visibleTexts(list);
            assertTrue(texts.toString(), texts.contains("Pepperoni") && texts.contains("Cola"));
            // One Pepperoni at 220000 plus two Colas at 25000 gives 270000.
            assertEquals(220000 + 50000, screen.subtotal, 0.001);
            // Pepperoni's 10% off makes it 198000, while the Colas stay at 50000.
            assertEquals(198000 + 50000, screen.discountedTotal, 0.001);
            assertEquals(248000 * 1.09, screen.grandTotal, 0.001);   // the branch's 9% tax

            rowWith(list, "Cola").findViewById(R.id.asci_plus).performClick();
            AppHarness.settle();
            // Plus raises Cola from 2 to 3 in the database, so the discounted total becomes 198000
            // + 3 × 25000 = 273000.
            assertEquals(3, count(1007));
            assertEquals(3, menuCount(1007));   // the menu's row shows the cart's count
            assertEquals(198000 + 75000, screen.discountedTotal, 0.001);

            // The discount code field sits in the footer, the list's last child.
            View footer = list.getChildAt(list.getChildCount() - 1);
            ((EditText) footer.findViewById(R.id.ascf_met_discount_code)).setText("WELCOME10");
            footer.findViewById(R.id.ascf_tv_claim).performClick();
            AppHarness.settle();
            // WELCOME10 takes 10% of 273000, which is 27300.
            assertEquals(273000 - 27300, screen.discountedTotal, 0.001);   // 10%, under the code's ceiling
            assertEquals(801, screen.cartModel.getLeaderDiscountId());
            footer.findViewById(R.id.ascf_iv_remove_code).performClick();
            // Removing the code restores the total without a settle, so this happens without a
            // server call.
            assertEquals(273000, screen.discountedTotal, 0.001);
            assertEquals(0, screen.cartModel.getLeaderDiscountId());

            rowWith(list, "Pepperoni").findViewById(R.id.asci_minus).performClick();   // one: the row goes
            AppHarness.settle();
            assertEquals(0, count(1002));
            // Only the three Colas remain: 3 × 25000 = 75000.
            assertEquals(75000, screen.subtotal, 0.001);
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** Each row adds its own properties' prices; a code's discount stops at its ceiling. */
    @Test
    public void rowsOfOneProductArePricedWithTheirOwnPropertiesAndACodeStopsAtItsCeiling() {
        ShopServer server = AppHarness.startServer();
        try {
            chooseBranch(server, "Downtown");
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
            cart.openWritable();
            // chosen lists the property selections for a row; the same product with different
            // selections is stored as a separate row.
            cart.insertCartItem(row(1001, 1), 1, chosen(1001, 101));          // Margherita 180000, medium
            cart.insertCartItem(row(1001, 2), 1, chosen(1001, 102, -201));    // large +60000, extra cheese +25000
            cart.close();

            ShoppingCartActivity screen = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            RecyclerView list = screen.findViewById(R.id.asc_shimmer_recycler_view_product);
            AppHarness.layOut(list);
            // The second row is 180000 + 60000 + 25000 = 265000 each, twice, so 180000 + 530000 =
            // 710000.
            assertEquals(180000 + 2 * 265000, screen.subtotal, 0.001);
            List<String> totals = new ArrayList<>();
            for (int i = 0; i < 2; i++) totals.add(((TextView) list.getChildAt(i).findViewById(R.id.asci_tv_price)).getText()
                    + " x" + ((TextView) list.getChildAt(i).findViewById(R.id.asci_tv_count)).getText()
                    + " = " + ((TextView) list.getChildAt(i).findViewById(R.id.asci_tv_total_price)).getText());
            // One row must read "265000 × 2 = 530000" in the app's price format.
            assertTrue(totals.toString(), totals.contains(AppUtils.formatPrice(265000, screen) + " x2 = " + AppUtils.formatPrice(530000, screen)));

            View footer = list.getChildAt(list.getChildCount() - 1);
            ((EditText) footer.findViewById(R.id.ascf_met_discount_code)).setText("FAMILY20");
            footer.findViewById(R.id.ascf_tv_claim).performClick();
            AppHarness.settle();
            // 20% of 710000 is 142000, so the code's ceiling of 120000 applies instead.
            assertEquals(710000 - 120000, screen.discountedTotal, 0.001);   // 20% would be 142000

            // The large row is found by its total of 530000, and delete removes it whole, whatever
            // its count.
            rowWith(list, AppUtils.formatPrice(530000, screen)).findViewById(R.id.asci_delete).performClick();
            // Counting with the selections tells the two rows of product 1001 apart; the medium
            // row is untouched.
            assertEquals(1, count(1001, chosen(1001, 101)));
            assertEquals(0, count(1001, chosen(1001, 102)));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A count past the product's limit is warned of and holds the order back until it is brought down. */
    @Test
    public void aCountPastItsLimitIsWarnedAndHoldsTheOrderBack() {
        ShopServer server = AppHarness.startServer();
        try {
            chooseBranch(server, "Downtown");
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
            cart.openWritable();
            // Starts at exactly the limit of 20, so a single plus crosses it.
            cart.insertCartItem(row(1007, 20), 1, null);   // Cola, at most 20
            cart.close();

            ShoppingCartActivity screen = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            RecyclerView list = screen.findViewById(R.id.asc_shimmer_recycler_view_product);
            AppHarness.layOut(list);
            View cola = rowWith(list, "Cola");
            // Plus takes the count to 21 and shows the warning with the limit in its text.
            cola.findViewById(R.id.asci_plus).performClick();
            AppHarness.settle();
            assertEquals(View.VISIBLE, cola.findViewById(R.id.asci_ll_warning).getVisibility());
            assertEquals(screen.getString(R.string.unfortunately_we_are_not_able_to_provide_more, "20"),
                    ((TextView) cola.findViewById(R.id.asci_tv_warning)).getText().toString());
            screen.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            // With the count over the limit the next step pushes nothing, so the back stack stays
            // empty.
            assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());

            cola.findViewById(R.id.asci_minus).performClick();
            AppHarness.settle();
            assertEquals(View.GONE, cola.findViewById(R.id.asci_ll_warning).getVisibility());
            // Minus brings the count back to 20, which clears the warning.
            assertEquals(20, count(1007));
            screen.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            // One back-stack entry shows the next step went ahead this time.
            assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A reused suggestion shows only its own price: no struck-through price left by a discounted one. */
    @Test
    public void aReusedSuggestionShowsNoOldPriceOfAnother() {
        ShopServer server = AppHarness.startServer();
        try {
            chooseBranch(server, "Downtown");
            CheckoutTest.fillCart(1001, 1, 1007, 1);   // Margherita: Pepperoni (10% off), Cola: Lemonade (full price) are suggested

            ShoppingCartActivity screen = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            RecyclerView list = screen.findViewById(R.id.asc_shimmer_recycler_view_product);
            AppHarness.layOut(list);
            RecyclerView suggestions = list.findViewById(R.id.ascs_rv_suggestion);
            // The suggestions come from the cart's products: Pepperoni for the Margherita and
            // Lemonade for the Cola.
            assertEquals(Arrays.asList("Pepperoni", "Lemonade"), Arrays.asList(
                    AppHarness.visibleTexts(suggestions.getChildAt(0)).get(0), AppHarness.visibleTexts(suggestions.getChildAt(1)).get(0)));
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) suggestions.getAdapter();
            // One holder bound first to the discounted Pepperoni and then to the full-price
            // Lemonade acts like a recycled row. The old price must be hidden again on the second
            // bind.
            RecyclerView.ViewHolder reused = rows.createViewHolder(suggestions, 0);
            rows.bindViewHolder(reused, 0);
            rows.bindViewHolder(reused, 1);
            assertEquals(View.GONE, reused.itemView.findViewById(R.id.ssi_ll_price).getVisibility());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A waiter's cart goes to the server like a customer's and comes back priced. */
    @Test
    public void aWaitersCartIsPricedFromTheServer() {
        ShopServer server = AppHarness.startServer();
        try {
            chooseBranch(server, "Downtown");
            CheckoutTest.fillCart(1007, 2);   // Cola 25000
            // userType is static, so it is reset in the finally block to keep later tests running
            // as a customer.
            ApplicationIndividual.userType = AppUtils.UserRole.waiter;

            ShoppingCartActivity screen = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            // A waiter's checkout starts at a customer step, and next moves on to the cart.
            screen.findViewById(R.id.asc_go_next_step).performClick();   // from the customer step to the cart
            // Runs main-looper work posted up to 400 ms ahead before settle, so the delayed move
            // to the cart happens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            AppHarness.settle();
            RecyclerView list = screen.findViewById(R.id.asc_shimmer_recycler_view_product);
            AppHarness.layOut(list);
            assertTrue(AppHarness.visibleTexts(list).contains("Cola"));
            // Two Colas at 25000 each.
            assertEquals(50000, screen.subtotal, 0.001);
        } finally {
            ApplicationIndividual.userType = AppUtils.UserRole.user;
            AppHarness.stopServer(server);
        }
    }

    /** The branch chosen on the branch screen, which stores the branch's settings. */
    static void chooseBranch(ShopServer server, String name) {
        // Opens a new branch screen each time, reached by its own server call.
        BranchSelectActivity branches = AppHarness.open(server, BranchSelectActivity.class, new Intent()).get();
        RecyclerView list = branches.pullToLoadView.getRecyclerView();
        rowWith(list, name).findViewById(R.id.atbs_card_view).performClick();
        AppHarness.settle();
        // Takes the started MainActivity Intent off the queue, so the caller's next
        // nextStartedScreen sees only screens started later.
        AppHarness.nextStartedScreen();
    }

    /**
     * Returns the first laid-out child whose visible texts include the text exactly; rows not yet
     * laid out are not searched, and no match fails the test.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppHarness.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** The count the menu's row of a product shows. */
    static int menuCount(int id) {
        // Goes through MainActivity's static menu pages and returns the first matching product's
        // sortOrder, which holds the count the menu row shows.
        for (PagedResponse page : MainActivity.orders)
            for (Product4 product : page.getProducts()) if (product.getId() == id) return product.getSortOrder();
        throw new AssertionError("no menu row of " + id);
    }

    /**
     * Builds a cart row whose count is carried in sortOrder, as the cart's totals show.
     */
    private static Product4 row(int id, int count) {
        Product4 product = new Product4();
        product.setId(id);
        product.setSortOrder(count);
        return product;
    }

    private static int count(int id) {
        return count(id, null);
    }

    /**
     * Opens its own database helper, reads the quantity of the row with this id and these
     * selections (null for none), and closes it again.
     */
    private static int count(int id, ArrayList<SelectionRule> chosen) {
        ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        cart.openWritable();
        int count = cart.findCartQuantity(id, chosen);
        cart.close();
        return count;
    }
}
