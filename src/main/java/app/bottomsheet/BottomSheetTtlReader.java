/*
 * Runs as a two-argument suspend lambda that reads the app-open bottom sheet last refresh time
 * from the local store's account preferences and returns it boxed as a Long. It never suspends, so
 * invoke hands back that value directly.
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

public final class BottomSheetTtlReader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BottomSheetLocalStore owner;

  public BottomSheetTtlReader(BottomSheetLocalStore bottomSheetLocalStore, Continuation continuation) {
    super(2, continuation);
    this.owner = bottomSheetLocalStore;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Returns a fresh lambda bound to the same store, so each run gets its own instance; the first
    // argument is not kept.
    return new BottomSheetTtlReader(this.owner, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    BottomSheetTtlReader bottomSheetTtlReader =
        (BottomSheetTtlReader) create((CoroutineScope) obj,
            (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // Runs the body at once with Unit as the resume value, and the body's Long becomes invoke's
    // result.
    return bottomSheetTtlReader.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if obj carries a failure, so a failed resume never reaches the preference read.
    ResultKt.throwOnFailure(obj);
    UserAccountPrefs userAccountPrefs = owner.appDefaultSharedPreferences;
    // Throws NullPointerException here if the store holds no preferences object, before any read
    // happens.
    userAccountPrefs.getClass();
    // Index 6 must match the delegated property behind lastRefreshTimeForAppOpenBottomSheet; the
    // writer uses the same index.
    // The stored value is boxed as a Long so the lambda can return it as Object.
    return Long.valueOf(userAccountPrefs.getLastRefreshTimeForAppOpenBottomSheet());
  }
}
