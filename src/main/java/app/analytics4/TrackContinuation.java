/*
 * Suspension state for MigrationCoordinator.trackProfileLocations. On resume the incoming value is
 * saved to result and the method is called again with this frame, while config can hold options
 * across the suspension.
 */
package app.analytics4;

import app.tracking.TrackingOptions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackContinuation extends ContinuationImpl {
    public TrackingOptions config;
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public TrackContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackProfileLocations(null, this);
    }
}
