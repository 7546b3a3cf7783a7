/*
 * Runs as a coroutine body that parses the captured JSON string into an object with the captured
 * serializer and the mapper's shared Json instance. create copies the captured serializer and
 * string into a fresh instance bound to the new continuation, and invoke builds that instance and
 * runs it at once. The body never suspends, so the parsed value is returned directly.
 */
package app.videofeed2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;

public final class EncodeStringContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KSerializer serializer;
    public final String json;

    public EncodeStringContinuation(KSerializer kSerializer, String str, Continuation continuation) {
        super(2, continuation);
        this.serializer = kSerializer;
        this.json = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EncodeStringContinuation(this.serializer, this.json, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeStringContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure.
        ResultKt.throwOnFailure(obj);
        // A parse error propagates as an exception out of the coroutine.
        return VideoFeedItemMapper.json.decodeFromString((DeserializationStrategy) this.serializer, this.json);
    }
}
