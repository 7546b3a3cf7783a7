package valdevan;

import androidx.sqlite.SQLiteConnection;

import app.util.CoroutineUtils;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * Function1 with two modes set by kind, both working on the same holder and list.
 */
public final class TransactionBlock implements Function1 {
    public final int kind;
    public final DatabaseHolder holder;
    public final List sortedItems;

    public TransactionBlock(DatabaseHolder databaseHolder, List list, int kind) {
        this.kind = kind;
        this.holder = databaseHolder;
        this.sortedItems = list;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            // Kind 0 treats the argument as a Continuation and hands the holder and list to
            // CoroutineUtils.replaceItems, returning whatever that call returns.
            case 0:
                {
                    Continuation continuation = (Continuation) o;
                    DatabaseHolder databaseHolder = this.holder;
                    return CoroutineUtils.replaceItems(databaseHolder, this.sortedItems, continuation);
                }
            // Any other kind treats the argument as an open SQLiteConnection, inserts the list
            // through the holder's adapter and returns Unit.
            default:
                {
                    SQLiteConnection connection = (SQLiteConnection) o;
                    DatabaseHolder databaseHolder = this.holder;
                    List items = this.sortedItems;
                    // The list is passed as given; nothing here sorts it, despite the field name.
                    databaseHolder.buffer.insert(connection, items);
                    return Unit.INSTANCE;
                }
        }
    }
}
