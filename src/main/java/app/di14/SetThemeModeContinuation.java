/*
 * Continuation that carries SetThemeModeUseCase.setThemeMode across suspension: it keeps the
 * resumed result and a state word, and on resume calls back into setThemeMode with itself.
 */
package app.di14;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetThemeModeContinuation extends ContinuationImpl {
    public Object result;
    public final SetThemeModeUseCase useCase;
    public int suspendState;

    public SetThemeModeContinuation(SetThemeModeUseCase setThemeModeUseCase, Continuation continuation) {
        super(continuation);
        this.useCase = setThemeModeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so setThemeMode can tell it
        // apart from a fresh call.
        this.suspendState |= Integer.MIN_VALUE;
        return this.useCase.setThemeMode(0, this);
    }
}
