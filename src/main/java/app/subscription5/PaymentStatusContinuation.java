/*
 * Coroutine frame for SuspendingRemoteCall.mapPaymentStatus. paymentStatus can keep a
 * PaymentStatusData across a suspension, and resuming saves the delivered value in result before
 * calling mapPaymentStatus again with null and this frame.
 */
package app.subscription5;

import com.valbeto.features.subscription.data.repository.PaymentStatusData;

import imagestory.SuspendingRemoteCall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentStatusContinuation extends ContinuationImpl {
    public PaymentStatusData paymentStatus;
    public Object result;
    public int label;
    public final SuspendingRemoteCall owner;

    public PaymentStatusContinuation(SuspendingRemoteCall suspendingRemoteCall, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapPaymentStatus(null, this);
    }
}
