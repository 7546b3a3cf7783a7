/*
 * Keeps the suspended state of CityDataHelper.replaceCities between resumptions: the DAO, the city
 * list, and the latest result.
 */
package app.city.data;

import app.storage.CityDataHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CityListContinuation extends ContinuationImpl {
    public CityDataDao dao;
    public List cities;
    public Object result;
    public int label;
    public CityListContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters replaceCities with null arguments and this
        // object as its continuation.
        return CityDataHelper.replaceCities(null, null,this);
    }
}
