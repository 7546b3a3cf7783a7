/*
 * Suspension frame for BaseOption.readLabel that keeps one object across a suspension. On resume
 * it records the result, sets label's sign bit to mark a resume and calls readLabel again.
 */
package app.dispatch3;

import R.BaseOption;

public final class SuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;

    public SuspendContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseOption.readLabel(null, 0, this);
    }
}
