/*
 * Tests the product plan screen and how its plans reach the cart and the server's orders. A
 * SearchResponse parsed with the app's own Gson is passed in the qq7 extra, and the screen's plan
 * list is laid out. Clicks on a row's buttons then add the plan or the product to the cart
 * database, which is read back. The last test reaches the plans the way a user does, through a
 * locked media item on the product page and a login, and checks that the order total the server
 * stores matches the cart's grand total.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    @Test
    public void aProductsPlansComeFromTheServerAndOneGoesIntoTheCart() {
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q17", "1");
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q5", "77");
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q6", "signed-in");
        ShopServer server = AppHarness.startServer();
        try {
            // As a locked item of a product opens it: the product, its price and locked count
            SearchResponse product = AppUtils.createGson().fromJson(
                    "{\"products\":{\"product_id\":1001,\"name\":\"Margherita\",\"single_purchase\":0}}", SearchResponse.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPlanActivity.class);
            // The cast picks the Serializable overload of putExtra.
            intent.putExtra("qq7", (java.io.Serializable) product);
            ProductPlanActivity screen = AppHarness.open(server, ProductPlanActivity.class, intent).get();
            RecyclerView list = screen.findViewById(R.id.app_recycle_view_type_plans);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            String texts = AppHarness.visibleTexts(list).toString();
            // Only the plans the server offers for this product appear: Lunch plan is listed,
            // Healthy plan is not.
            assertTrue(texts, texts.contains("Lunch plan") && !texts.contains("Healthy plan"));

            // The first row's price button stores plan 301 in the cart and also starts the cart
            // screen, which is read further down.
            list.getChildAt(0).findViewById(R.id.atp_btn_item_price_plan).performClick();
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(screen);
            cart.openReadable();
            // Exactly one plan, the one just clicked, must be stored.
            List<Integer> plans = cart.getPlanIds(1);
            cart.close();
            assertEquals(Arrays.asList(301), plans);

            // The cart shows the plan, and the plan's products on their own screen
            Intent cartIntent = AppHarness.nextStartedScreen();
            assertEquals(ShoppingCartActivity.class.getName(), cartIntent.getComponent().getClassName());
            ShoppingCartActivity cartScreen = AppHarness.open(server, ShoppingCartActivity.class, cartIntent).get();
            assertTrue(AppHarness.visibleTexts(cartScreen.findViewById(R.id.asc_ll_plan)).contains("Lunch plan"));
            // The show-plan-parts button opens a screen listing the plan's products.
            cartScreen.findViewById(R.id.asc_btn_show_part_plan).performClick();
            Intent planProducts = AppHarness.nextStartedScreen();
            ProductOfPlanOrderActivity products = AppHarness.open(server, ProductOfPlanOrderActivity.class, planProducts).get();
            RecyclerView items = products.planList;
            items.measure(0, 0);
            items.layout(0, 0, 1000, 4000);
            String shown = AppHarness.visibleTexts(products.getWindow().getDecorView()).toString();
            assertTrue(shown, shown.contains("Lunch plan") && shown.contains("Margherita") && shown.contains("Cola"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A product sold on its own shows its own card first; the plans follow it, each buying itself. */
    @Test
    public void aProductSoldOnItsOwnComesBeforeItsPlansAndGoesIntoTheCartOnce() {
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q17", "1");
        ShopServer server = AppHarness.startServer();
        try {
            SearchResponse product = AppUtils.createGson().fromJson(
                    "{\"products\":{\"product_id\":1001,\"name\":\"Margherita\",\"img\":\"img/margherita.png\",\"single_purchase\":1}}", SearchResponse.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPlanActivity.class)
                    .putExtra("qq7", (java.io.Serializable) product).putExtra("p11", 180000.0);
            ProductPlanActivity screen = AppHarness.open(server, ProductPlanActivity.class, intent).get();
            RecyclerView list = screen.findViewById(R.id.app_recycle_view_type_plans);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            // Two rows: the product's own card at position 0 and one plan after it.
            assertEquals(2, list.getChildCount());
            View sell = list.getChildAt(0).findViewById(R.id.app_btn_sell_plan);
            // Two clicks on the sell button still leave a quantity of 1, as the count check below
            // expects.
            sell.performClick();
            sell.performClick();
            list.getChildAt(1).findViewById(R.id.atp_btn_item_price_plan).performClick();
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(screen);
            cart.openReadable();
            int count = cart.findCartQuantity(1001, null);
            List<Integer> plans = cart.getPlanIds(1);
            cart.close();
            assertEquals(1, count);
            assertEquals(Arrays.asList(301), plans);
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A locked media item without a file asks for a login, then leads to the product's plans; a plan ordered alone and with a product costs what the cart showed. */
    @Test
    public void aLockedMediaItemLeadsToThePlansAndAPlanOrderCostsWhatTheCartShowed() {
        ShopServer server = AppHarness.startServer();
        try {
            // Choosing Downtown first makes the product page belong to that branch.
            CartTest.chooseBranch(server, "Downtown");
            Intent product = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class).putExtra("g4", 1001);
            // The first pass is not signed in, so tapping the locked item starts the login screen;
            // after logIn, the second pass reaches the plans instead.
            for (int login = 0; login < 2; login++) {
                ProductInfoActivity2 screen = AppHarness.open(server, ProductInfoActivity2.class, product).get();
                ProductDetailsTest.click(screen.getWindow().getDecorView(), screen.getString(R.string.play));
                ProductDetailsTest.click(screen.getWindow().getDecorView(), "The chef's dough, for plan members");
                if (login == 0) {
                    assertEquals(LoginOrRegisterActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
                    AppHarness.logIn(RuntimeEnvironment.getApplication(), 511, "09120000511");
                }
            }
            Intent plans = AppHarness.nextStartedScreen();
            assertEquals(ProductPlanActivity.class.getName(), plans.getComponent().getClassName());
            ProductPlanActivity planScreen = AppHarness.open(server, ProductPlanActivity.class, plans).get();
            RecyclerView list = planScreen.findViewById(R.id.app_recycle_view_type_plans);
            // layOut gives the list a size so its rows exist.
            AppHarness.layOut(list);
            assertTrue(AppHarness.visibleTexts(list).toString().contains("The plan Lunch plan lasts 30 days"));

            // alone, then with two colas: the shop keeps the cart's total (9% tax; no VIP percent for a non-member)
            for (int round = 0; round < 2; round++) {
                list.getChildAt(0).findViewById(R.id.atp_btn_item_price_plan).performClick();
                if (round == 1) CheckoutTest.fillCart(1007, 2);
                ShoppingCartActivity cart = CheckoutTest.toAddressStep(server, "Pick up");
                // The order id comes from the do0 extra of the screen started after the address
                // step, and is 0 if that extra is missing.
                JsonObject order = server.order(AppHarness.nextStartedScreen().getIntExtra("do0", 0));
                assertEquals(301, order.get("plan_id").getAsInt());
                double total = order.getAsJsonObject("prices").get("total").getAsDouble();
                assertEquals((3500000 + round * 2 * 25000) * 1.09, total, 0.001);
                // The server's total must equal the grand total the cart screen computed, so the
                // user is charged what was shown.
                assertEquals(cart.grandTotal, total, 0.001);
            }
        } finally {
            AppHarness.stopServer(server);
        }
    }
}
