/*
 * Static helpers that reach straight into fragments, dialogs and activities to set labels, start
 * animations, show the splash image and count stored languages. They use the target objects'
 * fields directly, so those fields must already be initialised; for example, progressLoad must
 * have run bindViews.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.view.View;

import com.evlerix.imi24.app.activity.SplashScreenActivity;
import com.evlerix.imi24.app.model.CartItem2;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.indiv.hardgees.R;

import app.cart.address.SelectAddressFragment;
import app.cart.address.ShoppingCartFragment;

import java.util.ArrayList;

public class UiHelper {
	public static void setProductsButtonLabel(Context context, ShoppingCartFragment shoppingCartFragment) {
		Imi24ProgressPullLoad progressLoad=shoppingCartFragment.progressLoad;
		// getImi24Button is null before bindViews, because that method is where the button is
		// found.
		progressLoad.getImi24Button().setText(context.getString(R.string.products_menu));
	}

	public static String nextStepLabel(SelectAddressFragment selectAddressFragment, Context context) {

			// Returns the same string whatever fragment is passed; only the context is used.
			return  context.getString(R.string.next_step_);

	}

	public static void startLoopAnimation(AppUtils.NoConnectionDialog dialog) {
		// loop the animation endlessly while it is shown
		if (dialog.animationView.getVisibility() == View.VISIBLE) {
			dialog.animationView.setAnimation("first_data/f8");
			dialog.animationView.playAnimation();
			// A repeat count of -1 means infinite repetition in Lottie. The animation starts only
			// while the view is visible.
			dialog.animationView.setRepeatCount(-1);
			dialog.animationView.loop(true);
		}
	}

	public static Boolean hasMultipleEntries(Context context) {
		ShoppingCartDatabaseHelper helper=new ShoppingCartDatabaseHelper(context);
		// The database is opened for this one query and closed right after it.
		helper.openWritable();
		ArrayList<String> splitList= helper.getLanguages();
		helper.close();
		// Example: two stored languages give true, one gives false, and an empty result fails
		// isNotEmpty and gives false.
		if (AppUtils.isNotEmpty(splitList) && splitList.size() != 1){
			return true;
		}
		return false;
	}

	public static void setSplashImage(Context context, SplashScreenActivity activity) {
		activity.splashImage.setVisibility(View.VISIBLE);
		activity.splashImage.setImageResource(R.drawable.splash);
		activity.splashProgress.setVisibility(View.VISIBLE);
	}

	public static void doNothing(CartItem2 cartItem3, Product4 product) {
	}
}
