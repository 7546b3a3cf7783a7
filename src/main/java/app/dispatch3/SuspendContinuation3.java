/*
 * Suspension frame for BaseOption.readIndexed that keeps a NotificationDao and an int across a
 * suspension. On resume it records the result, sets label's sign bit and re-enters readIndexed
 * with itself.
 */
package app.dispatch3;

import R.BaseOption;

public final class SuspendContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotificationDao L$0;
    public int I$0;
    public Object result;
    public int label;

    public SuspendContinuation3(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseOption.readIndexed(null, null, 0, this);
    }
}
