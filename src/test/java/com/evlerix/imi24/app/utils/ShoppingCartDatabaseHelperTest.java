/*
 * Exercises the cart database directly: rows are added, counted, updated and deleted, then read
 * back under the value passed with them. product builds a Product4 whose quantity sits in
 * sortOrder, and withChoices attaches the choices that updateCartQuantity and deleteCartItem use
 * to find a row. A product's rows are told apart by their radio choices, while checkbox choices,
 * negative ids in chosen, only travel with the row.
 */
package com.evlerix.imi24.app.utils;

import static com.evlerix.imi24.app.AppHarness.chosen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.SelectionRule;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartDatabaseHelperTest {

    private static Product4 product(int id, String name, int quantity) {
        Product4 product = new Product4();
        product.setId(id);
        product.setName(name);
        product.setCatId(3);
        product.setBranchId(7);
        product.setSortOrder(quantity);
        return product;
    }

    @Test
    public void cartKeepsAddedProductsTheirQuantitiesAndRemovals() {
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        db.openWritable();
        assertTrue(db.insertCartItem(product(11, "Tea", 1), 7, null));
        assertTrue(db.insertCartItem(product(12, "Cake", 2), 7, null));
        // the same product again is no new row
        assertEquals(false, db.insertCartItem(product(11, "Tea", 5), 7, null));

        assertTrue(db.updateCartQuantity(product(11, "Tea", 4)));
        // Tea, added first, is expected first.
        ArrayList<Product4> cart = db.getCartItems(null, 7);
        assertEquals(2, cart.size());
        assertEquals(11, cart.get(0).getId());
        assertEquals(4, cart.get(0).getSortOrder());
        assertEquals(2, cart.get(1).getSortOrder());
        // 4 of Tea plus 2 of Cake gives 6.
        assertEquals(6, db.getTotalQuantity(7));

        assertTrue(db.deleteCartItem(product(12, "Cake", 2)));
        cart = db.getCartItems(null, 7);
        assertEquals(1, cart.size());
        assertEquals(11, cart.get(0).getId());
        // Rows stored under 7 do not show under 8.
        assertEquals(0, db.getCartItems(null, 8).size());
        db.close();
    }

    private static Product4 withChoices(Product4 product, ArrayList<SelectionRule> rules) {
        product.setAttributes(rules);
        return product;
    }

    /** Radio choices tell a product's rows apart; ticked checkboxes ride along with the row (negative ids here). */
    @Test
    public void rowsOfOneProductAreKeptApartByTheirRadioChoices() {
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        db.openWritable();
        assertTrue(db.insertCartItem(product(1001, "Margherita", 1), 1, chosen(1001, 101)));
        assertTrue(db.insertCartItem(product(1001, "Margherita", 2), 1, chosen(1001, 102, -201)));
        // A second row with radio choice 102 is refused even without the checkbox, since only the
        // radio choice identifies the row.
        assertFalse(db.insertCartItem(product(1001, "Margherita", 1), 1, chosen(1001, 102)));
        assertEquals(1, db.findCartQuantity(1001, chosen(1001, 101)));
        // A different checkbox still finds the row chosen with 102.
        assertEquals(2, db.findCartQuantity(1001, chosen(1001, 102, -202)));

        // The update finds the 102 row by its radio choice and sets it to 5; the 101 row keeps its
        // 1.
        assertTrue(db.updateCartQuantity(withChoices(product(1001, "Margherita", 5), chosen(1001, 102, -201))));
        assertEquals(1, db.findCartQuantity(1001, chosen(1001, 101)));
        assertEquals(5, db.findCartQuantity(1001, chosen(1001, 102)));

        // a product with checkboxes alone stands in one row, whatever is ticked
        assertTrue(db.insertCartItem(product(1005, "Burger", 1), 1, chosen(1005, -201)));
        assertEquals(1, db.findCartQuantity(1005, chosen(1005, -201)));
        // With no radio choice there is one row for the product, so a different checkbox is still
        // a duplicate.
        assertFalse(db.insertCartItem(product(1005, "Burger", 1), 1, chosen(1005, -202)));
        assertTrue(db.updateCartQuantity(withChoices(product(1005, "Burger", 3), chosen(1005, -201))));
        // The checkbox id comes back positive, 201, though it was passed as -201.
        assertEquals(Arrays.asList(201), db.getCheckboxPropertyIds(1005, chosen(1005, -201)));
        db.openWritable();

        assertTrue(db.deleteCartItem(withChoices(product(1001, "Margherita", 5), chosen(1001, 102, -201))));
        ArrayList<Product4> cart = db.getCartItems(null, 1);
        // Deleting the 102 row leaves the 101 row, which holds only its radio property, and the
        // Burger row at 3.
        assertEquals(2, cart.size());
        assertEquals(1001, cart.get(0).getId());
        assertEquals(101, cart.get(0).getPropInfo().get(0).getId());
        assertEquals(1, cart.get(0).getPropInfo().size());
        assertEquals(3, cart.get(1).getSortOrder());
        db.close();
    }
}
