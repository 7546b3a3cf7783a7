/*
 * Holds the suspended state of VideoFeedAutoRefreshUseCase.enableAutoRefresh. On resume it records
 * the result, sets the sign bit of label and calls enableAutoRefresh again with itself, passing
 * null as the first argument.
 */
package app.video.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutoRefreshContinuation extends ContinuationImpl {
    /**
     * Slots for enableAutoRefresh to keep across a suspension; this class only stores them.
     */
    public AutoRefreshConfig lastState;
    public int label;
    public long elapsedMillis;
    public Object result;
    public final VideoFeedAutoRefreshUseCase owner;

    public AutoRefreshContinuation(VideoFeedAutoRefreshUseCase videoFeedAutoRefreshUseCase, Continuation continuation) {
        super(continuation);
        this.owner = videoFeedAutoRefreshUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.enableAutoRefresh(null, this);
    }
}
