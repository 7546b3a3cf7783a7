/*
 * Coroutine frame for MigrationCoordinator.migrateLoginData. Resuming keeps the incoming value in
 * result, then calls the static method again with the owner and this frame.
 */
package app.analytics4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public FlushContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MigrationCoordinator.migrateLoginData(this.owner, this);
    }
}
