package app.core.usecase;

import Ci.ResultKt;

import fi.Unit;

import coroutines.CoroutineSingletons;

import li.SuspendLambda;

import result.Failure;

import result.Result;

import ti.Function2;

/**
 * Flow action that reports each Failure result to the owner's exception logger and lets successes
 * pass untouched.
 */
public final class ExceptionLoggingAction extends SuspendLambda implements Function2 {
    public Object value;
    public final FlowUseCase owner;

    public ExceptionLoggingAction(FlowUseCase flowUseCase, ji.Continuation continuation) {
        super(2, continuation);
        this.owner = flowUseCase;
    }

    @Override
    public final ji.Continuation create(Object obj, ji.Continuation continuation) {
        ExceptionLoggingAction exceptionLoggingAction = new ExceptionLoggingAction(this.owner, continuation);
        // The result being collected is stored here so invokeSuspend can read it after create.
        exceptionLoggingAction.value = obj;
        return exceptionLoggingAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ExceptionLoggingAction) create((Result) obj, (ji.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with an exception, before the result is inspected.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        if (result instanceof Failure) {
            FlowUseCase._access$logException(this.owner, ((Failure) result).exception);
        }
        return Unit.INSTANCE;
    }
}
