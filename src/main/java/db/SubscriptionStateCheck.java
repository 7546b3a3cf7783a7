/*
 * Coroutine predicate telling whether a value is a Success. create puts the argument into state on
 * a new two-argument instance, and invoke runs it at once. invokeSuspend rethrows a failed resume
 * value, then returns true only for a Success instance, so null or any other type gives false.
 * state is the only data shared between create and invokeSuspend.
 */
package db;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.result.Success;

public final class SubscriptionStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SubscriptionStateCheck subscriptionStateCheck = new SubscriptionStateCheck(2, continuation);
        subscriptionStateCheck.state = obj;
        return (Continuation) subscriptionStateCheck;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((SubscriptionStateCheck) (Object) create(result, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.state instanceof Success;
    }

    public SubscriptionStateCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
