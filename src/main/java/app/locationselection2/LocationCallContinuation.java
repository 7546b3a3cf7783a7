/*
 * Saved state for a suspended call to logSubmittedLocations on the location selection view model.
 * When resumed, it stores the incoming value, flags itself and re-enters that method with itself
 * as the continuation.
 */
package app.locationselection2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationCallContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index that logSubmittedLocations reads to pick where to continue after a suspension.
     */
    public int label;
    public final LocationSelectionViewModel2 owner;

    public LocationCallContinuation(LocationSelectionViewModel2 locationSelectionViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = locationSelectionViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.logSubmittedLocations(this);
    }
}
