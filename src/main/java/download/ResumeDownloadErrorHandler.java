package download;

import kotlin.Unit;

/**
 * Error callback that logs a failed resume of the download with the stored id and returns Unit.
 */
public final class ResumeDownloadErrorHandler implements kotlin.jvm.functions.Function1 {

    public final int downloadId;

    public ResumeDownloadErrorHandler(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke$lambda$0(this.downloadId, (Throwable) obj);
    }

    private static final Unit invoke$lambda$0(int id, Throwable error) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // Priority 6 is written only when a Timber tree is planted. The error goes into the
        // message text, not the throwable slot.
        if (timber.log.Timber.treeCount() > 0) {
            logger.log(6, (Throwable) null, "FileDownloadHelper: resume download task for id " + id + " failed with error: " + error);
        }
        return Unit.INSTANCE;
    }
}
