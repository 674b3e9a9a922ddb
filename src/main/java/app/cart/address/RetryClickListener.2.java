package app.cart.address;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PullCallback pullCallback;

    RetryClickListener(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
    }

    @Override
    public void onClick(View v) {
            pullCallback.fragment.pullToLoadView.i();
    }
}
