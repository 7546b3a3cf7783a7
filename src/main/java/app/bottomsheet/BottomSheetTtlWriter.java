/*
 * Writes a given ttl value into the app-open bottom sheet last refresh time preference of the
 * local store, as a two-argument suspend lambda. The body never suspends, and invoke returns Unit
 * whatever the body yields.
 */
package app.bottomsheet;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

import app.prefs.listeners.UserAccountPrefs;

public final class BottomSheetTtlWriter extends SuspendLambda implements Function2 {
  public final long ttl;

  public final BottomSheetLocalStore owner;

  public BottomSheetTtlWriter(BottomSheetLocalStore bottomSheetLocalStore, long j, Continuation continuation) {
    super(2, continuation);
    this.owner = bottomSheetLocalStore;
    this.ttl = j;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Copies ttl into the new instance so that a recreated lambda writes the same value.
    return new BottomSheetTtlWriter(this.owner, this.ttl, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    BottomSheetTtlWriter bottomSheetTtlWriter =
        (BottomSheetTtlWriter) create((CoroutineScope) obj,
            (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    bottomSheetTtlWriter.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resume result before any write, so the preference is left unchanged on
    // failure.
    ResultKt.throwOnFailure(obj);
    UserAccountPrefs userAccountPrefs = owner.appDefaultSharedPreferences;
    userAccountPrefs.getClass();
    // The delegate's setValue receives the owning prefs object and this property entry; index 6 of
    // delegatedProperties is the entry passed for this preference.
    KProperty property = UserAccountPrefs.delegatedProperties[6];
    // Boxes the primitive ttl into a Long for the delegate call.
    Long l = ttl;
    userAccountPrefs.lastRefreshTimeForAppOpenBottomSheet.setValue(userAccountPrefs, property, l);
    return Unit.INSTANCE;
  }
}
