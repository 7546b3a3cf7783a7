/*
 * Suspension frame for EpaperFlowCollector.emit. On resume it stores the resumed value in L$0,
 * sets label's sign bit to mark a resume, and calls emit again with itself.
 */
package magazine;

import app.epaper.flow.EpaperFlowCollector;

public final class EditionsCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final EpaperFlowCollector this$0;

    public EditionsCollectContinuation(EpaperFlowCollector editionsCollect, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = editionsCollect;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
