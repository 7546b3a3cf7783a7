/*
 * Packs one of three category-preference writes into a single-argument function over a
 * DatabaseHolder and a list of items; id picks the branch, and the branch decides whether the
 * argument is a continuation or an open SQLiteConnection.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.jvm.functions.Function1;

import R.BaseOption;

public final class InsertRowsAction implements Function1 {
    // Selects the action: 0 = writeAll, 1 = clearAll, otherwise a direct insert.
    public final int id;
    public final DatabaseHolder dao;
    public final List items;

    public InsertRowsAction(DatabaseHolder databaseHolder, List list, int id) {
        this.id = id;
        this.dao = databaseHolder;
        this.items = list;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast per branch, so a connection passed for ids 0 or 1, or a
        // continuation for any other id, throws ClassCastException.
        switch (this.id) {
            case 0: {
                Continuation continuation = (Continuation) value;
                return BaseOption.writeAll(this.dao, this.items, continuation);
            }
            case 1: {
                Continuation continuation = (Continuation) value;
                return BaseOption.clearAll(this.dao, this.items, continuation);
            }
            default:
                SQLiteConnection connection = (SQLiteConnection) value;
                // Writes straight through the holder's insert adapter on the caller's connection,
                // opening no transaction of its own.
                this.dao.helper.insert(connection, this.items);
                return Unit.INSTANCE;
        }
    }
}
