/*
 * A coroutine body that sets the video detail view model's loadingFlag to false. The coroutine
 * runtime calls create to attach a copy of the body to a completion continuation, and invoke runs
 * it at once. Since there is no suspension point, the body finishes within a single invokeSuspend
 * call.
 */
package app.videodetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoLoadingResetLambda extends SuspendLambda implements Function2 {
    /**
     * Passed on by create, so every copy resets the same view model's flag.
     */
    public final VideoDetailViewModel viewModel;

    public VideoLoadingResetLambda(VideoDetailViewModel videoDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = videoDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoLoadingResetLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VideoLoadingResetLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the body is resumed with a failure, the exception is rethrown and the flag keeps its
        // old value.
        ResultKt.throwOnFailure(result);
        this.viewModel.loadingFlag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
