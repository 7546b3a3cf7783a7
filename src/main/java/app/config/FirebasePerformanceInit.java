package app.config;

import android.util.Log;

import app.core.usecase.SuspendUseCase;
import kotlin.coroutines.Continuation;
import app.dispatchers.CoroutineDispatcher;
import app.features2.FeatureResolver;
import kotlin.Unit;
import app.log.Logger;
import app.log.LoggerHolder;
import app.perf.FirebasePerformance;
import app.perf.config.ConfigManagerHolder;
import app.perf.config.PerfSettings;
import app.perf.logging.PerfLogger;
import app.remoteconfig.AppConfigKey;

import tasks.util.ComponentRegistry;

public final class FirebasePerformanceInit extends SuspendUseCase {
    public final Object execute(Object obj, Continuation continuation) {
        Boolean remoteValue = (Boolean) FeatureResolver.resolve(AppConfigKey.isFirebasePerformanceEnabled);
        // Unboxing throws NullPointerException if the resolver returns null for this key.
        boolean booleanValue = remoteValue;
        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.handlers.length > 0) {
            logger.log(2, null, "isFirebasePerformanceEnabled, default : " + Boolean.FALSE + " , remote : " + booleanValue);
        }
        FirebasePerformance performance = (FirebasePerformance) ComponentRegistry.getInstance().get(FirebasePerformance.class);
        synchronized (performance) {
            try {
                // Repeats the registry lookup under the lock; if it throws IllegalStateException
                // the settings are left untouched and Unit is returned.
                ComponentRegistry.getInstance();
            } catch (IllegalStateException e) {
                // nothing is changed while the registry is not initialized
                return Unit.INSTANCE;
            }
            // A permanent disable wins over the remote flag: nothing is written and only an info
            // line is logged.
            if (performance.settings.isPermanentlyDisabled()) {
                PerfLogger perfLogger = FirebasePerformance.logger;
                if (perfLogger.enabled) {
                    Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                }
            } else {
                PerfSettings settings = performance.settings;
                if (!settings.isPermanentlyDisabled()) {
                    ConfigManagerHolder.getInstance();
                    // The remote value is persisted so later reads of isEnabled match; only an
                    // explicit TRUE stores true.
                    settings.cache.setValue("isEnabled", Boolean.TRUE.equals(remoteValue));
                }
                // The in-memory flag is set after the cache write, both inside the lock, so
                // readers synchronizing on the instance see them consistent.
                performance.collectionEnabled = remoteValue;
                if (Boolean.TRUE.equals(remoteValue)) {
                    PerfLogger perfLogger = FirebasePerformance.logger;
                    if (perfLogger.enabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                    }
                } else if (Boolean.FALSE.equals(performance.collectionEnabled)) {
                    PerfLogger perfLogger = FirebasePerformance.logger;
                    if (perfLogger.enabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public FirebasePerformanceInit(CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
    }
}
