/*
 * Lazily creates the single DownloadManager and stores it in DownloadManager.instance.
 */
package app.download;

import download.DownloadService;

public final class DownloadManagerHolder {
    public final DownloadManager getInstance(DownloadService downloadService) {
        DownloadManager downloadManager = DownloadManager.instance;
        // The fast path skips locking once an instance exists, and the argument is then ignored,
        // so a later call with a different service still gets the first manager.
        if (downloadManager != null) {
            return downloadManager;
        }
        synchronized (this) {
            // Re-reading the instance inside the lock stops two racing threads from each building
            // a manager.
            DownloadManager downloadManager2 = DownloadManager.instance;
            if (downloadManager2 == null) {
                downloadManager2 = new DownloadManager(downloadService);
                DownloadManager.instance = downloadManager2;
            }
            return downloadManager2;
        }
    }
}
