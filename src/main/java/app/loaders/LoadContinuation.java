/*
 * Keeps resume state for RewardsActionUseCase: invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into label and calls execute(null, this) again.
 */
package app.loaders;

public final class LoadContinuation extends li.c {
    public Object result;
    public final RewardsActionUseCase owner;
    public int label;

    public LoadContinuation(RewardsActionUseCase rewardsActionUseCase, li.c continuation) {
        super(continuation);
        this.owner = rewardsActionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
