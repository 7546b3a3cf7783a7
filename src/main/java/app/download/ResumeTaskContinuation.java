/*
 * Holds the suspended state of DownloadManager.getOrCreateTaskFlow, and collector and taskState
 * start out null.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeTaskContinuation extends ContinuationImpl {
    public Ni.h_2 collector;
    public final DownloadManager owner;
    public VideoDownloadRequest taskState;
    public int labelBits;
    public Object result;

    public ResumeTaskContinuation(DownloadManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelBits without disturbing the low bits, then re-enters
        // getOrCreateTaskFlow with a null first argument and itself.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getOrCreateTaskFlow(null, this);
    }
}
