/*
 * Holds the state for resuming owner.o: a spilled value, the latest result and a label. On resume
 * it stores the incoming value in result, flags label, and passes this continuation back to
 * owner.o.
 */
package di.coroutines;

import com.google.android.gms.internal.ads.Oe_2;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvokeContinuation extends ContinuationImpl {

    public final Oe_2 owner;

    public Serializable spilledValue;

    public Object result;

    public int label;

    public SuspendingInvokeContinuation(Oe_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.o(this);
    }
}
