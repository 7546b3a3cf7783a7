/*
 * On resume it records the outcome, sets the sign bit of label and re-enters owner.execute with a
 * null first argument, passing itself as the continuation; owner is fixed at construction.
 */
package app.scheduling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ResolveDeepLinkUseCase.execute. It keeps the result and resume
 * label.
 */
public final class ScopedContinuation extends ContinuationImpl {
    public int label;
    public final ResolveDeepLinkUseCase owner;
    public Object result;

    public ScopedContinuation(ResolveDeepLinkUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
