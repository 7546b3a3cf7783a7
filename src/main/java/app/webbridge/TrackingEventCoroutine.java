/*
 * Suspend lambda that passes the web bridge view model's current tracking event content to the
 * model's trackingEvent. invoke builds a fresh instance through create and runs its body straight
 * away. The body has no suspension point, so it finishes within that call and returns Unit.
 */
package app.webbridge;

import app.base.Event;
import app.events.TrackingEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackingEventCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseWebBridgeViewModel owner;

    public TrackingEventCoroutine(BaseWebBridgeViewModel baseWebBridgeViewModel,
                              Continuation continuation) {
        super(2, continuation);
        this.owner = baseWebBridgeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance that is bound to the same owner.
        return new TrackingEventCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                               Continuation<? super Unit> continuation) {
        return ((TrackingEventCoroutine) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, its exception is rethrown before any tracking
        // happens.
        ResultKt.throwOnFailure(obj);
        // The value is read only once the LiveData has been set, even if it was set to null.
        if (this.owner.getTrackingDataLiveData().isInitialized()) {
            Event event = (Event) this.owner.getTrackingDataLiveData().getValue();
            // Nothing is tracked when the event or its content is null.
            if ((event != null ? (TrackingEvent) event.content : null) != null) {
                this.owner.trackingEvent((TrackingEvent) event.content);
            }
        }
        return Unit.INSTANCE;
    }
}
