/*
 * Packs three database actions into one Function1, chosen by kind. Kind 0 binds a status and an id
 * list to the SQL in query and runs it on an SQLiteConnection. Kind 1 passes a Continuation to
 * BaseOption.insertNotification. Any other kind inserts ContentValues through
 * SupportSQLiteDatabase. The fields query, values and limit mean different things for each kind,
 * so a caller must pair each kind with matching types.
 */
package app.dispatch3;

import android.content.ContentValues;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valbeto.notification.model.NotificationInfo;

import R.BaseOption;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

public final class SyncStatusUpdate implements Function1 {

    // selects which of the statements below this function runs
    public final int kind;
    /**
     * SQL text for kind 0, the NotificationDao for kind 1, and the table name for other kinds.
     */
    public final Object query;
    /**
     * An ArrayList of id strings for kind 0, a NotificationInfo for kind 1, and ContentValues
     * otherwise.
     */
    public final Object values;
    /**
     * The status to bind for kind 0, a value passed through to insertNotification for kind 1, and
     * the conflict algorithm for the insert otherwise.
     */
    public final int limit;

    /**
     * Always sets kind 1, so this constructor builds only the insertNotification form.
     */
    public SyncStatusUpdate(NotificationDao query, NotificationInfo values, int limit) {
        this.kind = 1;
        this.query = query;
        this.values = values;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    int status = this.limit;
                    ArrayList ids = (ArrayList) this.values;
                    // Uses the same binding layout as NotificationDao.updateSyncStatus: position 1
                    // takes the status and the ids follow from position 2.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare((String) this.query);
                    long l = status;
                    try {
                        statement.bindLong(1, l);
                        Iterator iterator = ids.iterator();
                        int index = 2;
                        while (iterator.hasNext()) {
                            String id = (String) iterator.next();
                            // A null id is bound as SQL NULL rather than as text.
                            if (id == null) {
                                statement.bindNull(index);
                            } else {
                                statement.bindText(index, id);
                            }
                            index++;
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Continuation continuation = (Continuation) obj;
                    NotificationDao this_ = (NotificationDao) this.query;
                    return BaseOption.insertNotification(this_, (NotificationInfo) this.values, this.limit, continuation);
                }
            default:
                {
                    ContentValues contentValues = (ContentValues) this.values;
                    SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
                    // Returns the inserted row id, boxed because invoke returns Object.
                    return database.insert((String) this.query, this.limit, contentValues);
                }
        }
    }

    /**
     * The caller supplies kind and must pass query and values of the types that branch casts to,
     * or invoke throws ClassCastException.
     */
    public SyncStatusUpdate(String query, int limit, Object values, int kind) {
        this.kind = kind;
        this.query = query;
        this.limit = limit;
        this.values = values;
    }
}
