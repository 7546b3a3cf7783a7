/*
 * Wraps one of two insert calls for a BannerCategoryMappingDao and its list of items as a
 * Function1, and kind chooses which. Kind 0 takes a Continuation and passes the DAO, the items and
 * that continuation to ListRevCountChildren.insertAndReturnIdsArray. Every other kind takes a
 * SQLiteConnection and inserts the items through the DAO's insertionAdapter, returning its ids
 * list.
 */
package app.database.adapters;

import androidx.sqlite.SQLiteConnection;

import dbutil.ListRevCountChildren;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class InsertIdsAction implements Function1
{
    public final int kind;
    public final BannerCategoryMappingDao owner;
    public final List items;

    public InsertIdsAction(BannerCategoryMappingDao owner, List items, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                Continuation continuation = (Continuation) obj;
                BannerCategoryMappingDao bannerCategoryMappingDao = owner;
                // getClass dereferences owner, so a null owner throws NullPointerException here
                // before any insert is attempted.
                bannerCategoryMappingDao.getClass();
                return ListRevCountChildren.insertAndReturnIdsArray(bannerCategoryMappingDao, items, continuation);
            }
            default:
            {
                SQLiteConnection connection = (SQLiteConnection) obj;
                BannerCategoryMappingDao bannerCategoryMappingDao = owner;
                List items = this.items;
                return bannerCategoryMappingDao.insertionAdapter.insertAndReturnIdsList(connection, items);
            }
        }
    }
}
