/*
 * Stops the welcome screen's swipe-refresh spinner; DataLoadCallback posts it 300 ms after a
 * reply.
 */
package com.evlerix.imi24.app.activity;

class ReloadRunnable
        implements Runnable
{

    final DataLoadCallback callback;

    ReloadRunnable(DataLoadCallback callback1)
    {
        callback = callback1;
    }

    @Override
    public void run()
    {
        callback.activity.stopRefreshing();
    }
}
