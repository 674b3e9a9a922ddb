package com.evlerix.imi24.app.activity;

import android.view.View;

class RetrySendListener implements View.OnClickListener {
    final FeedbackSendCallback callback;

    RetrySendListener(FeedbackSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.sendComment(callback.context, callback.content);
    }
}
