/*
 * A coroutine body that tells the city selection view model to toggle one city, passing that
 * city's id and its current selected flag. The coroutine runtime calls create to bind a fresh copy
 * of the body to a completion continuation, and invoke then runs invokeSuspend in a single step
 * with no suspension point.
 */
package app.locationselection2;

import com.valbeto.features.locationselection.data.CityData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CitySelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and handed on unchanged by create, so every copy of the body
     * toggles the same city.
     */
    public final CityData city;
    public final CitySelectionViewModel viewModel;

    public CitySelectionLambda(CitySelectionViewModel citySelectionViewModel, CityData cityData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = citySelectionViewModel;
        this.city = cityData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CitySelectionLambda(this.viewModel, this.city, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CitySelectionLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so toggleSelection runs only when the body starts
        // normally.
        ResultKt.throwOnFailure(result);
        this.viewModel.toggleSelection(this.city.cityId, this.city.isSelected);
        return Unit.INSTANCE;
    }
}
