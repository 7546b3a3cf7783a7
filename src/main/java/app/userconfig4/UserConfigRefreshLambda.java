/*
 * Suspend lambda that receives each Result of a user-config refresh. It logs the Result and then
 * stores the unwrapped config in the static UserConfigRepository.cachedConfig. A Loading value
 * leaves the cache untouched. Afterwards it logs whatever the cache holds.
 */
package app.userconfig4;

import kotlin.jvm.internal.Intrinsics;

import app.facebook.FacebookSdkUtils;

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.Loading;
import app.result.Result;

public final class UserConfigRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public UserConfigRefreshLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserConfigRefreshLambda userConfigRefreshLambda = new UserConfigRefreshLambda(2, continuation);
        userConfigRefreshLambda.result = obj;
        return userConfigRefreshLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds the Result to a new instance, and the second argument becomes its completion
        // continuation.
        UserConfigRefreshLambda userConfigRefreshLambda = (UserConfigRefreshLambda) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, so invoke always returns Unit.
        userConfigRefreshLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Result obj2 = (Result) this.result;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // The treeCount check skips building the log string when no Timber tree is planted.
        if (timber.log.Timber.treeCount() > 0) {
            // Priority 2 is android.util.Log.VERBOSE.
            logger.log(2, (Throwable) null, Intrinsics.stringPlus("UpdateUser-ConfigWorker refreshInternal 1 : result ", obj2));
        }
        // Loading is skipped so that an in-progress emission does not overwrite the last config.
        // Any other Result, Failure included, replaces cachedConfig with whatever unwrapOrNull
        // returns for it.
        if (!(obj2 instanceof Loading)) {
            UserConfigRepository.cachedConfig = (UserConfigResponseDTO) FacebookSdkUtils.unwrapOrNull(obj2);
        }
        if (timber.log.Timber.treeCount() > 0) {
            // Logs the cached value even when this Result left it unchanged.
            logger.log(2, (Throwable) null, "UpdateUser-ConfigWorker  refreshInternal 2: " + UserConfigRepository.cachedConfig);
        }
        return Unit.INSTANCE;
    }
}
