/*
 * Reads and writes the NotificationCategory table of the notification settings database through
 * Room. Reads run via DBUtil.performSuspending with the read-only flag set, and writes run with
 * the transaction flag set. observeNotificationCategories instead builds a Flow that reruns its
 * query when the table changes. Each prepared statement is closed in a finally block, so a failing
 * step still releases it. toggleStatus and modifiable are stored as 0 or 1 and read back as
 * booleans by comparing with zero.
 */
package app.notifications.database;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import app.database.queries2.MultiEntityInsertAdapter;

import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase_Impl;
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory;
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategoryLabel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DatabaseHolder {
    public final NotificationSettingsDatabase_Impl database;
    /**
     * Created once and shared by every updateCategory call.
     */
    public final MultiEntityInsertAdapter delegate;

    public DatabaseHolder(NotificationSettingsDatabase_Impl notificationSettingsDatabase_Impl) {
        this.database = notificationSettingsDatabase_Impl;
        this.delegate = new MultiEntityInsertAdapter(15);
    }

    /**
     * The English names of the categories switched off (toggleStatus 0), as labels: the categories
     * the notification lists leave out.
     */
    public Object getCategoryList(Continuation<? super List<NotificationCategoryLabel>> continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT engName AS label FROM NotificationCategory WHERE toggleStatus = ?");
            try {
                // Binding 0 keeps only switched-off rows; if no row matches, the result is an
                // empty list rather than null.
                stmt.bindLong(1, 0L);
                List<NotificationCategoryLabel> result = new ArrayList<>();
                while (stmt.step()) {
                    // Column 0 is engName under the label alias.
                    result.add(new NotificationCategoryLabel(stmt.getText(0)));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Every stored category; the flow emits again whenever the NotificationCategory table changes. */
    public Flow<List<NotificationCategory>> observeNotificationCategories() {
        return FlowUtil.createFlow(database, false, new String[]{"NotificationCategory"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT id, name, engName, type, toggleStatus, modifiable FROM NotificationCategory");
            try {
                List<NotificationCategory> result = new ArrayList<>();
                while (stmt.step()) {
                    // Columns are read by position in SELECT order, so the constructor arguments
                    // must follow that order. Any nonzero toggleStatus or modifiable reads as
                    // true.
                    result.add(new NotificationCategory(stmt.getLong(0), stmt.getText(1), stmt.getText(2),
                        stmt.getText(3), stmt.getLong(4) != 0, stmt.getLong(5) != 0));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    /** Stores the category over the row of the same id (INSERT OR REPLACE, the adapter's kind 15). */
    public Object updateCategory(NotificationCategory category, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            delegate.insert(connection, category);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Adds the categories that have no row yet; stored rows keep their toggle (INSERT OR IGNORE). */
    public Object insertNewCategories(List<NotificationCategory> categories, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // One statement is prepared and reused for every category, and an empty list writes
            // nothing. If the list holds two entries with the same id, the first is inserted and
            // the second is ignored.
            SQLiteStatement stmt = connection.prepare("INSERT OR IGNORE INTO NotificationCategory (id,name,engName,type,toggleStatus,modifiable) VALUES (?,?,?,?,?,?)");
            try {
                for (NotificationCategory category : categories) {
                    // Reset clears the previous execution so the statement can be bound and
                    // stepped again.
                    stmt.reset();
                    stmt.bindLong(1, category.getId());
                    stmt.bindText(2, category.getName());
                    stmt.bindText(3, category.getEngName());
                    stmt.bindText(4, category.getType());
                    // Booleans are stored as 1 or 0, the form the != 0 reads in
                    // observeNotificationCategories expect.
                    stmt.bindLong(5, category.getToggleStatus() ? 1L : 0L);
                    stmt.bindLong(6, category.getModifiable() ? 1L : 0L);
                    stmt.step();
                }
            } finally {
                stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Deletes the rows of the given category ids. */
    public Object deleteByIds(List<Long> ids, Continuation<? super Unit> continuation) {
        // Builds the SQL before the lambda with one placeholder per id; for example, three ids
        // give "WHERE id IN (?,?,?)".
        StringBuilder sql = new StringBuilder("DELETE FROM NotificationCategory WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        String query = sql.append(")").toString();
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare(query);
            try {
                for (int i = 0; i < ids.size(); i++) {
                    // SQLite parameters are 1-based, so the id at list index i binds to i + 1.
                    stmt.bindLong(i + 1, ids.get(i));
                }
                // A single step runs the whole DELETE for all bound ids.
                stmt.step();
            } finally {
                stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Deletes the row of the category's id. */
    public Object delete(NotificationCategory category, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM NotificationCategory WHERE id = ?");
            try {
                // Only the id matters; the category's other fields are not compared.
                stmt.bindLong(1, category.getId());
                stmt.step();
            } finally {
                stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
