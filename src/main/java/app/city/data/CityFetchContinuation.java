/*
 * Keeps the suspended state of NotificationAnalytics.replaceCities between resumptions: the
 * suggestion DAO, the city list, and the latest result.
 */
package app.city.data;

import app.analytics.NotificationAnalytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CityFetchContinuation extends ContinuationImpl {
    public CitySuggestionDao repo;
    public List cities;
    public Object result;
    public int label;
    public CityFetchContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
         result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters replaceCities with null arguments and this
        // object as its continuation.
        return NotificationAnalytics.replaceCities(null, null,this);
    }
}
