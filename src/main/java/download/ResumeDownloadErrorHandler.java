package download;

import app.coroutines.base.A_2;

/**
 * Error callback for resuming a download. It only logs and always returns A_2.a, whatever the
 * throwable.
 */
public final class ResumeDownloadErrorHandler implements ti.l_2 {

    public final int downloadId;

    public ResumeDownloadErrorHandler(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke$lambda$0(this.downloadId, (Throwable) obj);
    }

    private static final A_2 invoke$lambda$0(int id, Throwable error) {
        Ej.a_2 logger = Ej.b_2.a;
        if (Ej.b_2.c.length > 0) {
            // The download id is logged so the failure can be matched to its task.
            logger.c(6, null, "FileDownloadHelper: resume download task for id " + id + " failed with error: " + error);
        }
        return A_2.a;
    }
}
