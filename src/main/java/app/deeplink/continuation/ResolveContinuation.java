/*
 * Keeps the suspension state of PaymentOptionsController.resolve: two ids, the resumed result and
 * a label.
 */
package app.deeplink.continuation;

import app.branch2.PaymentOptionsController;

import coroutineimpl.ContinuationImpl;

/**
 * Continuation state for {@link PaymentOptionsController#resolve}.
 */
public final class ResolveContinuation extends ContinuationImpl {
    public final PaymentOptionsController owner;
    public String firstId;
    public String secondId;
    public Object result;
    public int label;

    public ResolveContinuation(PaymentOptionsController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001, before resolve
        // is re-entered with this object.
        label |= Integer.MIN_VALUE;
        return owner.resolve(null, null, null, this);
    }
}
