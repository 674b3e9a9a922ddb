package com.evlerix.imi24.app.activity;

import android.view.View;

/**
 * Retry button of the no-connection dialog; it sends the blog request again with the stored
 * context and id.
 */
class RetryClickListener implements View.OnClickListener {
    private final BlogLoadCallback instance;

    RetryClickListener(BlogLoadCallback blogLoadCallback) {
        this.instance = blogLoadCallback;
    }

    @Override
    public void onClick(View view) {
        instance.instance.fetchBlog(instance.context, instance.id);
    }
}
