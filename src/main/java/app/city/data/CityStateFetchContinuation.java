/*
 * Keeps the suspended state of FeedbackTypeConverter.fetchCityStates between resumptions: the
 * order DAO, the list, and the latest result.
 */
package app.city.data;

import app.feedback.FeedbackTypeConverter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CityStateFetchContinuation extends ContinuationImpl {
    public RajyaCityOrderDao dao;
    public List cities;
    public Object result;
    public int label;
    public CityStateFetchContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters fetchCityStates with null arguments and this
        // object as its continuation.
        return FeedbackTypeConverter.fetchCityStates(null, null,this);
    }
}
