/*
 * Coroutine frame for MigrationCoordinator.trackLoginStatus. config, email and user are fields
 * that can carry those values across a suspension, and invokeSuspend re-enters the method with
 * null as its first argument.
 */
package app.analytics4;

import app.tracking.TrackingOptions;

import com.valbeto.libraries.core.login.User;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserProfileContinuation extends ContinuationImpl {
    public TrackingOptions config;
    public String email;
    public Object result;
    public int label;
    public final MigrationCoordinator owner;
    public User user;

    public UserProfileContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackLoginStatus(null, this);
    }
}
