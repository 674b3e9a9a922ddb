package b9;

/**
 * Base of an item that can be downloaded: the address it is fetched from.
 */
public class DownloadableItem {
    /**
     * Null until setDownloadUrl is called; the getter returns it as stored.
     */
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
