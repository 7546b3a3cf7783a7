/*
 * Keeps the suspended state of ListRevCountChildren.insertAndReturnIdsArray, with fields for a
 * dao, its items and collected ids. invokeSuspend records the value it is resumed with and calls
 * that method again, passing this object.
 */
package app.database.adapters;

import dbutil.ListRevCountChildren;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListInsertContinuation extends ContinuationImpl
{
    public BannerCategoryMappingDataSource dao;
    public List items;
    public ArrayList ids;
    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Setting the top bit of resultFlags (Integer.MIN_VALUE) before re-entry marks this call
        // as a resume rather than a fresh start.
        resultFlags |= Integer.MIN_VALUE;
        return ListRevCountChildren.insertAndReturnIdsArray(null, null, this);
    }

    public ListInsertContinuation(Continuation completion)
    {
        super(completion);
    }
}
