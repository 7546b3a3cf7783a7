/*
 * Resumes BaseOption.writeAll: each invokeSuspend stores the delivered result, sets the sign bit
 * of label and re-enters writeAll with this continuation, with dao and items held on the object
 * between suspensions.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import R.BaseOption;

public final class WriteAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CategoryPreferenceDao dao;
    public List items;

    public WriteAllContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseOption.writeAll(null, null, this);
    }
}
