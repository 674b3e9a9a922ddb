/*
 * Opens OffersActivity against a local ShopServer with the q17 user key set and checks which of
 * the branch's products it lists. The first test uses small pictures and opens a product's details
 * from a row; the second uses large pictures and counts adapter items to catch repeats. openOffers
 * builds the Intent with the p09 flag and lays out the list so its rows exist.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void theOffersListTheBranchsDiscountedProductsAndOneOpensItsDetails() {
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        // The key is stored before the server and the screen start.
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q17", "1");
        ShopServer server = AppHarness.startServer();
        try {
            RecyclerView list = openOffers(server, false);   // as the welcome page's "all offers" opens it
            String texts = AppHarness.visibleTexts(list).toString();
            assertTrue(texts, texts.contains("Pepperoni") && texts.contains("Four Cheese") && texts.contains("Chicken Burger"));
            // Margherita and Greek Salad are the negative cases, so products without a discount
            // must stay out of the list.
            assertFalse(texts, texts.contains("Margherita") || texts.contains("Greek Salad"));

            // The row's whole item view is the click target; the details screen is only started,
            // so the test reads its Intent.
            list.getChildAt(0).findViewById(R.id.food_item_all_view).performClick();
            AppHarness.settle();
            Intent details = AppHarness.nextStartedScreen();
            assertEquals(ProductInfoActivity2.class.getName(), details.getComponent().getClassName());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void theLargePictureOffersListShowsEachOfferOnce() {
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q17", "1");
        ShopServer server = AppHarness.startServer();
        try {
            RecyclerView list = openOffers(server, true);
            String texts = AppHarness.visibleTexts(list).toString();
            assertTrue(texts, texts.contains("Pepperoni") && texts.contains("Four Cheese") && texts.contains("Chicken Burger"));
            // Three names found and exactly three adapter items means each offer appears once.
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** The offers screen, with small or large pictures, and its list laid out. */
    private static RecyclerView openOffers(ShopServer server, boolean largePictures) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class).putExtra("p09", largePictures);
        RecyclerView list = AppHarness.open(server, OffersActivity.class, intent).get().pullToLoadView.getRecyclerView();
        // The tall 6000 height gives every row room to be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        return list;
    }
}
