/*
 * Implements DaoFactory over Room's connection API. Each method gives DBUtil.performBlocking a
 * block that prepares one statement, binds its arguments, steps it and closes it in a finally, so
 * the statement is released even when binding or stepping throws. Reads run read-only without a
 * transaction, and writes run in a write transaction. Every call holds the calling thread until
 * its block finishes.
 */
package app.database2;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.StringUtil;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class DaoImpl implements DaoFactory {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter tagEntityLastTimeWmpAdapter;

    public DaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.db = appCoreDatabase_Impl;
        this.tagEntityLastTimeWmpAdapter = new MultiEntityInsertAdapter(23);
    }

    @Override
    public int count() {
        return DBUtil.performBlocking(db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT COUNT(*) FROM news_feed_read_story");
            try {
                // A COUNT query always yields one row, so the 0 branch only covers a step that
                // returns no row. The long is narrowed to int.
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void deleteFirstInserted(int count) {
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM news_feed_read_story \nWHERE createAt IN (  SELECT createAt   FROM news_feed_read_story   ORDER BY createAt ASC   LIMIT ? )");
            try {
                // The count fills the subquery's LIMIT. A count of 0 deletes nothing. Because
                // SQLite reads a negative LIMIT as no limit, -1 removes every row that has a
                // createAt value.
                stmt.bindLong(1, count);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }

    /** Inserts with REPLACE on conflict into news_feed_read_story (the adapter's kind 23). */
    @Override
    public void insert(NewsFeedReadStoryEntity entity) {
        DBUtil.performBlocking(db, false, true, connection -> {
            tagEntityLastTimeWmpAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<NewsFeedReadStoryEntity> getAllNewsFeedReadStoryEntity() {
        return DBUtil.performBlocking(db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM news_feed_read_story");
            try {
                // Columns are looked up by name once, before the loop, so a missing column throws
                // before any row is read and the column order of SELECT * does not matter.
                int storyId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "storyId");
                int hadRead = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hadRead");
                int lastModified = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastModifiedTimestamp");
                int createAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "createAt");
                List<NewsFeedReadStoryEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    // Any non-zero hadRead value, such as 1 or 2, reads as true. A NULL
                    // lastModifiedTimestamp stays null instead of being read as a number.
                    result.add(new NewsFeedReadStoryEntity(stmt.getLong(storyId), stmt.getLong(hadRead) != 0,
                            stmt.isNull(lastModified) ? null : Long.valueOf(stmt.getLong(lastModified)), stmt.getLong(createAt)));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM news_feed_read_story");
            try {
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void deleteListOfStories(List<Long> storyIds) {
        DBUtil.performBlocking(db, false, true, connection -> {
            StringBuilder sql = new StringBuilder("DELETE FROM news_feed_read_story WHERE storyId IN (");
            // Appends one comma-separated "?" per id, so three ids give "IN (?,?,?)". An empty
            // list adds no placeholders.
            StringUtil.appendPlaceholders(sql, storyIds.size());
            sql.append(")");
            SQLiteStatement stmt = connection.prepare(sql.toString());
            try {
                // SQLite parameters count from 1, so the n-th id binds at index n. A null id binds
                // NULL, which IN never matches.
                int index = 1;
                for (Long id : storyIds) {
                    if (id == null) {
                        stmt.bindNull(index++);
                    } else {
                        stmt.bindLong(index++, id);
                    }
                }
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }
}
