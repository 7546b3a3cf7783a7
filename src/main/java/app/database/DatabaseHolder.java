package app.database;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.callbacks.MultiEntityInsertAdapter;

/**
 * Pairs the database with the insert adapter that InsertRowsAction uses for direct inserts.
 */
public final class DatabaseHolder implements CategoryPreferenceDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;

    public DatabaseHolder(AppCoreDatabase_Impl database) {
        this.database = database;
        // The adapter is created once per holder and then shared by every insert made through it.
        this.helper = new MultiEntityInsertAdapter(7);
    }

    @Override
    public Object getSelectedCategory(Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT engName FROM categories_preference WHERE selected=1");
            try {
                List<String> result = new ArrayList<>();
                while (stmt.step()) {
                    result.add(stmt.isNull(0) ? null : stmt.getText(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Flow<List<Long>> getUserCategoryPreferences() {
        return FlowUtil.createFlow(database, false, new String[] {"categories_preference"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT id FROM categories_preference WHERE selected=1");
            try {
                List<Long> result = new ArrayList<>();
                while (stmt.step()) {
                    result.add(stmt.getLong(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }
}
