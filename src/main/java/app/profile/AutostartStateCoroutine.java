/*
 * Coroutine body that posts a new NotificationAutostartState to the view model's
 * mutableLogoutState and finishes in a single step without suspending.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutostartStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileViewModel viewModel;

    public AutostartStateCoroutine(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutostartStateCoroutine(this.viewModel, continuation);
    }

    /**
     * Builds a fresh copy bound to the same view model, runs it at once, and returns Unit whatever
     * invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutostartStateCoroutine autostartStateCoroutine = (AutostartStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        autostartStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * throwOnFailure rethrows when the incoming result carries an exception, so nothing is posted
     * in that case. postValue lets this run off the main thread.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.viewModel.mutableLogoutState.postValue(new NotificationAutostartState());
        return Unit.INSTANCE;
    }
}
