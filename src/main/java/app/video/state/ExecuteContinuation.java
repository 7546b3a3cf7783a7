/*
 * Holds the suspended state of FooterBase.execute. On resume it stores the result, sets the sign
 * bit of label and calls execute again with itself and a null first argument.
 */
package app.video.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FooterBase owner;

    public ExecuteContinuation(FooterBase footerBase, Continuation continuation) {
        super(continuation);
        this.owner = footerBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
