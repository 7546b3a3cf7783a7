/*
 * Coroutine body that signals a reset by setting the owner's mutableSelectionEvent to a new Event
 * carrying Unit. invoke builds a fresh instance and runs it once.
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

public final class ResetStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSelectionViewModel owner;

    public ResetStateCollector(LocationSelectionViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj, the coroutine scope, is not used. Only the owner is carried over.
        return new ResetStateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetStateCollector lambda = (ResetStateCollector) this.create(((CoroutineScope) obj), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // A new Event is built on every run, so two runs never share an Event instance even though
        // each carries the same Unit payload.
        this.owner.mutableSelectionEvent.setValue(new Event(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
