/*
 * Static helpers, callable from Java through @JvmStatic, that start transactions by forwarding to
 * the given SupportSQLiteDatabase. The other two helpers answer or act without calling the
 * database at all.
 */
package app.db

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

public abstract class TransactionHelper {

    public companion object {
        @JvmStatic
        public fun beginTransaction(database: SupportSQLiteDatabase) {
            database.beginTransaction()
        }

        @JvmStatic
        public fun beginTransactionWithListener(
            database: SupportSQLiteDatabase,
            transactionListener: SQLiteTransactionListener,
        ) {
            database.beginTransactionWithListener(transactionListener)
        }

        @JvmStatic
        public fun inTransaction(database: SupportSQLiteDatabase): Boolean {
            return false
        }

        @JvmStatic
        public fun execUnsupported(
            database: SupportSQLiteDatabase,
            sql: String,
            args: Array<out Any?>?,
        ) {
            // Ignores the database, the SQL and the arguments and throws on every call, so no
            // statement can be run through this helper.
            throw UnsupportedOperationException()
        }
    }
}
