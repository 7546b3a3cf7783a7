/*
 * Maps feed_categories rows to FeedCategoriesEntity objects through the shared database.
 * getCategories wraps its query in a Flow, the count and the delete run as single suspending
 * statements, and inserts go through the adapter built in the constructor.
 * clearAndInsertFeedCategories runs the interface's default routine inside a transaction, passing
 * it this DAO and the transaction's continuation.
 */
package app.feedsource;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.callbacks.MultiEntityInsertAdapter;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CategoryDaoImpl implements CategoryDao {
  public final AppCoreDatabase_Impl database;
  /**
   * Built once per DAO and reused by every insertAll call.
   */
  public final MultiEntityInsertAdapter helper;

  public CategoryDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
    this.database = appCoreDatabase_Impl;
    this.helper = new MultiEntityInsertAdapter(18);
  }

  /** SELECT * FROM feed_categories WHERE parent=:parent ORDER BY rowIndex, re-run on each change of the table. */
  @Override
  public Flow<List<FeedCategoriesEntity>> getCategories(String parent) {
    // Only feed_categories is observed, so writes to other tables do not re-run this query.
    return FlowUtil.createFlow(database, false, new String[] {"feed_categories"}, connection -> {
      SQLiteStatement stmt = connection.prepare("SELECT * FROM feed_categories WHERE parent=? ORDER BY rowIndex");
      try {
        // A null parent binds SQL NULL. Because parent=NULL is never true in SQL, the flow then
        // emits an empty list, not the rows whose parent is NULL.
        if (parent == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, parent);
        }
        // Positions are resolved by name once per run, before stepping. A missing column throws
        // rather than reading the wrong field.
        int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
        int nameEn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nameEn");
        int displayName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "displayName");
        int imageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "imageUrl");
        int tag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tag");
        int meta = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "meta");
        int parentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parent");
        int group = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "group");
        int rowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "rowIndex");
        List<FeedCategoriesEntity> result = new ArrayList<>();
        // Rows arrive in rowIndex order and keep that order in the list. No match yields an empty
        // list, never null.
        while (stmt.step()) {
          // Only imageUrl, tag and meta are checked for NULL; the other columns are read directly.
          FeedCategoriesEntity item = new FeedCategoriesEntity(
              stmt.getLong(id),
              stmt.getText(nameEn),
              stmt.getText(displayName),
              stmt.isNull(imageUrl) ? null : stmt.getText(imageUrl),
              stmt.isNull(tag) ? null : stmt.getText(tag),
              stmt.isNull(meta) ? null : stmt.getText(meta),
              stmt.getText(parentIndex),
              stmt.getLong(group));
          // rowId is filled from rowIndex, the sort key.
          item.rowId = stmt.getLong(rowIndex);
          result.add(item);
        }
        return result;
      } finally {
        stmt.close();
      }
    });
  }

  /** SELECT COUNT(*) FROM feed_categories WHERE id=:categoryId */
  @Override
  public Object getCategoryCount(long categoryId, Continuation<? super Integer> continuation) {
    return DBUtil.performSuspending(database, true, false, connection -> {
      SQLiteStatement stmt = connection.prepare("SELECT COUNT(*) FROM feed_categories WHERE id=?");
      try {
        stmt.bindLong(1, categoryId);
        // COUNT(*) yields one row, so the 0 fallback only covers a step that returns false. For
        // example, two rows with this id give 2.
        return stmt.step() ? (int) stmt.getLong(0) : 0;
      } finally {
        stmt.close();
      }
    }, continuation);
  }

  /** DELETE FROM feed_categories */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, connection -> {
      SQLiteStatement stmt = connection.prepare("DELETE FROM feed_categories");
      try {
        // One step executes the DELETE; an already empty table is not an error.
        stmt.step();
        return Unit.INSTANCE;
      } finally {
        stmt.close();
      }
    }, continuation);
  }

  /** Inserts with REPLACE on conflict (the helper's kind 18 statement); one row id per entity. */
  @Override
  @SuppressWarnings("unchecked")
  public Object insertAll(List<FeedCategoriesEntity> entities, Continuation<? super List<Long>> continuation) {
    // The adapter's result is untyped, which is why the cast is unchecked.
    return DBUtil.performSuspending(database, false, true,
        connection -> (List<Long>) helper.insertAndReturnIdsList(connection, entities), continuation);
  }

  /** The interface's delete-then-insert, run in one transaction. */
  @Override
  @SuppressWarnings("unchecked")
  public Object clearAndInsertFeedCategories(
      List<FeedCategoriesEntity> entities, boolean remotePrefFeedFlag, Continuation<? super List<Long>> continuation) {
    // Everything the default routine writes shares one transaction, so if it throws, its writes
    // are rolled back together. remotePrefFeedFlag is forwarded unchanged.
    return DBUtil.performInTransactionSuspending(
        database, transaction -> CategoryDao.DefaultImpls.clearAndInsertFeedCategories(
            this, entities, remotePrefFeedFlag, (Continuation<? super List<Long>>) transaction), continuation);
  }
}
