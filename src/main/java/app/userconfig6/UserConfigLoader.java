/*
 * Suspend lambda that encodes the cached user config as a JSON string with the data source's Json
 * instance, or returns an empty string when nothing is cached. It reads the static
 * UserConfigRepository.cachedConfig rather than state on the repository instance. The body never
 * suspends, so invoke returns the string directly.
 */
package app.userconfig6;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.SerializationStrategy;

import app.userconfig4.UserConfigRepository;

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UserConfigLoader extends SuspendLambda implements Function2 {
    public final WebLocalDataSource repository;

    public UserConfigLoader(WebLocalDataSource webLocalDataSource, Continuation continuation) {
        super(2, continuation);
        this.repository = webLocalDataSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The CoroutineScope argument is dropped; only the data source carries over to the new
        // instance.
        return new UserConfigLoader(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserConfigLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, its exception is rethrown here.
        ResultKt.throwOnFailure(obj);
        WebLocalDataSource web = this.repository;
        ((UserConfigRepository) web.configProvider).getClass();
        UserConfigResponseDTO userConfigResponseDTO = UserConfigRepository.cachedConfig;
        // An empty string, not null, is what a caller gets when no config has been cached yet.
        if (userConfigResponseDTO == null) {
            return "";
        }
        // Uses the generated UserConfigResponseDTO serializer, so the output follows that class's
        // serial form.
        return web.json.encodeToString((SerializationStrategy) UserConfigResponseDTO.Companion.serializer(), userConfigResponseDTO);
    }
}
