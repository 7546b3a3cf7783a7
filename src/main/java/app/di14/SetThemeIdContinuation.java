/*
 * Continuation that carries SetThemeIdUseCase.setThemeId across suspension: it keeps the resumed
 * result and a state word, and on resume calls back into setThemeId with itself.
 */
package app.di14;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetThemeIdContinuation extends ContinuationImpl {
    public Object result;
    public final SetThemeIdUseCase useCase;
    public int suspendState;

    public SetThemeIdContinuation(SetThemeIdUseCase setThemeIdUseCase, Continuation continuation) {
        super(continuation);
        this.useCase = setThemeIdUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so setThemeId can tell it
        // apart from a fresh call.
        this.suspendState |= Integer.MIN_VALUE;
        return this.useCase.setThemeId(0, this);
    }
}
