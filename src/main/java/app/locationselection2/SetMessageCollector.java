/*
 * Coroutine body that wraps its stored message in a new Event and sets it on the owner's
 * mutableValidCity. invoke builds a fresh instance with the same owner and message, then runs it
 * once.
 */
package app.locationselection2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.base.Event;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;

public final class SetMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSelectionViewModel owner;
    /**
     * Fixed at construction and copied into every instance made by create, so each run publishes
     * the same text.
     */
    public final String message;

    public SetMessageCollector(LocationSelectionViewModel owner, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetMessageCollector(this.owner, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetMessageCollector lambda = (SetMessageCollector) this.create(((CoroutineScope) obj), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // A fresh Event is created per run, so running twice with the same message still sets two
        // distinct Event objects.
        this.owner.mutableValidCity.setValue(new Event(this.message));
        return Unit.INSTANCE;
    }
}
