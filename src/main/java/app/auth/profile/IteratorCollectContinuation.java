/*
 * Holds the saved state of AuthProfileStore.notifyProfileChanged while it suspends inside an
 * iteration, including the iterator and the current key and value. invokeSuspend stores the resume
 * value, sets the sign bit of label and calls that method again with this frame.
 */
package app.auth.profile;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorCollectContinuation extends ContinuationImpl {
    public final AuthProfileStore owner;
    public Object result;
    public Iterator iterator;
    public int label;
    public String value;
    public String key;

    public IteratorCollectContinuation(AuthProfileStore authProfileStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authProfileStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin's continuation convention, the sign bit in label marks this object as a frame
        // that is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.notifyProfileChanged(null, this);
    }
}
