/*
 * Resume frame for AutoStartDialogUseCase.execute with no saved locals. invokeSuspend stores the
 * result, sets the top bit of label and calls execute again, passing null and this frame.
 */
package app.data;

import coroutineimpl.ContinuationImpl;

public final class RepositoryExecuteContinuation extends ContinuationImpl {
    public final AutoStartDialogUseCase owner;
    public int label;
    public Object result;

    public RepositoryExecuteContinuation(AutoStartDialogUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
