/*
 * Holds the suspended state of a ProfileViewModel.parseDateOfBirth call so that it can resume. The
 * label field tracks the step, and result keeps the resumed value.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public final ProfileViewModel viewModel;
    public Object result;

    public StateContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = profileViewModel;
    }

    // Stores the result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resumption, while the lower bits keep the step
        // number.
        this.label |= Integer.MIN_VALUE;
        // Null is passed because the call continues from the state kept in this object.
        return this.viewModel.parseDateOfBirth(null, this);
    }
}
