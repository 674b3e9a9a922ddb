// Stands in for DownloadReason of the DownloadManagerPlus library (ir.siaray.downloadmanagerplus), which Maven Central does not serve.
package ir.siaray.downloadmanagerplus.enums;

/** Why a download stopped. */
public enum DownloadReason {
    HTTP_ERROR,
    FILE_ERROR
}
