/*
 * Saves the suspended state of EpaperAvailabilityUsecase.execute and, on resume, re-enters execute
 * with this frame after storing the delivered value.
 */
package app.pipeline;

public final class FirstExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EpaperAvailabilityUsecase this$0;

    public FirstExecuteContinuation(EpaperAvailabilityUsecase epaperAvailabilityUsecase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = epaperAvailabilityUsecase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
