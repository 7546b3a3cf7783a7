/*
 * Stores the suspended state of CityDataHelper.updateCitySelection: the DAO, the entity, the
 * selected flag, the latest result, and the resume label.
 */
package app.city.data;

import app.storage.CityDataHelper;

import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CitySelectContinuation extends ContinuationImpl {
    public CityDataDao dao;
    public CityDataEntity entity;
    public boolean selected;
    public Object result;
    public int label;
    public CitySelectContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters with a null DAO, a null entity and a false flag, passing this object as the
        // continuation so that its fields travel with the call.
        return CityDataHelper.updateCitySelection(null, null,false,this);
    }
}
