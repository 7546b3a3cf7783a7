/*
 * Coroutine frame for DimensionUtils.process: it keeps the resumed result and the spilled locals
 * L$0 and L$1, then calls process again with itself so the suspended call can continue.
 */
package app.dispatch3;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dimensions.DimensionUtils;

public final class RepositoryContinuation extends ContinuationImpl {
    public StickyNotificationInfoDao L$0;
    public List L$1;
    public Object result;
    public int suspendFlags;

    public RepositoryContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as being resumed, following the Kotlin coroutine
        // state-machine convention.
        this.suspendFlags |= Integer.MIN_VALUE;
        return DimensionUtils.process(null, null, this);
    }
}
