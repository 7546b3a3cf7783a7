/*
 * Resumes BaseOption.clearAll: invokeSuspend records the delivered result, sets the sign bit of
 * label and calls clearAll again with this continuation, while dao and items stay on the object
 * across the suspension.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import R.BaseOption;

public final class ClearAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CategoryPreferenceDao dao;
    public List items;

    public ClearAllContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseOption.clearAll(null, null, this);
    }
}
