/*
 * Saves the suspended state of DataSyncResource.mapCountryCodes, keeping an ArrayList across
 * suspensions, and re-enters that method with this frame on resume.
 */
package app.login;

import app.sync.DataSyncResource;

import java.util.ArrayList;

public final class FetchResultContinuation extends li.c {
    public ArrayList t;
    public Object result;
    public int label;
    public final DataSyncResource this$0;

    public FetchResultContinuation(DataSyncResource dataSyncResource, li.c continuation) {
        super(continuation);
        this.this$0 = dataSyncResource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A negative label flags resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapCountryCodes(null, this);
    }
}
