/*
 * Coroutine frame for MigrationCoordinator.trackPreferredCategories. invokeSuspend records the
 * resumed value, flags resumption in label's sign bit, and re-enters the method with a null first
 * argument and this frame.
 */
package app.analytics4;

import app.tracking.TrackingOptions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public TrackingOptions config;
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public SendContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackPreferredCategories(null, this);
    }
}
