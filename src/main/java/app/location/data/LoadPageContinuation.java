/*
 * Continuation frame for LocationRepository.syncCityOrder, keeping the resume result and step
 * label.
 */
package app.location.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationRepository owner;

    public LoadPageContinuation(LocationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters syncCityOrder with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.syncCityOrder(this);
    }
}
