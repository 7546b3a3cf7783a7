/*
 * Runs one of two steps of saving a SubscriptionConfigEntity, chosen by id. With id 0 the argument
 * is a continuation, and d_2.b is called with the database and entity. With any other id the
 * argument is a SQLite connection, and the entity is inserted through the database's configDao.
 */
package app.subscription6;

import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.functions.Function1;

public final class SaveConfigLambda implements Function1 {
    /**
     * Only 0 is special; every other value, such as 1, selects the insert branch.
     */
    public final int id;

    public final SubscriptionDatabase database;

    public final SubscriptionConfigEntity entity;

    public SaveConfigLambda(SubscriptionDatabase database, SubscriptionConfigEntity entity, int id) {
        this.id = id;
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                Continuation continuation = (Continuation) obj;
                SubscriptionDatabase database = this.database;
                // Dereferences database, so a null field fails here with NullPointerException
                // before d_2.b is called.
                database.getClass();
                return com.bumptech.glide.d_2.b(database, this.entity, continuation);
            }
            default: {
                SQLiteConnection _connection = (SQLiteConnection) obj;
                SubscriptionDatabase database2 = this.database;
                SubscriptionConfigEntity entity = this.entity;
                database2.configDao.insert(_connection, entity);
                return Unit.INSTANCE;
            }
        }
    }
}
