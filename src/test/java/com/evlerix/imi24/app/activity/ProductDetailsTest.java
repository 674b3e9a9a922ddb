/*
 * Drives the product screen, ProductInfoActivity2, against a local ShopServer that AppHarness
 * starts and every test stops in a finally block, so a failed assertion still frees it. Each test
 * puts a product id under the extra "g4", opens the screen through AppHarness, taps views, then
 * checks shown texts, toasts, started screens and cart rows read back through
 * ShoppingCartDatabaseHelper. The helpers form a chain: find searches the view tree for a shown
 * text, click taps the nearest ancestor that has a click listener and lets pending work settle,
 * and count reads the cart quantity for the screen's current selectedOptions.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.CartItem;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** Job 5: a product's details (properties, tabs, gallery) and adding it with its chosen properties to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Test
    public void detailsShowTheProductAndAddItWithItsChosenPropertiesToTheCart() {
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        // Stored before the screen is opened, so the value is already in place when the screen is
        // created.
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q17", "1");
        ShopServer server = AppHarness.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
            intent.putExtra("g4", 1001);
            ProductInfoActivity2 screen = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
            View root = screen.getWindow().getDecorView();
            // contains compares whole strings, so each expected label must be a view's entire
            // text, as with "Weight: 450 g".
            List<String> texts = AppHarness.visibleTexts(root);
            for (String shown : new String[]{"Margherita", "Size", "Large", "Extra cheese", "Weight: 450 g"})
                assertTrue(shown + " not in " + texts, texts.contains(shown));
            click(root, "Comments");
            // The list is a snapshot, so it is read again after the tab switch before the comment
            // is looked for.
            texts = AppHarness.visibleTexts(root);
            assertTrue("no comment in " + texts, texts.contains("Best margherita in town."));
            // the gallery (the product's picture and its gallery's) opens full screen from the slider
            View slide = screen.findViewById(R.id.afi_slider_product);
            while (!slide.hasOnClickListeners()) slide = ((ViewGroup) slide).getChildAt(0);
            // The loop above descends through first children until it meets a view with a click
            // listener, so this taps the outermost view on that first-child chain that reacts to
            // clicks.
            slide.performClick();
            // The started intent is taken from the harness and opened by hand, so the gallery
            // screen gets the extras the slider put in it.
            Intent gallery = AppHarness.nextStartedScreen();
            assertEquals(FullScreenViewActivity.class.getName(), gallery.getComponent().getClassName());
            FullScreenViewActivity pictures = AppHarness.open(server, FullScreenViewActivity.class, gallery).get();
            assertEquals(2, ((ViewPager) pictures.findViewById(R.id.afv_vp_image)).getAdapter().getCount());

            click(root, "Large");
            click(root, "Extra cheese");
            // The expected price is written as three terms summing to 265000, the figure checked
            // again after the screen is reopened; the 0.001 delta is there because finalPrice is
            // compared as a double.
            assertEquals(180000 + 60000 + 25000, screen.finalPrice, 0.001);
            ((TextView) screen.findViewById(R.id.afi_btn_add_shopping_cart)).performClick();
            // Lets the work queued by the tap run, so the cart row exists before it is read below.
            AppHarness.settle();

            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
            cart.openWritable();
            // Reads the stored rows straight from the database rather than through the screen, so
            // the checks cover what was actually written under 1.
            ArrayList<Product4> rows = cart.getCartItems(null, 1);
            cart.close();
            assertEquals(1, rows.size());
            assertEquals(1001, rows.get(0).getId());
            // The quantity is kept in sortOrder, so a first add stores 1.
            assertEquals(1, rows.get(0).getSortOrder());
            List<Integer> properties = new ArrayList<>();
            for (CartItem property : rows.get(0).getPropInfo()) properties.add(property.getId());
            // Sorting with a null comparator uses natural order, so the check does not depend on
            // the order the properties come back in; 102 and 201 are the two ids left by the Large
            // and Extra cheese taps.
            properties.sort(null);
            assertEquals(List.of(102, 201), properties);
            // Adding the product also starts the login or registration screen, and that is the
            // next intent the harness recorded.
            assertEquals(LoginOrRegisterActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());

            // opened again, the large one shows the cart row's extra cheese and its price
            screen = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
            // Tapping Large again selects the stored row, so selectedOptions match it; the price
            // returns to 265000 and count finds its quantity of 1.
            click(screen.getWindow().getDecorView(), "Large");
            assertEquals(265000, screen.finalPrice, 0.001);
            assertEquals(1, count(1001, screen));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** With the branch's counter buttons, the count goes up to the product's limit and no further; down to none leaves the cart. */
    @Test
    public void theCounterStopsAtTheProductsLimit() {
        ShopServer server = AppHarness.startServer();
        try {
            CartTest.chooseBranch(server, "Downtown");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
            intent.putExtra("g4", 1002);   // Pepperoni, at most 10
            ProductInfoActivity2 screen = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
            // The add button puts the product in the cart with a count of 1, so nine of the ten
            // plus taps reach the limit of 10 and the tenth is refused with the toast naming that
            // limit.
            screen.findViewById(R.id.afi_btn_add_shopping_cart).performClick();
            for (int i = 0; i < 10; i++) screen.findViewById(R.id.afi_plus_click).performClick();
            assertEquals(10, count(1002, screen));
            assertEquals(screen.getString(R.string.unfortunately_we_are_not_able_to_provide_more, "10"), ShadowToast.getTextOfLatestToast());
            // Ten minus taps take 10 down to 0, which removes the row and brings back the add
            // button in place of the counter.
            for (int i = 0; i < 10; i++) screen.findViewById(R.id.afi_minus_click).performClick();
            assertEquals(0, count(1002, screen));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.afi_btn_add_shopping_cart).getVisibility());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A count typed in the counter's dialog is kept, an empty one is asked for again; delete takes the product out and shows none. */
    @Test
    public void theCounterDialogKeepsATypedCountAndDeleteShowsNone() {
        ShopServer server = AppHarness.startServer();
        try {
            CartTest.chooseBranch(server, "Downtown");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
            intent.putExtra("g4", 1002);   // Pepperoni
            ProductInfoActivity2 screen = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
            screen.findViewById(R.id.afi_btn_add_shopping_cart).performClick();
            // Tapping the counter text opens a dialog for typing a count.
            screen.findViewById(R.id.afi_tv_counter).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An empty field is refused and the dialog stays open.
            dialog.findViewById(R.id.dtb_dialog_btn_confirm).performClick();   // left empty
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.dtb_dialog_met_code)).setText("3");
            dialog.findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            // The typed 3 replaces the count of 1 from the add button instead of adding to it,
            // giving 3, not 4.
            assertEquals(3, count(1002, screen));

            screen.findViewById(R.id.afi_delete_click).performClick();
            assertEquals(0, count(1002, screen));
            // The expected 0 is converted to the app's digits with AppUtils, so the check holds
            // whatever language the app is set to.
            assertEquals(AppUtils.normalizeDigitsWithContext(0, screen), ((TextView) screen.findViewById(R.id.afi_tv_counter)).getText().toString());
            assertEquals(View.GONE, screen.findViewById(R.id.afi_framme_plus_minus).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.afi_btn_add_shopping_cart).getVisibility());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A product the server no longer has closes the screen with the server's word. */
    @Test
    public void aProductTheServerDoesNotHaveClosesTheScreen() {
        ShopServer server = AppHarness.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
            // 9999 is an id the local server does not know.
            intent.putExtra("g4", 9999);
            ProductInfoActivity2 screen = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
            assertTrue(screen.isFinishing());
            assertEquals("This product is not available.", ShadowToast.getTextOfLatestToast());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /**
     * Opens its own helper for each lookup and closes it afterwards; the quantity found depends on
     * the screen's current selectedOptions, so it must be called after the choices to check have
     * been tapped.
     */
    static int count(int productId, ProductInfoActivity2 screen) {
        ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        cart.openWritable();
        int count = cart.findCartQuantity(productId, screen.selectedOptions);
        cart.close();
        return count;
    }

    /** Clicks the nearest clickable view around the shown text. */
    static void click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Letting queued work finish after the tap means the next read of texts or fields sees its
        // result.
        AppHarness.settle();
    }

    static View find(View view, String text) {
        // Depth first, children in order, so the first shown TextView with exactly this text wins;
        // isShown skips texts inside hidden parents.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
