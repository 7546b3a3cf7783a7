/*
 * Suspension frame for AutoStartDialogUseCase.invoke that keeps a key string across a suspension.
 * Each resume records the value, sets the sign bit of state and calls invoke with a null first
 * argument and itself.
 */
package app.data;

import coroutineimpl.ContinuationImpl;

public final class RepositoryCacheContinuation extends ContinuationImpl {
    public String key;
    public final AutoStartDialogUseCase owner;
    public int state;
    public Object value;

    public RepositoryCacheContinuation(AutoStartDialogUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
