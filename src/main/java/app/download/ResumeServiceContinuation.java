/*
 * Holds the suspended state of the static DownloadManager.processTask. On resume it saves the
 * result, sets the top bit of labelBits and calls processTask again with the owner, null and
 * itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeServiceContinuation extends ContinuationImpl {
    public final DownloadManager owner;
    public int labelBits;
    public Object result;

    public ResumeServiceContinuation(DownloadManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return DownloadManager.processTask(this.owner, null, this);
    }
}
