/*
 * Suspension frame for RequestVideoSubscriptionUseCase.execute that saves a string in L$0 across a
 * suspension. On resume it stores the value in L$1, sets label's sign bit and re-enters execute.
 */
package app.subscription4;

public final class KeyedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object L$1;
    public int label;
    public final RequestVideoSubscriptionUseCase this$0;

    public KeyedContinuation(RequestVideoSubscriptionUseCase requestVideoSubscriptionUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = requestVideoSubscriptionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$1 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
