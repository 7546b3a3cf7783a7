/*
 * Coroutine continuation for UserConfigNetworkResource.fetchFromNetwork; on resume it stores the
 * result, flags label and calls fetchFromNetwork again with itself.
 */
package app.userconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFromNetworkContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final UserConfigNetworkResource resource;

    public FetchFromNetworkContinuation(UserConfigNetworkResource resource, ContinuationImpl completion) {
        super(completion);
        this.resource = resource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, e.g. label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.resource.fetchFromNetwork(this);
    }
}
