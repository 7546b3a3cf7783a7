/*
 * Records one analytics event when an in-app prompt is clicked, packaged as a two-argument suspend
 * lambda that captures the view model, two attributes and a CTA label. invoke builds a fresh copy
 * through create for the given completion and runs its body at once; the body never suspends, so
 * the call returns Unit directly.
 */
package app.raldavel;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import app.prompt.PromptTracker;

public final class TrackPromptClick extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BottomSheetViewModel viewModel;
    public final String firstAttribute;
    public final String secondAttribute;
    public final String cta;

    public TrackPromptClick(BottomSheetViewModel bottomSheetViewModel, String firstAttribute, String secondAttribute,
                            String cta, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bottomSheetViewModel;
        this.firstAttribute = firstAttribute;
        this.secondAttribute = secondAttribute;
        this.cta = cta;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored; only the captured values and the new continuation carry
        // over.
        return new TrackPromptClick(this.viewModel, this.firstAttribute, this.secondAttribute, this.cta, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackPromptClick) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(result);
        BottomSheetViewModel bottomSheetViewModel = this.viewModel;
        // MapsKt.plus returns a new map in which the right side wins, so a CTA key already
        // produced by buildProperties is replaced by cta; for example {screen=a, CTA=x} plus
        // CTA=Buy gives {screen=a, CTA=Buy}.
        PromptTracker.track(bottomSheetViewModel.getBottomSheetTelemetry(), "In-App Prompt Clicked", MapsKt.plus(bottomSheetViewModel.getBottomSheetTelemetry().buildProperties(this.firstAttribute, this.secondAttribute), MapsKt.mapOf(new Pair("CTA", this.cta))));
        return Unit.INSTANCE;
    }
}
