/*
 * A Function1 whose kind picks one action driven by a single int. Kind 0 trims notification_info
 * down to its newest rows. Kinds 1 to 3 apply that int to a SupportSQLiteDatabase. Any other kind
 * throws an index-out-of-range exception that names the value.
 */
package app.dispatch3;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TrimOldNotifications implements Function1 {
    // selects which of the statements below this function runs
    public final int kind;
    public final int value;

    public TrimOldNotifications(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.value;
                // Keeps the newest value rows by time and deletes the rest; value 50 with 80 rows
                // deletes the 30 oldest. A value of 0 deletes every row, and in SQLite a negative
                // LIMIT means no limit, so nothing is deleted.
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("DELETE FROM notification_info WHERE ntId NOT IN (SELECT ntId from notification_info ORDER BY time DESC LIMIT ?)");
                long l = i;
                try {
                    prepare.bindLong(1, l);
                    prepare.step();
                } finally {
                    prepare.close();
                }
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 3 are Room's auto-closing database operations taking an int.
                ((SupportSQLiteDatabase) obj).setVersion(this.value);
                return null;
            case 2:
                ((SupportSQLiteDatabase) obj).setMaxSqlCacheSize(this.value);
                return null;
            case 3:
                // Returns a Boolean that is true when value is greater than the current database
                // version.
                return ((SupportSQLiteDatabase) obj).needUpgrade(this.value);
            default:
                int i3 = this.value;
                ((Integer) obj).intValue();
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + i3 + '.');
        }
    }
}
