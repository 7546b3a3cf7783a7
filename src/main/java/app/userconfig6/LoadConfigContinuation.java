/*
 * Holds the saved state of WebLocalDataSource.getLoginToken across a suspension. invokeSuspend
 * records the resume value, flags label and calls that method again with this frame.
 */
package app.userconfig6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConfigContinuation extends ContinuationImpl {
    public final WebLocalDataSource owner;
    public Object result;
    public int label;

    public LoadConfigContinuation(WebLocalDataSource webLocalDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = webLocalDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks the frame as resumed, following Kotlin's continuation
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLoginToken(this);
    }
}
