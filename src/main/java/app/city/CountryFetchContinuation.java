/*
 * Continuation that lets hasCachedCities resume after a suspension. On resume it saves the
 * incoming value in result and marks label, then calls owner.hasCachedCities again with itself.
 */
package app.city;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountryFetchContinuation extends ContinuationImpl {
    public int label;
    public final CityDataLocalDataSource owner;
    public Object result;

    public CountryFetchContinuation(CityDataLocalDataSource cityDataLocalDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cityDataLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so the suspend function can tell a
        // re-entry from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasCachedCities(this);
    }
}
