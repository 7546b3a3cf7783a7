/*
 * Two-argument suspend lambda that inspects each Result passed to it. For a Failure it hands the
 * exception to the owning FlowUseCase's logException; any other Result is ignored. invoke builds a
 * fresh instance through create, so each call has its own value field, and runs it straight away.
 */
package app.core.usecase;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.result.Failure;

import app.result.Result;

import kotlin.jvm.functions.Function2;

public final class ExceptionLoggingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FlowUseCase owner;

    public ExceptionLoggingAction(FlowUseCase flowUseCase, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = flowUseCase;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ExceptionLoggingAction exceptionLoggingAction = new ExceptionLoggingAction(this.owner, continuation);
        exceptionLoggingAction.value = obj;
        return exceptionLoggingAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ExceptionLoggingAction) create((Result) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Returns Unit rather than the body's return value; the body never suspends and always
        // returns Unit, so nothing is lost.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows first if the resumption value carries a failure, before the stored Result is
        // examined.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        if (result instanceof Failure) {
            this.owner.logException(((Failure) result).exception);
        }
        return Unit.INSTANCE;
    }
}
