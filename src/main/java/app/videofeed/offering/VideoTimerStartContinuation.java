/*
 * A coroutine body that starts a ten-second countdown on the view model at most once while its
 * requestInFlight flag stays true. The first run flips the flag, cancels any earlier secondary
 * timer, and installs and starts a new one. Later runs find the flag already true and do nothing.
 */
package app.videofeed.offering;

import Ei.z_2;

import android.os.CountDownTimer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideoTimerStartContinuation extends SuspendLambda implements Function2 {
    public final MiraRixViewModel viewModel;

    public VideoTimerStartContinuation(MiraRixViewModel miraRixViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = miraRixViewModel;
    }

    /**
     * Each launch gets a fresh instance bound to the same view model.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new VideoTimerStartContinuation(this.viewModel, completion);
    }

    /**
     * Runs the body at once on the new instance. The body never suspends, so the result is always
     * Unit.
     */
    public final Object invoke(Object coroutineScope, Object continuation) {
        VideoTimerStartContinuation created = (VideoTimerStartContinuation) create((z_2) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MiraRixViewModel miraRixViewModel = this.viewModel;
        // An atomic switch from false to true. Of two runs racing here, only one passes and
        // creates a timer.
        if (miraRixViewModel.getRequestInFlight().compareAndSet(false, true)) {
            CountDownTimer countDownTimer = miraRixViewModel.getSecondaryCountDownTimer();
            if (countDownTimer != null) {
                // The earlier timer is cancelled before it is replaced, so it cannot also finish
                // and fire its own event.
                countDownTimer.cancel();
            }
            // 1000 × 10 gives 10,000 ms. This constructor sets mode 0, so the timer ticks silently
            // each second and on finish posts a true event to the error live data.
            miraRixViewModel.setSecondaryCountDownTimer(new OnboardingCountdownTimer(miraRixViewModel, 1000L * 10));
            miraRixViewModel.getSecondaryCountDownTimer().start();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return unit;
    }
}
