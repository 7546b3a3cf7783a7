/*
 * Resume frame for SetOnboardingDoneUseCase.execute. Each resume saves the result, sets the top
 * bit of state and calls execute again with a null argument and this frame.
 */
package app.data;

import coroutineimpl.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public final SetOnboardingDoneUseCase owner;
    public int state;
    public Object result;

    public RetryContinuation(SetOnboardingDoneUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
