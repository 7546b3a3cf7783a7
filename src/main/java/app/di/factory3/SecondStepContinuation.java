/*
 * Keeps the step number and the last resumed result for AndroidIdUseCase.execute while it is
 * suspended.
 */
package app.di.factory3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AndroidIdUseCase owner;

    public SecondStepContinuation(AndroidIdUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the resumption by setting the sign bit, then calls execute again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
