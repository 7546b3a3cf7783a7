/*
 * Holds the state for resuming owner.p: a spilled value, the latest result and a label. On resume
 * it stores the incoming value, flags label, and calls owner.p with two null arguments followed by
 * this continuation.
 */
package di.coroutines;

import com.google.android.gms.internal.ads.Oe_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingPairContinuation extends ContinuationImpl {

    public final Oe_2 owner;

    public Object spilledValue;

    public Object result;

    public int label;

    public SuspendingPairContinuation(Oe_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.p(null, null, this);
    }
}
