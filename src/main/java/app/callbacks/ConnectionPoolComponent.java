/*
 * Reads, upserts and deletes string values by key in the WebKeyValuePair table. Each method runs
 * its work on a connection through DBUtil.performBlocking and blocks the calling thread until it
 * finishes. Inserts go through the shared MultiEntityInsertAdapter.
 */
package app.callbacks;

import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase_Impl;
import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

public final class ConnectionPoolComponent {

    public final WebDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;

    public ConnectionPoolComponent(WebDatabase_Impl webDatabase_Impl) {
        this.database = webDatabase_Impl;
        this.helper = new MultiEntityInsertAdapter(0);
    }

    /** The value stored for the key the page gave, or null. */
    public String getValue(String key) {
        // Runs read-only and outside a transaction. Key is the table's primary key, so step()
        // finds at most one row, and a missing key yields null.
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT value FROM WebKeyValuePair WHERE `key` = ?");
            try {
                stmt.bindText(1, key);
                return stmt.step() ? stmt.getText(0) : null;
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                stmt.close();
            }
        });
    }

    /** Stores the pair, replacing the value of the same key (the adapter's kind 0). */
    public void insertValue(WebKeyValuePair pair) {
        // Writes run inside a transaction. Unit.INSTANCE only satisfies the block's required
        // return value.
        DBUtil.performBlocking(database, false, true, connection -> {
            helper.insert(connection, pair);
            return Unit.INSTANCE;
        });
    }

    public void deleteValue(String key) {
        // Deleting a key that is not stored changes no rows and raises no error.
        DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM WebKeyValuePair WHERE `key` = ?");
            try {
                stmt.bindText(1, key);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }
}
