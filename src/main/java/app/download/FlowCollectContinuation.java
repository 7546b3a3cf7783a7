/*
 * Keeps the suspended state of DownloadManager.enqueueTask, and the constructor leaves the
 * collector and item fields null.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Ni.h_2 collector;
    public Object item;
    public final DownloadManager owner;
    public int labelBits;
    public Object result;

    public FlowCollectContinuation(DownloadManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelBits while keeping the low bits, then re-enters enqueueTask
        // with a null first argument and itself.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.enqueueTask(null, this);
    }
}
