/*
 * Coroutine continuation for UserConfigNetworkResource.saveConfigLists, carrying a
 * UserConfigResponseDTO next to result and label between suspensions.
 */
package app.userconfig;

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConfigContinuation extends ContinuationImpl {
    public UserConfigResponseDTO response;

    public Object result;

    public int label;

    public final UserConfigNetworkResource resource;

    public LoadConfigContinuation(UserConfigNetworkResource resource, ContinuationImpl completion) {
        super(completion);
        this.resource = resource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling saveConfigLists again with null as the first argument and this object
        // as the continuation.
        return this.resource.saveConfigLists(null, this);
    }
}
