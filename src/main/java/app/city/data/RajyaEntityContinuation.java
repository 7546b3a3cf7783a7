/*
 * Holds the suspended state of AppUtils.saveRajyaData between resumptions: the DAO, the entity,
 * the latest result, and the resume label.
 */
package app.city.data;

import app.support.AppUtils;

import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RajyaEntityContinuation extends ContinuationImpl {
    public RajyaDataDao dao;
    public RajyaDataEntity entity;
    public Object result;
    public int label;
    public RajyaEntityContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters saveRajyaData with null arguments and this
        // object as its continuation.
        return AppUtils.saveRajyaData(null, null,this);
    }
}
