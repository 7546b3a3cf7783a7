/*
 * Saves the suspended state of DataSyncResource.saveCallResult and, on resume, re-enters it with
 * this frame.
 */
package app.login;

import app.sync.DataSyncResource;

public final class SaveCallResultContinuation extends li.c {
    public Object result;
    public int label;
    public final DataSyncResource this$0;

    public SaveCallResultContinuation(DataSyncResource dataSyncResource, li.c continuation) {
        super(continuation);
        this.this$0 = dataSyncResource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A negative label marks a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCallResult(null, this);
    }
}
