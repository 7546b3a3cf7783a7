/*
 * Suspend lambda run with a CoroutineScope argument. It captures an interval, a
 * BookmarkDebounceParams and the BookmarkDebounceUseCase. Each run starts a child coroutine in
 * that scope that runs InitiateBookmarkJobContinuation with the same three values. It returns the
 * launched Job rather than waiting for it to finish.
 */
package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final long $interval;
    public final BookmarkDebounceParams $params;
    public final BookmarkDebounceUseCase this$0;

    public PrefetchCoroutine(long interval, BookmarkDebounceParams bookmarkDebounceParams, BookmarkDebounceUseCase bookmarkDebounceUseCase, Continuation continuation) {
        super(2, continuation);
        this.$interval = interval;
        this.$params = bookmarkDebounceParams;
        this.this$0 = bookmarkDebounceUseCase;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies all three captured values into the new instance, so the launched job sees the
        // same interval and params. The scope goes into L$0.
        PrefetchCoroutine coroutine = new PrefetchCoroutine(this.$interval, this.$params, this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrefetchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // EmptyCoroutineContext adds nothing, so the child runs in the scope's own context, and
        // DEFAULT start schedules it immediately. The Job returned here becomes invoke's result.
        return kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.L$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitiateBookmarkJobContinuation(this.$interval, this.$params, this.this$0, null));
    }
}
