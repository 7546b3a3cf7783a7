/*
 * Holds the resumption state for NewsDetailHeaderFlow.emit. invokeSuspend records the resumed
 * value, sets bit 31 of label while keeping its lower bits, then re-enters emit with a null value
 * and this object.
 */
package app.newsdetail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NewsDetailHeaderFlow this$0;

    public FlowCollectContinuation(NewsDetailHeaderFlow newsDetailHeaderFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = newsDetailHeaderFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
