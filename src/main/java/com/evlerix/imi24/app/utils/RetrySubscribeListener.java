/*
 * Click handler for the subscription no-connection dialog. It re-runs AppUtils.syncUserStatus with
 * the failed callback's context, preferences and subscribe flag.
 */
package com.evlerix.imi24.app.utils;

import android.view.View;

class RetrySubscribeListener implements View.OnClickListener {
    final TopicSubscribeCallback outer;

    RetrySubscribeListener(TopicSubscribeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        AppUtils.syncUserStatus(outer.context, outer.prefs, outer.subscribe);
    }
}
