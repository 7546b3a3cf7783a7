/*
 * Runs as a Kotlin suspend lambda. It reads the blocker screen metadata JSON from remote config
 * and hands it to a BlockerMetadataCoroutine launched in a scope built on the IO dispatcher. The
 * body never suspends: it starts that job and returns Unit at once, so decoding and posting happen
 * later on the IO side.
 */
package app.blocker;

import app.config.keys.RemoteConfigKeys;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.features2.FeatureResolver;
import coroutines.CoroutineDispatchers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import results.ResultUtils;

public final class BlockerLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BlockerScreenViewModel viewModel;

    public BlockerLaunchCoroutine(BlockerScreenViewModel blockerScreenViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = blockerScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no config read or launch
        // happens after an error.
        ResultUtils.throwOnFailure(result);
        String metaDataJson = (String) FeatureResolver.INSTANCE.resolve(RemoteConfigKeys.blockerScreenMetaData);
        BlockerScreenViewModel viewModel = this.viewModel;
        // The job is launched in a scope created here rather than in the caller's scope, and it is
        // not awaited before this body returns.
        CoroutineLauncher.launch(3, CoroutineLauncher.createScope(CoroutineDispatchers.ioDispatcher), null, new BlockerMetadataCoroutine(viewModel, metaDataJson, null));
        return Unit.INSTANCE;
    }


    /**
     * Each new instance keeps the same view model, so every run of the lambda targets one
     * BlockerScreenViewModel.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BlockerLaunchCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuationObj) {
        return ((BlockerLaunchCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }
}
