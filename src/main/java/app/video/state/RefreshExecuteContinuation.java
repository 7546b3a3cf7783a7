/*
 * Holds the suspended state of VideoFeedRefreshUseCase.execute. On resume it stores the result,
 * sets the sign bit of label and calls execute again with a null first argument and itself.
 */
package app.video.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshExecuteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VideoFeedRefreshUseCase owner;

    public RefreshExecuteContinuation(VideoFeedRefreshUseCase videoFeedRefreshUseCase, Continuation continuation) {
        super(continuation);
        this.owner = videoFeedRefreshUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
