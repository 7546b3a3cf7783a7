/*
 * Holds the suspended state of GdprConsentSetUseCase.execute and re-enters it with false when
 * resumed.
 */
package app.consent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final GdprConsentSetUseCase owner;
    public Object result;
    public int label;

    public RefreshContinuation(GdprConsentSetUseCase gdprConsentSetUseCase, ContinuationImpl continuation) {
        super(continuation);
        owner = gdprConsentSetUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label while keeping its lower bits, before execute is called with
        // this object.
        label |= 0x80000000;
        return owner.execute(false, this);
    }
}
