/*
 * A two-argument suspend lambda that enqueues the user config update work through WorkManager for
 * the ProfileViewModel's app context. invoke makes a fresh copy bound to the given continuation
 * and runs its body right away. The body never suspends, so the result is always Unit.
 */
package app.profile2;

import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.work.WorkManager;

public final class WorkEnqueueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileViewModel viewModel;

    public WorkEnqueueAction(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    /**
     * Only the view model is copied and the first argument is dropped, so no scope state is
     * carried over.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WorkEnqueueAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or null, and any other type throws
        // ClassCastException.
        WorkEnqueueAction action = (WorkEnqueueAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, because it finishes without suspending.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda is resumed with a failure, the exception is rethrown here before any work
        // is enqueued.
        kotlin.ResultKt.throwOnFailure(obj);
        ProfileViewModel profileViewModel = this.viewModel;
        // The WorkManager instance is looked up from the app context on each run.
        UpdateUserConfigWorker.Companion.enqueue(WorkManager.getInstance(profileViewModel.appContext));
        return Unit.INSTANCE;
    }
}
