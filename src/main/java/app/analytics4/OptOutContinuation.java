/*
 * Coroutine frame for MigrationCoordinator.migrateFirstLaunch. The enabled field can carry the
 * boolean across a suspension, since the resuming call passes false instead of the original
 * argument.
 */
package app.analytics4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OptOutContinuation extends ContinuationImpl {
    public boolean enabled;
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public OptOutContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.migrateFirstLaunch(false, this);
    }
}
