/*
 * Holds the state of one suspended MigrationCoordinator.runMigration call. When resumed, it stores
 * the delivered value and calls the static runMigration again with the owner and itself, so the
 * coroutine continues where it stopped.
 */
package app.analytics4;

import app.tracking.TrackingOptions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public TrackingOptions config;
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public ConfigContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of this frame, not a fresh start; the lower
        // bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return MigrationCoordinator.runMigration(this.owner, this);
    }
}
