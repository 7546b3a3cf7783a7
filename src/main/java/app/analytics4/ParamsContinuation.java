/*
 * Coroutine frame for the static MigrationCoordinator.migrateMixpanelData, which is re-entered
 * with the owner, a null second argument and this frame; eventName, params and value can carry
 * state across suspension.
 */
package app.analytics4;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsContinuation extends ContinuationImpl {
    public String eventName;
    public Object result;
    public Map params;
    public int label;
    public final MigrationCoordinator owner;
    public Object value;

    public ParamsContinuation(MigrationCoordinator migrationCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = migrationCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unlike the sibling frames, the resumed value goes into value and result is left
        // untouched.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return MigrationCoordinator.migrateMixpanelData(this.owner, null, this);
    }
}
