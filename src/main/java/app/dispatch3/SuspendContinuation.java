/*
 * Suspension frame for BaseOption.readValue that keeps an object and a string across a suspension.
 * On resume it records the result, sets label's sign bit and re-enters readValue with itself.
 */
package app.dispatch3;

import R.BaseOption;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;

    public SuspendContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseOption.readValue(null, null, this);
    }
}
