/*
 * Coroutine frame for the static MigrationCoordinator.migrateUserIdentity, which receives its
 * owner explicitly. Resuming saves the delivered value and calls that method again with the owner
 * and this frame.
 */
package app.analytics4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MigrationCoordinator owner;

    public UserContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MigrationCoordinator.migrateUserIdentity(this.owner, this);
    }
}
