/*
 * Continuation that lets the static UserConfigRepository.refreshInternal resume. It keeps the
 * owning repository, the resume value, a label and a q_2 field, and it re-enters refreshInternal
 * with itself.
 */
package app.userconfig4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ti.q_2;

public final class UserConfigFlowContinuation extends ContinuationImpl {
    public int label;
    public final UserConfigRepository owner;
    public Object result;
    public q_2 state;

    public UserConfigFlowContinuation(UserConfigRepository userConfigRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owner is passed explicitly because refreshInternal is static. The label sign bit set
        // above marks this call as a resumption.
        return UserConfigRepository.refreshInternal(this.owner, 0, false, null, this);
    }
}
