/*
 * Holds the resume state for a suspended call to LocationSelectionViewModel.trackGpsSelection on
 * owner.
 */
package app.locationselection2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public final LocationSelectionViewModel owner;

    public Object result;
    public int label;

    public StateContinuation(LocationSelectionViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set, keeping its lower bits. trackGpsSelection is then
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return LocationSelectionViewModel.trackGpsSelection(this.owner, this);
    }
}
