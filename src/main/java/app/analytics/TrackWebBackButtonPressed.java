/*
 * Coroutine body that records one analytics event when the web view's back button is pressed, with
 * a boolean as its first property. The coroutine machinery calls create to copy the captured
 * presenter and flag into a new instance bound to a continuation. invokeSuspend then sends the
 * event through the presenter's analytics context, using that context's own options. The body
 * never suspends, so invoke runs it directly and returns Unit.
 */
package app.analytics;

import results.ResultUtils;
import app.tracking.TrackingOptions;
import kotlinx.coroutines.CoroutineScope;
import Ud.CitySyncContext;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackWebBackButtonPressed extends SuspendLambda implements Function2 {
    public final WebViewModel presenter;
    public final boolean property1;

    public TrackWebBackButtonPressed(WebViewModel presenter, boolean z, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.property1 = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackWebBackButtonPressed(this.presenter, this.property1, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrackWebBackButtonPressed lambda = (TrackWebBackButtonPressed) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any event is sent.
        ResultUtils.throwOnFailure(obj);
        CitySyncContext citySyncContext = this.presenter.analytics;
        // The map holds the fixed name webFragmentBackButtonPressed and the flag, so passing true
        // sends Tech Property 1 = true.
        CitySyncContext.track(citySyncContext, MapsKt.mapOf(new Pair("Tech Event Name", "webFragmentBackButtonPressed"), new Pair("Tech Property 1", this.property1)), (TrackingOptions) citySyncContext.options);
        return Unit.INSTANCE;
    }
}
