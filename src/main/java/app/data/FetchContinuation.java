/*
 * On each resume it keeps the delivered value, sets the sign bit of state and calls execute again.
 * It passes a null first argument and itself as the continuation.
 */
package app.data;

import coroutineimpl.ContinuationImpl;

/**
 * Resumption state for DeleteNotificationCategoryUseCase.execute.
 */
public final class FetchContinuation extends ContinuationImpl {
    public final DeleteNotificationCategoryUseCase owner;
    public int state;
    public Object value;

    public FetchContinuation(DeleteNotificationCategoryUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
