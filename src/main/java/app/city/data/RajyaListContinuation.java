/*
 * Holds the suspended state of AppUtils.refreshRajyaData between resumptions: the DAO, the rajya
 * list, and the latest result.
 */
package app.city.data;

import app.support.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class RajyaListContinuation extends ContinuationImpl {
    public RajyaDataDao dao;
    public List rajyaList;
    public Object result;
    public int label;
    public RajyaListContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters refreshRajyaData with null arguments and this
        // object as its continuation.
        return AppUtils.refreshRajyaData(null, null,this);
    }
}
