/*
 * Wraps one of two list inserts, picked by an int code set at construction, as a one-argument
 * callback that captures the dao and the list.
 */
package app.cache.db;

import androidx.sqlite.SQLiteConnection;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertAction implements Function1 {

    public final int type;
    public final TransientDaoImpl dao;
    public final List items;

    public InsertAction(TransientDaoImpl feedbackDao, List items, int type) {
        this.type = type;
        this.dao = feedbackDao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object t) {
        // Code 0 treats the argument as a coroutine continuation, and every other code treats it
        // as a database connection.
        switch (this.type){
            case 0: return DatabaseListWriter.replaceItems(this.dao, this.items, (Continuation)t);
            default: return this.dao.insertAdapter.insertAndReturnIdsList((SQLiteConnection) t, this.items);
        }
    }
}
