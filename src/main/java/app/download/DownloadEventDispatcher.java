package app.download;

import app.epaper2.EpaperAddedAction;
import app.epaper2.EpaperDownloadManager;
import app.epaper2.EpaperErrorAction;
import app.epaper2.EpaperProgressAction;
import app.util.StringUtils;
import download.CitySelectionErrorMessage;
import download.FileRequestOptions;

/**
 * Routes download callbacks by type: 0 sends them to DownloadManager, any other value to
 * EpaperDownloadManager. owner must match the type or the cast fails.
 */
public final class DownloadEventDispatcher {
    public final Object owner;
    public final int type;

    public DownloadEventDispatcher(Object owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    public final void onAdded(int i, int i2, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                Ej.a_2 logger = Ej.b_2.a;
                logger.getClass();
                // Builds a log message only when at least one logging sink is present, so quiet
                // builds skip the string work.
                if (Ej.b_2.c.length > 0) {
                    logger.c(3, null, StringUtils.formatMessage(fileRequestOptions.hash, "onAdded : "));
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                // Handling is posted to the manager's scope, so map updates run there and not on
                // the callback thread.
                Ei.B_2.s(3, downloadManager.dispatcherScope, null, new ProgressUpdateAction(downloadManager, fileRequestOptions, i, i2, null));
                return;
            default:
                Ej.a_2 logger2 = Ej.b_2.a;
                logger2.getClass();
                if (Ej.b_2.c.length > 0) {
                    logger2.c(3, null, StringUtils.formatMessage(fileRequestOptions.hash, "File Download: onAdded : "));
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                // The epaper path uses its own worker scope and action classes, but the flow is
                // the same.
                Ei.B_2.s(3, epaperDownloadManager.worker, null, new EpaperAddedAction(epaperDownloadManager, fileRequestOptions, i, i2, null));
                return;
        }
    }

    public final void onError(int i, CitySelectionErrorMessage citySelectionErrorMessage, int i2, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                Ej.a_2 logger = Ej.b_2.a;
                logger.getClass();
                if (Ej.b_2.c.length > 0) {
                    int hash = fileRequestOptions.hash;
                    String message = citySelectionErrorMessage.getMessage();
                    // The error itself is passed to the logger, with the hash, code and message in
                    // the text.
                    logger.c(3, citySelectionErrorMessage,
                            androidx.concurrent.futures.a_2.o(StringUtils.formatErrorMessage(hash, i2, "onError : ", ", ErrorCode: ", ", "),
                            message, "}"));
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                Ei.B_2.s(3, downloadManager.dispatcherScope, null, new ErrorAction(downloadManager, fileRequestOptions, i, citySelectionErrorMessage, i2, null));
                return;
            default:
                Ej.a_2 logger2 = Ej.b_2.a;
                logger2.getClass();
                if (Ej.b_2.c.length > 0) {
                    int hash = fileRequestOptions.hash;
                    String message = citySelectionErrorMessage.getMessage();
                    logger2.c(3, citySelectionErrorMessage,
                            androidx.concurrent.futures.a_2.o(StringUtils.formatErrorMessage(hash, i2, "File Download: onError : ",
                            ", ErrorCode: ", ", "), message, "}"));
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                Ei.B_2.s(3, epaperDownloadManager.worker, null, new EpaperErrorAction(epaperDownloadManager, fileRequestOptions, i, citySelectionErrorMessage, i2, null));
                return;
        }
    }

    public final void onProgress(int i, int i2, long bytesDownloaded, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                Ej.a_2 logger = Ej.b_2.a;
                logger.getClass();
                if (Ej.b_2.c.length > 0) {
                    // Progress uses log level 2, below the level 3 used for added and error
                    // events, because it fires far more often.
                    logger.c(2, null, StringUtils.formatMessage(fileRequestOptions.hash, "onProgress : "));
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                Ei.B_2.s(3, downloadManager.dispatcherScope, null, new ProgressAction(downloadManager, fileRequestOptions, i, i2, bytesDownloaded, null));
                return;
            default:
                Ej.a_2 logger2 = Ej.b_2.a;
                logger2.getClass();
                if (Ej.b_2.c.length > 0) {
                    logger2.c(2, null, StringUtils.formatMessage(fileRequestOptions.hash, "File Download: onProgress : "));
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                Ei.B_2.s(3, epaperDownloadManager.worker, null, new EpaperProgressAction(epaperDownloadManager, fileRequestOptions, i, i2, bytesDownloaded, null));
                return;
        }
    }
}
