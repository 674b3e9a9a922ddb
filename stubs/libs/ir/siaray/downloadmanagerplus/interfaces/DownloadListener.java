// Stands in for DownloadListener of the DownloadManagerPlus library (ir.siaray.downloadmanagerplus), which Maven Central does not serve.
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;

/** Progress of one download, told on the main thread; sizes are in bytes, -1 while unknown. */
public interface DownloadListener {
    void onComplete(int totalBytes);

    void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes);

    void onPending(int percent, int totalBytes, int downloadedBytes);

    void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes);

    void onCancel(int totalBytes, int downloadedBytes);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float downloadSpeed);
}
