/*
 * Suspend lambda that takes an app Result. Each call creates a fresh instance tied to the same
 * BookmarkStoryUseCase and keeps the Result. It immediately runs a body that passes the Result to
 * BookmarkStoryUseCase.logResult and completes without suspending.
 */
package app.cache;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.Result;

public final class UserEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final BookmarkStoryUseCase this$0;

    public UserEventCoroutine(BookmarkStoryUseCase bookmarkStoryUseCase, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bookmarkStoryUseCase;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UserEventCoroutine coroutine = new UserEventCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not an app.result.Result throws ClassCastException here. Whatever
        // invokeSuspend returns is ignored, and Unit is returned.
        UserEventCoroutine coroutine = (UserEventCoroutine) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before logResult runs.
        ResultKt.throwOnFailure(result);
        BookmarkStoryUseCase.logResult(this.this$0, (Result) this.L$0);
        return Unit.INSTANCE;
    }
}
