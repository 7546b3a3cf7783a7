/*
 * Suspension frame for EnsureVideoSubscriptionUseCase.execute that saves a string in L$0 across a
 * suspension. On resume it puts the resumed value in L$1, sets label's sign bit and calls execute
 * again.
 */
package app.subscription4;

public final class KeyedExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object L$1;
    public int label;
    public final EnsureVideoSubscriptionUseCase this$0;

    public KeyedExecuteContinuation(EnsureVideoSubscriptionUseCase ensureVideoSubscriptionUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ensureVideoSubscriptionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$1 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
