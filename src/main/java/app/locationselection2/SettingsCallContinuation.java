/*
 * Saved state for a suspended handleResult call on a CitySelectionCollector. On resumption it
 * keeps the value it was resumed with, marks itself and hands itself back to handleResult with a
 * null first argument, so that call continues from the saved label.
 */
package app.locationselection2;

import app.result.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsCallContinuation extends ContinuationImpl {
    public Object result;
    public final CitySelectionCollector owner;
    /**
     * Result held across the suspension for handleResult to pick up when it continues.
     */
    public Result state;
    public int label;

    public SettingsCallContinuation(CitySelectionCollector citySelectionCollector, Continuation continuation) {
        super(continuation);
        this.owner = citySelectionCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, this);
    }
}
