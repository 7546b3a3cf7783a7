/*
 * A coroutine body that wraps the captured search query in an Event and sets it on the view
 * model's search event live data. create binds a fresh copy to a completion continuation, and
 * invoke runs that copy's invokeSuspend straight away; there is no suspension point.
 */
package app.locationselection2;

import app.base.Event;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on unchanged by create, so each copy of the body publishes the same query.
     */
    public final String query;
    public final CitySelectionViewModel viewModel;

    public SearchQueryLambda(CitySelectionViewModel citySelectionViewModel, String query, Continuation continuation) {
        super(2, continuation);
        this.viewModel = citySelectionViewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchQueryLambda(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchQueryLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure it is rethrown here, and no event is set.
        ResultKt.throwOnFailure(result);
        this.viewModel.searchEventLiveData.setValue(new Event(this.query));
        return Unit.INSTANCE;
    }
}
