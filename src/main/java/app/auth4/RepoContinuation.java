/*
 * Holds the suspended state of an AuthTokenProvider.fetchAuthToken call so that it can resume. The
 * label field tracks the step, result keeps the resumed value, and savedValue carries one more
 * value.
 */
package app.auth4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuation extends ContinuationImpl {
    public int label;
    public final AuthTokenProvider provider;
    public Object result;
    public Object savedValue;

    public RepoContinuation(AuthTokenProvider authTokenProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = authTokenProvider;
    }

    // Stores the result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resumption, while the lower bits keep the step
        // number.
        this.label |= Integer.MIN_VALUE;
        // Null is passed because the call continues from the state kept in this object.
        return this.provider.fetchAuthToken(null, this);
    }
}
