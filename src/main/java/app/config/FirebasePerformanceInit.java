/*
 * Reads the remote Firebase Performance flag and applies it. execute resolves the flag, logs the
 * default and remote values, hands the flag to Firebase Performance and returns Unit without
 * suspending; the dispatcher is only passed on to the base class.
 */
package app.config;

import app.core.usecase.SuspendUseCase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import app.features2.FeatureResolver;
import kotlin.Unit;
import logging.Logger;
import logging.LoggerHolder;
import com.google.firebase.perf.FirebasePerformance;
import app.remoteconfig.AppConfigKey;

public final class FirebasePerformanceInit extends SuspendUseCase<Unit, Unit> {
    public final Object execute(Unit obj, Continuation<? super Unit> continuation) {
        Boolean remoteValue = (Boolean) FeatureResolver.resolve(AppConfigKey.isFirebasePerformanceEnabled);
        // Unboxing throws NullPointerException if the resolver yields null, and that happens
        // before anything is logged or applied.
        boolean booleanValue = remoteValue;
        Logger logger = LoggerHolder.logger;
        // The message is built only when a handler is registered, and the default it shows is
        // always false.
        if (LoggerHolder.handlers.length > 0) {
            logger.log(2, null, "isFirebasePerformanceEnabled, default : " + Boolean.FALSE + " , remote : " + booleanValue);
        }
        // Firebase Performance's own switch: it stores the remote flag and turns collection on or off.
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(remoteValue);
        return Unit.INSTANCE;
    }

    public FirebasePerformanceInit(CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
    }
}
