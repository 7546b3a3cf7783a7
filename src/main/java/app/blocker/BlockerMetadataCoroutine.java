/*
 * Decodes a JSON string into a BlockerScreenMetaData using the view model's Json instance, then
 * posts the result to the view model's mutable state. BlockerLaunchCoroutine launches it on the IO
 * dispatcher, and the JSON text travels in the screenId field.
 */
package app.blocker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import results.ResultUtils;
import kotlinx.serialization.DeserializationStrategy;

import com.valbeto.libraries.core.userConfig.data.BlockerScreenMetaData;

public final class BlockerMetadataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlockerScreenViewModel viewModel;
    /**
     * Holds the raw JSON text to decode, not an identifier, as BlockerLaunchCoroutine passes the
     * remote config string here.
     */
    public final String screenId;

    public BlockerMetadataCoroutine(BlockerScreenViewModel blockerScreenViewModel, String screenId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = blockerScreenViewModel;
        this.screenId = screenId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BlockerMetadataCoroutine(this.viewModel, this.screenId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation, runs its body once, and returns
        // Unit whatever the body returned.
        BlockerMetadataCoroutine coroutine = (BlockerMetadataCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // A decode failure is caught here, and no value is posted.
        BlockerScreenMetaData blockerScreenMetaData;
        try {
            blockerScreenMetaData = (BlockerScreenMetaData) this.viewModel.getJson().decodeFromString((DeserializationStrategy) BlockerScreenMetaData.Companion.serializer(), this.screenId);
        } catch (IllegalArgumentException e) {
            return Unit.INSTANCE;
        }
        // postValue is used because this body runs off the main thread, on the IO dispatcher.
        this.viewModel.getMutableState().postValue(blockerScreenMetaData);
        return Unit.INSTANCE;
    }
}
