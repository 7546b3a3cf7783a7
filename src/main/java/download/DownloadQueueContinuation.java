package download;

import appset.AppSetIdStore;

/**
 * Resume point for the owner's suspending getAppSetId call.
 */
public final class DownloadQueueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final AppSetIdStore this$0;

    public int state;
    public Object result;

    public DownloadQueueContinuation(AppSetIdStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit of state, then calls getAppSetId again with
        // this object so that call can read result and state.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getAppSetId(0, null, this);
    }
}
