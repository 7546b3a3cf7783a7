/*
 * Runs as a suspend lambda that starts a LocalDataCollectorCoroutine in the ImageStoryViewModel's
 * viewModelScope, handing it the stored duration. The body neither suspends nor waits for that
 * job. It returns Unit once the launch call returns, and the launched work lives within the view
 * model's scope.
 */
package app.imagestory;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import results.ResultUtils;

public final class ViewModelLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageStoryViewModel viewModel;
    /**
     * Passed unchanged to LocalDataCollectorCoroutine; create copies it, so every new instance
     * carries the same value.
     */
    public final long duration;

    public ViewModelLaunchCoroutine(ImageStoryViewModel imageStoryViewModel, long duration, Continuation continuation) {
        super(2, continuation);
        this.viewModel = imageStoryViewModel;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ViewModelLaunchCoroutine(this.viewModel, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelLaunchCoroutine coroutine = (ViewModelLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        ImageStoryViewModel viewModel = this.viewModel;
        // viewModelScope is cancelled when the view model is cleared, which also ends the
        // collector launched in it.
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineLauncher.launch(3, scope, null, new LocalDataCollectorCoroutine(viewModel, duration, null));
        return Unit.INSTANCE;
    }

}
