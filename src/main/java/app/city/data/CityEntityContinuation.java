/*
 * Holds the suspended state of CityDataHelper.insertCity: the DAO, the entity, the latest result,
 * and the label used to pick the call up again.
 */
package app.city.data;

import app.storage.CityDataHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CityEntityContinuation extends ContinuationImpl {
    public CityDataDao dao;
    public Object entity;
    public Object result;
    public int label;
    public CityEntityContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // The other arguments are null, so the resumed call has only this object's fields to work
        // from.
        return CityDataHelper.insertCity(null, null,this);
    }
}
