/*
 * Suspend lambda that adds one to the session count stored in the owning repository's preferences
 * and completes with Unit, without suspending.
 */
package app.network;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UpdateCounterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  public final OnboardingRepository owner;

  public UpdateCounterContinuation(
      OnboardingRepository onboardingRepository, Continuation continuation) {
    super(2, continuation);
    this.owner = onboardingRepository;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new UpdateCounterContinuation(this.owner, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    UpdateCounterContinuation updateCounterContinuation =
        (UpdateCounterContinuation) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    updateCounterContinuation.invokeSuspend(unit);
    // Returns Unit whatever invokeSuspend returned, so callers see only the side effect on the
    // stored count.
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    OnboardingRepository onboardingRepository = this.owner;
    OnboardingPreferences onboardingPreferences =
        onboardingRepository.preferences.get();
    OnboardingPreferences onboardingPreferences2 =
        onboardingRepository.preferences.get();
    // Read-modify-write through the second fetched preferences object: a stored count of 4 becomes
    // 5.
    onboardingPreferences2.setSessionCount(onboardingPreferences2.getSessionCount() + 1L);
    long updatedCount = onboardingPreferences2.getSessionCount();
    // Writes the re-read value through the first fetched object as well; when both get() calls
    // return one object this stores 5 again and changes nothing.
    onboardingPreferences.setSessionCount(updatedCount);
    return Unit.INSTANCE;
  }
}
