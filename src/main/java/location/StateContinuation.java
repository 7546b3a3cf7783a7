/*
 * Resumes LocationProvider.requestLocation: it keeps the resumed result, marks label, and calls
 * requestLocation again with itself.
 */
package location;

import coroutines.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final LocationProvider this$0;

    public StateContinuation(LocationProvider locationProvider, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = locationProvider;
    }

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as resumed while its lower bits keep their value for
        // requestLocation to read.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestLocation(this);
    }
}
