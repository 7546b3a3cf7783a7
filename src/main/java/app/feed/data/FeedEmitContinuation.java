/*
 * Suspension frame for FeedStateCollector.emit: on resume it stores the delivered value in result
 * and calls emit again with a null value and this frame, so emit continues from resumeLabel.
 */
package app.feed.data;

public final class FeedEmitContinuation extends li.c {
    public Object result;
    public int resumeLabel;
    public final FeedStateCollector owner;

    public FeedEmitContinuation(FeedStateCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
