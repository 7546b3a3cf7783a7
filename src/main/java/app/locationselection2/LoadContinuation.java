/*
 * Holds the resume state for a suspended call to CitySelectionViewModel.trackManualSelectionFlow
 * on owner.
 */
package app.locationselection2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final CitySelectionViewModel owner;

    public Object result;
    public int label;

    public LoadContinuation(CitySelectionViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, so the lower 31 bits of label keep
        // their stored value when the call is re-entered.
        this.label |= Integer.MIN_VALUE;
        return CitySelectionViewModel.trackManualSelectionFlow(this.owner, this);
    }
}
