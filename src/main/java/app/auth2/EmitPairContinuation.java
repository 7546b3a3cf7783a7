/*
 * Saves the suspended state of VideoFeedLocalDataSource.hasAnyItems and, when resumed, re-enters
 * that method with this frame after storing the delivered value.
 */
package app.auth2;

public final class EmitPairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final VideoFeedLocalDataSource this$0;

    public EmitPairContinuation(VideoFeedLocalDataSource videoFeedLocalDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoFeedLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this frame as the continuation, whose negative
        // label marks the call as a resumption.
        return this.this$0.hasAnyItems(null, this);
    }
}
