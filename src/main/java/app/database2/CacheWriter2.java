/*
 * Wraps one of three NewsFeedRelationLoader calls as a Function1 over a LongSparseArray, with the
 * connection fixed at construction, so a loader pass can be passed around as a plain function.
 */
package app.database2;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

public final class CacheWriter2 implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final NewsFeedRelationLoader cache;
    public final SQLiteConnection connection;

    public CacheWriter2(NewsFeedRelationLoader newsFeedRelationLoader, SQLiteConnection connection, int i) {
        this.variant = i;
        this.cache = newsFeedRelationLoader;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        NewsFeedRelationLoader loader = this.cache;
        SQLiteConnection connection = this.connection;
        LongSparseArray it = (LongSparseArray) obj;
        // Variant 0 calls loadReadStories and 1 calls loadAutoRefreshWidgets. Any other value,
        // such as 2 or -1, calls loadActivitiesCounts. Each passes the connection and array on and
        // returns Unit.
        switch (i) {
            case 0:
                loader.loadReadStories(connection, it);
                return Unit.INSTANCE;
            case 1:
                loader.loadAutoRefreshWidgets(connection, it);
                return Unit.INSTANCE;
            default:
                loader.loadActivitiesCounts(connection, it);
                return Unit.INSTANCE;
        }
    }
}
