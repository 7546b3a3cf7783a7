/*
 * Saved state for the static trackSkippedFlow suspend function on CitySelectionViewModel. On
 * resumption it stores the value it received, flags itself as resumed and passes the view model
 * and itself back into trackSkippedFlow.
 */
package app.locationselection2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index that trackSkippedFlow reads to pick the point where it continues.
     */
    public int label;
    public final CitySelectionViewModel viewModel;

    public ViewModelContinuation(CitySelectionViewModel citySelectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = citySelectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return CitySelectionViewModel.trackSkippedFlow(this.viewModel, this);
    }
}
