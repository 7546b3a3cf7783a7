/*
 * Saved state for a suspended SetLocationSelectionDone.execute call, bound to the instance that
 * started it.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetLocationSelectionDoneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetLocationSelectionDone owner;

    public SetLocationSelectionDoneContinuation(SetLocationSelectionDone setLocationSelectionDone, ContinuationImpl continuation) {
        super(continuation);
        this.owner = setLocationSelectionDone;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit, then re-enters execute with null and this continuation so the
        // call can continue.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
