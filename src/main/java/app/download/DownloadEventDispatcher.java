/*
 * Routes download callbacks to one of two managers according to the type fixed at construction.
 * Type 0 treats owner as a DownloadManager and launches its actions in dispatcherScope, and any
 * other type treats owner as an EpaperDownloadManager and launches the epaper actions in worker.
 * Each callback logs through Timber, then starts a separate coroutine and returns without waiting
 * for it, so state updates happen later on the scope's dispatcher. The owner cast happens on every
 * call, so an owner that does not match the type throws ClassCastException on the first callback.
 */
package app.download;

import app.epaper2.EpaperAddedAction;
import app.epaper2.EpaperDownloadManager;
import app.epaper2.EpaperErrorAction;
import app.epaper2.EpaperProgressAction;
import app.util.StringUtils;
import download.CitySelectionErrorMessage;
import download.FileRequestOptions;

public final class DownloadEventDispatcher {
    /**
     * Declared as Object so that one class can serve both managers, and its real type must agree
     * with type.
     */
    public final Object owner;
    public final int type;

    public DownloadEventDispatcher(Object owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    public final void onAdded(int i, int i2, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.getClass();
                // The message is only built when at least one Timber tree is planted, which avoids
                // string work when logging is off. Priority 3 is the debug level.
                if (timber.log.Timber.treeCount() > 0) {
                    logger.log(3, (Throwable) null, StringUtils.formatMessage(fileRequestOptions.hash, "onAdded : "));
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                // onAdded's i and i2 become ProgressUpdateAction's downloadId and progressPercent.
                // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT schedules
                // the coroutine right away.
                kotlinx.coroutines.BuildersKt.launch(downloadManager.dispatcherScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressUpdateAction(downloadManager, fileRequestOptions, i, i2, null));
                return;
            default:
                timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
                logger2.getClass();
                if (timber.log.Timber.treeCount() > 0) {
                    logger2.log(3, (Throwable) null, StringUtils.formatMessage(fileRequestOptions.hash, "File Download: onAdded : "));
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                kotlinx.coroutines.BuildersKt.launch(epaperDownloadManager.worker, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpaperAddedAction(epaperDownloadManager, fileRequestOptions, i, i2, null));
                return;
        }
    }

    public final void onError(int i, CitySelectionErrorMessage citySelectionErrorMessage, int i2, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.getClass();
                if (timber.log.Timber.treeCount() > 0) {
                    int hash = fileRequestOptions.hash;
                    String message = citySelectionErrorMessage.getMessage();
                    // The error object itself is logged as the throwable, and its message is
                    // appended after the formatted hash and error code, closed by a brace.
                    logger.log(3, citySelectionErrorMessage,
                            StringUtils.formatErrorMessage(hash, i2, "onError : ", ", ErrorCode: ", ", ") + message + "}");
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                // onError's i becomes the download id and i2 becomes the error code in
                // ErrorAction.
                kotlinx.coroutines.BuildersKt.launch(downloadManager.dispatcherScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ErrorAction(downloadManager, fileRequestOptions, i, citySelectionErrorMessage, i2, null));
                return;
            default:
                timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
                logger2.getClass();
                if (timber.log.Timber.treeCount() > 0) {
                    int hash = fileRequestOptions.hash;
                    String message = citySelectionErrorMessage.getMessage();
                    logger2.log(3, citySelectionErrorMessage,
                            StringUtils.formatErrorMessage(hash, i2, "File Download: onError : ",
                            ", ErrorCode: ", ", ") + message + "}");
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                kotlinx.coroutines.BuildersKt.launch(epaperDownloadManager.worker, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpaperErrorAction(epaperDownloadManager, fileRequestOptions, i, citySelectionErrorMessage, i2, null));
                return;
        }
    }

    public final void onProgress(int i, int i2, long bytesDownloaded, FileRequestOptions fileRequestOptions) {
        switch (type) {
            case 0:
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.getClass();
                if (timber.log.Timber.treeCount() > 0) {
                    // Progress is logged at priority 2, the verbose level, one level below the one
                    // used by onAdded and onError.
                    logger.log(2, (Throwable) null, StringUtils.formatMessage(fileRequestOptions.hash, "onProgress : "));
                }
                DownloadManager downloadManager = (DownloadManager) owner;
                // Each progress callback launches its own coroutine, so a burst of callbacks
                // creates one coroutine per call. The arguments i, i2 and bytesDownloaded become
                // downloadId, percent and bytesDownloaded.
                kotlinx.coroutines.BuildersKt.launch(downloadManager.dispatcherScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressAction(downloadManager, fileRequestOptions, i, i2, bytesDownloaded, null));
                return;
            default:
                timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
                logger2.getClass();
                if (timber.log.Timber.treeCount() > 0) {
                    logger2.log(2, (Throwable) null, StringUtils.formatMessage(fileRequestOptions.hash, "File Download: onProgress : "));
                }
                EpaperDownloadManager epaperDownloadManager = (EpaperDownloadManager) owner;
                // Uses the same argument mapping as the type 0 branch, but passes the values into
                // the epaper action and the worker scope.
                kotlinx.coroutines.BuildersKt.launch(epaperDownloadManager.worker, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpaperProgressAction(epaperDownloadManager, fileRequestOptions, i, i2, bytesDownloaded, null));
                return;
        }
    }
}
