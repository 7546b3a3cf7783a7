/*
 * Suspension frame for UseCaseExtensions.resolve that saves a TransientCache and a list across a
 * suspension. On resume it stores the result in L$2, flags label's sign bit and re-enters resolve.
 */
package cachedb;

import extensions.UseCaseExtensions;

import java.util.List;

public final class PageFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TransientCache L$0;
    public List L$1;
    public Object L$2;
    public int label;

    public PageFetchContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$2 = result;
        this.label |= Integer.MIN_VALUE;
        return UseCaseExtensions.resolve(null, 0L, null, this);
    }
}
