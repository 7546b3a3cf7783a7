/*
 * Holds the suspended state of AppUtils.insertRajyaDataList: the DAO, an Iterator instead of a
 * list, the latest result, and the resume label.
 */
package app.city.data;

import app.support.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class RajyaIteratorContinuation extends ContinuationImpl {
    public RajyaDataDao dao;
    public Iterator iterator;
    public Object result;
    public int label;
    public RajyaIteratorContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters insertRajyaDataList with null arguments and
        // this object as its continuation.
        return AppUtils.insertRajyaDataList(null, null,this);
    }
}
