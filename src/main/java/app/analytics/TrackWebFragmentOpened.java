/*
 * Coroutine body that records a webFragmentOpened analytics event with three string properties
 * through the presenter's analytics context. create copies the presenter and strings into a new
 * instance bound to a continuation. invoke runs invokeSuspend at once, because the body never
 * suspends. invokeSuspend rethrows a failed resume value before building and sending the event
 * map.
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

public final class TrackWebFragmentOpened extends SuspendLambda implements Function2 {
    public final WebViewModel presenter;
    public final String property1;
    public final String property2;
    public final String property3;

    public TrackWebFragmentOpened(WebViewModel presenter, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.property1 = str;
        this.property2 = str2;
        this.property3 = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackWebFragmentOpened(this.presenter, this.property1, this.property2, this.property3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrackWebFragmentOpened lambda = (TrackWebFragmentOpened) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        WebViewModel webViewModel = this.presenter;
        String str = this.property1;
        // A null first property is sent as the word empty, so that key always carries a string.
        if (str == null) {
            str = "empty";
        }
        CitySyncContext citySyncContext = webViewModel.analytics;
        Pair pair = new Pair("Tech Event Name", "webFragmentOpened");
        Pair pair2 = new Pair("Tech Property 1", str);
        String str2 = this.property2;
        String str3 = this.property3;
        // Properties 2 and 3 go in with no null check. For example, property1 null and property2
        // "a" give Tech Property 1 = empty and Tech Property 2 = a.
        CitySyncContext.track(citySyncContext, MapsKt.mapOf(pair, pair2, new Pair("Tech Property 2", str2), new Pair("Tech Property 3", str3)), (TrackingOptions) citySyncContext.options);
        return Unit.INSTANCE;
    }
}
