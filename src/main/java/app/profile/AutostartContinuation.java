/*
 * Resume object for ProfileFlowCollector.emitDelayed: it keeps the last resumed value and a label,
 * and resumption calls emitDelayed again with a null value and itself.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutostartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowCollector owner;

    public AutostartContinuation(ProfileFlowCollector var1, Continuation var2) {
        super(var2);
        this.owner = var1;
    }

    /**
     * Stores the resumed value and sets the sign bit of label without touching its lower bits,
     * then re-enters emitDelayed.
     */
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitDelayed((Object)null, (Continuation)this);
    }
}
