/*
 * Adds four setters to BaseFragment, for the order request, cart database helper, preference store
 * and cart activity; each body is empty here, so a call has no effect unless a subclass overrides
 * it.
 */
package app.cart.address;

import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;

public  class CartCallbackFragment extends BaseFragment {
    public void setCartProduct(OrderRequest orderRequest) {

    }

    public void setCartHelper(ShoppingCartDatabaseHelper cartDatabaseHelper) {
    }

    public void setPreferenceStore(SecurePreferences logShared) {

    }

    public void setCartActivity(ShoppingCartActivity context) {
    }
}
