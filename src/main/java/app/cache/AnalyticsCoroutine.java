/*
 * Suspend lambda that takes an app Result. Each call builds a new instance bound to the same
 * BookmarkStoryUseCase and stores the Result in it. The body then runs at once, passing the Result
 * to BookmarkStoryUseCase.logResult, and finishes without suspending.
 */
package app.cache;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.Result;

public final class AnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final BookmarkStoryUseCase this$0;

    public AnalyticsCoroutine(BookmarkStoryUseCase bookmarkStoryUseCase, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bookmarkStoryUseCase;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AnalyticsCoroutine coroutine = new AnalyticsCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast to app.result.Result makes a value of any other type fail with
        // ClassCastException before anything is logged. The body's own return value is discarded.
        AnalyticsCoroutine coroutine = (AnalyticsCoroutine) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so logResult is skipped then.
        ResultKt.throwOnFailure(result);
        BookmarkStoryUseCase.logResult(this.this$0, (Result) this.L$0);
        return Unit.INSTANCE;
    }
}
