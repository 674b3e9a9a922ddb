/*
 * Shows the cart payment step by placing a PaymentTypeFragment in the fragment container, under a
 * cart toolbar.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.evlerix.indiv.hardgees.R;

import app.cart.address.PaymentTypeFragment;

public class ShoppingCartPaymentActivity extends StatusBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_pay_ment);
        setupHomeToolbar(getString( R.string.bottom_nav_shpping_cart), true);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            PaymentTypeFragment fragment=new PaymentTypeFragment();
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container,fragment,null);
            transaction.commit();
        }

    }

}
