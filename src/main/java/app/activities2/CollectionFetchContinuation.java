/*
 * Holds the suspended state of SuspendingRemoteCall.saveEntities; a resume records the result,
 * sets the sign bit of label and re-enters saveEntities with this object so it can carry on.
 */
package app.activities2;

import java.util.Collection;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import imagestory.SuspendingRemoteCall;

public final class CollectionFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingRemoteCall remoteCall;
    /**
     * These three fields are not assigned in this class; the code that resumes through it owns
     * their values.
     */
    public Collection collection;
    public Collection destination;
    public Iterator iterator;

    public CollectionFetchContinuation(SuspendingRemoteCall suspendingRemoteCall, ContinuationImpl continuation) {
        super(continuation);
        this.remoteCall = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteCall.saveEntities(null, this);
    }
}
