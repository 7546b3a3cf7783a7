/*
 * Continuation that lets CoroutineUtils.replaceItems resume. It carries holder and items fields
 * next to label and result.
 */
package valdevan;

import app.util.CoroutineUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class TransactionContinuation extends ContinuationImpl {
    public DatabaseHolder holder;
    public List items;
    public int label;
    public Object result;

    public TransactionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters replaceItems with a null holder and list. This continuation, its label flagged
        // as a resumption, is the last argument.
        return CoroutineUtils.replaceItems(null, null, this);
    }
}
