/*
 * Frame for AutoStartDialogUseCase.getConvertedData that holds a key, a count and a timestamp
 * across suspensions. On resume it stores the value, sets the high bit of state and calls
 * getConvertedData again with null and itself.
 */
package app.data;

import coroutineimpl.ContinuationImpl;

public final class RepositorySyncContinuation extends ContinuationImpl {
    public String key;
    public int count;
    public long timestamp;
    public Object value;
    public int state;
    public final AutoStartDialogUseCase owner;

    public RepositorySyncContinuation(AutoStartDialogUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getConvertedData(null, this);
    }
}
