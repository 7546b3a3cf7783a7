/*
 * Saved state for a suspended CoroutineUtils.insertItems call: the result, the resume label, and
 * the DAO holder and sheet list kept between steps. invokeSuspend stores the result and re-enters
 * insertItems with this object.
 */
package app.bottomsheet.cache;

import app.util.CoroutineUtils;

import kotlin.coroutines.Continuation;
import coroutines.jvm.ContinuationImpl;

import java.util.List;

public final class BottomSheetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BottomSheetDaoHolder daoHolder;
    public List sheets;

    public BottomSheetContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells insertItems that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.insertItems(null, null, this);
    }
}
