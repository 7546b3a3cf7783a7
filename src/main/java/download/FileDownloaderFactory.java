package download;

import android.content.Context;

/**
 * Lazily creates the one shared DownloadService.
 */
public final class FileDownloaderFactory {

    /**
     * Checks outside the lock, then again inside it, so callers racing past the first check still
     * create only one service. The context matters only for that first creation.
     */
    public final DownloadService getDatabase(Context context) {
        DownloadService downloadService = DownloadService.instance;
        if (downloadService == null) {
            synchronized (this) {
                downloadService = DownloadService.instance;
                if (downloadService == null) {
                    downloadService = new DownloadService(context);
                    DownloadService.instance = downloadService;
                }
            }
        }
        return downloadService;
    }
}
