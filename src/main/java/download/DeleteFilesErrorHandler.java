package download;

import cache.LruCache;
import kotlin.Unit;
import storage.CacheManager;

/**
 * Error callback whose kind picks the action. Kind 0 logs a failed file deletion for a tag string,
 * and any other kind releases the handle of the CacheManager behind an LruCache tag.
 */
public final class DeleteFilesErrorHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object tag;

    public DeleteFilesErrorHandler(Object tag, int kind) {
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return invoke$lambda$0((Throwable) arg, (String) tag);
            default:
                return invoke$lambda$0((Throwable) arg, (LruCache) tag);
        }
    }

    private static final Unit invoke$lambda$0(Throwable throwable, LruCache this$0) {
        ((CacheManager) this$0.store).handle.release(null);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$0(Throwable throwable, String tag) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // Logs at priority 6 only when a Timber tree is planted. The error appears through its
        // toString in the message, not as the throwable argument.
        if (timber.log.Timber.treeCount() > 0) {
            logger.log(6, (Throwable) null, "FileDownloadHelper: deleting files for tag " + tag + " failed with error: " + throwable);
        }
        return Unit.INSTANCE;
    }
}
