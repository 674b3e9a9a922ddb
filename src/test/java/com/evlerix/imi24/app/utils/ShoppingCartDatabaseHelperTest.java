package com.evlerix.imi24.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlerix.imi24.app.model.Product4;

import java.util.ArrayList;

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
        ArrayList<Product4> cart = db.getCartItems(null, 7);
        assertEquals(2, cart.size());
        assertEquals(11, cart.get(0).getId());
        assertEquals(4, cart.get(0).getSortOrder());
        assertEquals(2, cart.get(1).getSortOrder());
        assertEquals(6, db.getTotalQuantity(7));

        assertTrue(db.deleteCartItem(product(12, "Cake", 2)));
        cart = db.getCartItems(null, 7);
        assertEquals(1, cart.size());
        assertEquals(11, cart.get(0).getId());
        assertEquals(0, db.getCartItems(null, 8).size());
        db.close();
    }
}
