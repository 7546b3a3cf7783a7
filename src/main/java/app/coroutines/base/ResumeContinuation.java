/*
 * A Continuation with an empty context whose resumeWith stores the outcome in result and drops the
 * delegate, so the outcome can be read back afterwards.
 */
package app.coroutines.base;

import coroutines.ArrayElement;
import kotlin.coroutines.Continuation;
import coroutines.EmptyCoroutineContext;

import lambdas.ScopeFunction;

public final class ResumeContinuation implements Continuation {
    public ScopeFunction scope;
    public Continuation delegate;
    public Object result;

    @Override
    public final ArrayElement getContext() {
        return EmptyCoroutineContext.instance;
    }

    @Override
    public final void resumeWith(Object obj) {
        delegate = null;
        result = obj;
    }
}
