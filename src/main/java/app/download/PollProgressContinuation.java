/*
 * Stores the suspended state for DownloadManager.cancelDownload. On resume, invokeSuspend saves
 * the result, sets the top bit of labelBits and re-enters cancelDownload with 0L and itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollProgressContinuation extends ContinuationImpl {
    public final DownloadManager owner;
    public int labelBits;
    public Object result;

    public PollProgressContinuation(DownloadManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.cancelDownload(0L, this);
    }
}
