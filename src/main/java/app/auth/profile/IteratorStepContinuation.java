/*
 * Holds the saved state of AuthProfileStore.setActiveProfileId while it suspends between iterator
 * steps, keeping the iterator and the current key. invokeSuspend records the resume value, flags
 * label and calls that method again with this frame.
 */
package app.auth.profile;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorStepContinuation extends ContinuationImpl {
    public final AuthProfileStore owner;
    public Object result;
    public Iterator iterator;
    public int label;
    public String key;

    public IteratorStepContinuation(AuthProfileStore authProfileStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authProfileStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because this frame is passed as the continuation.
        return this.owner.setActiveProfileId(null, this);
    }
}
