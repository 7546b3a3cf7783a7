/*
 * Holds the suspended state of DatabaseListWriter.replaceItems between steps: the list in
 * progress, a step number, the writer and the last resumed result.
 */
package app.cache.db;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertContinuation extends ContinuationImpl {
    public List items;

    public int label;
    public DatabaseListWriter dao;
    public Object result;
    public final DatabaseListWriter owner;

    public InsertContinuation(DatabaseListWriter feedbackDao, Continuation completion) {
        super(completion);
        this.owner = feedbackDao;
    }

    @Override 
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit while keeping the step number in the lower bits, then re-enters
        // replaceItems with this object.
        this.label |= Integer.MIN_VALUE;
        return DatabaseListWriter.replaceItems(this.owner, null, this);
    }
}
