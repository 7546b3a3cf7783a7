/*
 * Records one analytics event when an in-app prompt is dismissed, as a two-argument suspend lambda
 * capturing the view model and two attributes. invoke makes a fresh copy via create for the given
 * completion and runs it immediately; nothing in the body suspends, so Unit comes back on the
 * first call.
 */
package app.raldavel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import app.prompt.PromptTracker;

public final class TrackPromptDismiss extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BottomSheetViewModel viewModel;
    public final String firstAttribute;
    public final String secondAttribute;

    public TrackPromptDismiss(BottomSheetViewModel bottomSheetViewModel, String firstAttribute, String secondAttribute,
                              Continuation continuation) {
        super(2, continuation);
        this.viewModel = bottomSheetViewModel;
        this.firstAttribute = firstAttribute;
        this.secondAttribute = secondAttribute;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped; the copy carries only the captured fields and the new
        // continuation.
        return new TrackPromptDismiss(this.viewModel, this.firstAttribute, this.secondAttribute, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackPromptDismiss) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(result);
        // Unlike the click event, no CTA entry is added: the properties are exactly what
        // buildProperties returns for the two attributes.
        PromptTracker.track(this.viewModel.getBottomSheetTelemetry(), "In-App Prompt Dismissed", this.viewModel.getBottomSheetTelemetry().buildProperties(this.firstAttribute, this.secondAttribute));
        return Unit.INSTANCE;
    }
}
