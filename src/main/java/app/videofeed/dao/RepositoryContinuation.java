/*
 * Carries the suspended state of ScreenComponent.insertEntities in its fields between resumptions.
 * On resume, invokeSuspend stores the result, sets the top bit of labelBits and calls
 * insertEntities again with null entities and this continuation.
 */
package app.videofeed.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public List entities;
    public Object inputHolder;
    public int labelBits;
    public final ScreenComponent repository;
    public Object result;

    public RepositoryContinuation(ScreenComponent screenComponent, Continuation continuation) {
        super(continuation);
        this.repository = screenComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return ScreenComponent.insertEntities(this.repository, null, this);
    }
}
