/*
 * Suspension frame for DaoFactoryHolder.execute. On resume it stores the resumed value in L$0,
 * sets label's sign bit so execute treats the call as a resume, and calls execute again.
 */
package providers;

public final class UseCaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final DaoFactoryHolder this$0;

    public UseCaseContinuation(DaoFactoryHolder dispatchUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dispatchUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
