/*
 * Coroutine frame for MigrationCoordinator.trackFirstLaunchDate. config and userId are fields that
 * can carry those values across a suspension, because invokeSuspend re-enters the method with a
 * null first argument.
 */
package app.analytics4;

import app.tracking.TrackingOptions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdentifyContinuation extends ContinuationImpl {
    public TrackingOptions config;
    public Object result;
    public String userId;
    public int label;
    public final MigrationCoordinator owner;

    public IdentifyContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackFirstLaunchDate(null, this);
    }
}
