/*
 * Holds the suspended state of GdprConsentCheckUseCase.execute and re-enters that method when
 * resumed.
 */
package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {

    public final GdprConsentCheckUseCase worker;
    public Object result;
    public int label;

    public ExecuteContinuation(GdprConsentCheckUseCase worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit of label while keeping its lower bits, then re-enters execute with this
        // object.
        label |= 0x80000000;
        return this.worker.execute(null, this);
    }
}
