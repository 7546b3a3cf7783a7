/*
 * Resumes a suspended query on a MultiTypeHolder. invokeSuspend stores the value it is resumed
 * with in result, sets the top bit of resultFlags, and calls the transaction's
 * performSuspendingQuery again with this continuation.
 */
package app.database.adapters;

import app.install.MultiTypeHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomTransactionContinuation extends ContinuationImpl
{
    public final MultiTypeHolder transaction;
    public Object result;
    public int resultFlags;

    public RoomTransactionContinuation(MultiTypeHolder transaction, ContinuationImpl continuation)
    {
        super(continuation);
        this.transaction = transaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.transaction.performSuspendingQuery(this);
    }
}
