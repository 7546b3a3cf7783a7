/*
 * Wraps one insert of the ids list behind Function1, and variant chooses how. With 0 the argument
 * is a Continuation and the list goes to ScreenComponent.insertEntities. Any other value treats
 * the argument as a SQLiteConnection and returns the ids from
 * dao.insertAdapter.insertAndReturnIdsList.
 */
package app.videofeed.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertBlock implements Function1 {
    public final int variant;
    public final FeedDatabase dao;
    public final List ids;

    public InsertBlock(FeedDatabase feedDatabase, List list, int i) {
        this.variant = i;
        this.dao = feedDatabase;
        this.ids = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Continuation continuation = (Continuation) obj;
                FeedDatabase feedDatabase = this.dao;
                return ScreenComponent.insertEntities(feedDatabase, this.ids, continuation);
            default:
                return this.dao.insertAdapter.insertAndReturnIdsList((SQLiteConnection) obj, this.ids);
        }
    }
}
