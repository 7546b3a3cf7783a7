/*
 * Saved state for a suspended call to the static EpaperCropViewModel.fetchSubscriptionStatus on
 * the view model it holds.
 */
package bravizo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpaperCropViewModel owner;

    public ContinuationState(EpaperCropViewModel epaperCropViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = epaperCropViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then re-enters fetchSubscriptionStatus with the owner and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return EpaperCropViewModel.fetchSubscriptionStatus(this.owner, this);
    }
}
