/*
 * Keeps the suspended state of SuspendingRemoteCall.saveEntities, including a collection, a
 * destination, an iterator and a QuestionStore; on resume it stores the result, sets the sign bit
 * of label and calls saveEntities again with itself.
 */
package app.collections;

import java.util.Collection;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import imagestory.SuspendingRemoteCall;

import app.question.store.QuestionStore;

public final class CollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingRemoteCall remoteCall;
    /**
     * None of these four fields are assigned here; they stay on the continuation across
     * suspensions.
     */
    public Collection collection;
    public Collection destination;
    public Iterator iterator;
    public QuestionStore questionStore;

    public CollectionContinuation(SuspendingRemoteCall suspendingRemoteCall, ContinuationImpl continuation) {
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
