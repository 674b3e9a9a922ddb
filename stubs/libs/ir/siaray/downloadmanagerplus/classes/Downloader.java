// Stands in for Downloader of the DownloadManagerPlus library (ir.siaray.downloadmanagerplus), which Maven Central does not serve.
package ir.siaray.downloadmanagerplus.classes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

/**
 * Downloads one address into the app's external files folder, known by its token. Starting a
 * token whose file is already there reports it complete; starting one that is still running only
 * moves its reports to the new listener.
 */
public class Downloader {
    private static final Map<String, Downloader> RUNNING = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String url;
    private String token;
    private String directory;
    private String fileName;
    private volatile DownloadListener listener;

    private Downloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    /** Forgets the download of this token: a later start of it begins anew, even while this one still runs. */
    public static void removeRecord(Context context, String token) {
        synchronized (RUNNING) {
            RUNNING.remove(token);
        }
    }

    public Downloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public Downloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public Downloader setToken(String token) {
        this.token = token;
        return this;
    }

    /** The file: fileName in the app's external files folder named directory. */
    public Downloader setDestination(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
        return this;
    }

    /**
     * The title is dropped here, whereas the library passes it to the system download's
     * notification.
     */
    public Downloader setTitle(String title) {
        return this;
    }

    /**
     * The file is fetched on a thread of its own with HttpURLConnection instead of being handed to
     * Android's DownloadManager as the library does, so no download notification shows and the
     * transfer ends with the app's process.
     */
    public void start() {
        File folder = context.getExternalFilesDir(directory);
        if (folder == null) folder = new File(context.getFilesDir(), directory == null ? "" : directory);
        final File target = new File(folder, fileName == null ? String.valueOf(token) : fileName);
        synchronized (RUNNING) {
            Downloader running = RUNNING.get(token);
            if (running != null) {
                running.listener = listener;
                return;
            }
            if (target.exists()) {
                final int size = (int) target.length();
                post(new Report() {
                    void to(DownloadListener l) {
                        l.onComplete(size);
                    }
                });
                return;
            }
            RUNNING.put(token, this);
        }
        post(new Report() {
            void to(DownloadListener l) {
                l.onPending(0, -1, 0);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(target);
            }
        }, "Downloader-" + token).start();
    }

    /**
     * Only onPending, onRunning, onComplete and onFail are ever called in this stub; nothing here
     * pauses or cancels a download, so onPause and onCancel never arrive.
     */
    private void download(File target) {
        int total = -1, done = 0;
        DownloadReason reason = DownloadReason.HTTP_ERROR;
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            total = connection.getContentLength();
            target.getParentFile().mkdirs();
            long started = System.currentTimeMillis(), reported = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                reason = DownloadReason.FILE_ERROR;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - reported >= 200) {
                        reported = now;
                        final int t = total, d = done;
                        final float speed = d / Math.max(1f, (now - started) / 1000f);
                        post(new Report() {
                            void to(DownloadListener l) {
                                l.onRunning(percent(d, t), t, d, speed);
                            }
                        });
                    }
                }
            }
            if (!part.renameTo(target)) throw new IOException("can't move " + part + " to " + target);
            final int size = done;
            finish(new Report() {
                void to(DownloadListener l) {
                    l.onComplete(size);
                }
            });
        } catch (IOException e) {
            part.delete();
            final int t = total, d = done;
            final DownloadReason r = reason;
            finish(new Report() {
                void to(DownloadListener l) {
                    l.onFail(percent(d, t), r, t, d);
                }
            });
        }
    }

    private static int percent(int done, int total) {
        return total > 0 ? (int) (100L * done / total) : 0;
    }

    private void finish(Report report) {
        synchronized (RUNNING) {
            RUNNING.remove(token, this);
        }
        post(report);
    }

    private void post(final Report report) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) report.to(l);
            }
        });
    }

    private abstract static class Report {
        abstract void to(DownloadListener listener);
    }
}
