/*
 * Decodes a string with a given KSerializer inside a coroutine, using the shared
 * VideoFeedMapper.jsonFormat. create builds a fresh copy bound to a new continuation, and invoke
 * calls create and runs that copy with Unit. invokeSuspend decodes in one step without suspending,
 * so the decoded object is returned directly.
 */
package app.videofeed;

import result.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;

import internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DecodeCacheEntry extends SuspendLambda implements Function2
{
    public final KSerializer serializer;
    public final String key;

    public DecodeCacheEntry(KSerializer serializer, String key, Continuation continuation)
    {
        super(2, continuation);
        this.serializer = serializer;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new DecodeCacheEntry(serializer, key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((DecodeCacheEntry) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any decoding.
        ResultKt.throwOnFailure(obj);
        // The key field is the JSON text itself. A string the serializer cannot parse makes
        // decodeFromString throw out of this coroutine.
        return VideoFeedMapper.jsonFormat.decodeFromString(serializer, key);
    }
}
