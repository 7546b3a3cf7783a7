/*
 * Continuation that lets UserConfigRepository.refresh resume. It records the resume value and
 * flags label, then calls owner.refresh again with itself as the final argument.
 */
package app.userconfig4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserConfigContinuation extends ContinuationImpl {
    public int label;
    public final UserConfigRepository owner;
    public Object result;

    public UserConfigContinuation(UserConfigRepository userConfigRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells refresh it is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(0, false, null, this);
    }
}
