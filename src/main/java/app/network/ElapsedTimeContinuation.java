/*
 * Suspend lambda that reads the session count from the owning repository's preferences and returns
 * it boxed as a Long, without suspending.
 */
package app.network;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ElapsedTimeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  public final OnboardingRepository owner;

  public ElapsedTimeContinuation(OnboardingRepository onboardingRepository, Continuation continuation) {
    super(2, continuation);
    this.owner = onboardingRepository;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new ElapsedTimeContinuation(this.owner, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Each call builds a fresh copy bound to the same owner and the given continuation, then runs
    // its body with Unit; the scope argument is not used.
    return ((ElapsedTimeContinuation)
            create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed value holds a failure, before any preference is read.
    ResultKt.throwOnFailure(obj);
    return new Long(
        this.owner.preferences.get().getSessionCount());
  }
}
