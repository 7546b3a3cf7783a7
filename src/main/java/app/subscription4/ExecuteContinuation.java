/*
 * Suspension frame for IsSubscriptionActiveUseCase.execute. On resume it stores the resumed value
 * in L$0, sets label's sign bit to mark a resume, and calls execute again with itself.
 */
package app.subscription4;

public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final IsSubscriptionActiveUseCase this$0;

    public ExecuteContinuation(IsSubscriptionActiveUseCase isWebEntitledUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = isWebEntitledUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
