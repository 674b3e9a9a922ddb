/*
 * Continues a slider PRODUCT_LIST tap once AppUtils.addProductToCart reports ready. It refreshes
 * the branch list, if an adapter is set, and opens the category whose id is the tapped slide's
 * value parsed as an int. A skip does nothing.
 */
package com.evlerix.imi24.app.activity;

import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.SliderItem;
import com.evlerix.imi24.app.utils.AppUtils;

class SliderItemActionCallback
        implements AppUtils.ProductCallback
{

    final SliderItemCallback callback;

    SliderItemActionCallback(SliderItemCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onProductReady(HomeResponse2 product)
    {
        if (callback.activity.branchRecycler.getAdapter() != null)
        {
            callback.activity.branchRecycler.getAdapter().notifyDataSetChanged();
        }
        AppUtils.openCategory(callback.activity.settings, callback.activity, product, callback.activity.singleBranch, Integer.parseInt(((SliderItem) callback.items.get(callback.position)).getValue()));
    }

    @Override
    public void onProductSkip()
    {

    }
}
