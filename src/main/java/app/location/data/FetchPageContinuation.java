/*
 * Continuation frame for LocationRepository.hasCitiesToSync, keeping the resume result and a step
 * label between suspensions.
 */
package app.location.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationRepository owner;

    public FetchPageContinuation(LocationRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters hasCitiesToSync with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.hasCitiesToSync(this);
    }
}
