/*
 * Reads and writes per-category metadata rows in sub_category_meta_entity through the Room
 * database passed to the constructor. Both writes run inside a read-write transaction via
 * DBUtil.performSuspending: the insert goes through the shared insert adapter, and the delete
 * removes rows by categoryId. The read returns a Flow that re-runs its query whenever that table
 * changes. Each run emits the first matching row, or null when there is none.
 */
package app.database.dao2;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.database.queries2.MultiEntityInsertAdapter;

public final class DatabaseDaoImpl implements CountryCodeDataSource {

  public final AppCoreDatabase_Impl database;
  public final MultiEntityInsertAdapter converter;

  public DatabaseDaoImpl(AppCoreDatabase_Impl appCoreDatabase) {
    database = appCoreDatabase;
    converter = new MultiEntityInsertAdapter(7);
  }

  /** Inserts with REPLACE on conflict into sub_category_meta_entity (the adapter's kind 7). */
  @Override
  public Object insertSubCategoryMeta(SubCategoryMetaEntity entity, Continuation continuation) {
    // The false/true arguments request a connection that is not read-only and wrap the write in a
    // transaction, so a failure inside the lambda leaves no partial write.
    return DBUtil.performSuspending(database, false, true, connection -> {
      converter.insert(connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Flow<SubCategoryMetaEntity> getSubCategoryMetaEntityFlow(long categoryId) {
    // Registering the table name makes the Flow re-query after any change to
    // sub_category_meta_entity, including changes from insertSubCategoryMeta and deleteAll.
    return FlowUtil.createFlow(database, false, new String[] {"sub_category_meta_entity"}, connection -> {
      SQLiteStatement stmt = connection.prepare("SELECT * FROM sub_category_meta_entity WHERE categoryId = ? LIMIT 1");
      try {
        stmt.bindLong(1, categoryId);
        // Columns are found by name, so reordering the table's columns is harmless, but a renamed
        // or removed column throws here.
        int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryId");
        int metadata = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "metadata");
        // step() is false when no row matches, so the Flow emits null; a SQL NULL metadata value
        // maps to a null string.
        return stmt.step()
            ? new SubCategoryMetaEntity(stmt.getLong(id), stmt.isNull(metadata) ? null : stmt.getText(metadata))
            : null;
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        stmt.close();
      }
    });
  }

  @Override
  public Object deleteAll(long categoryId, Continuation continuation) {
    return DBUtil.performSuspending(database, false, true, connection -> {
      SQLiteStatement stmt = connection.prepare("DELETE FROM sub_category_meta_entity WHERE categoryId = ?");
      try {
        stmt.bindLong(1, categoryId);
        // A single step runs the DELETE and removes every row with this categoryId; when no row
        // matches, the step still succeeds.
        stmt.step();
        return Unit.INSTANCE;
      } finally {
        stmt.close();
      }
    }, continuation);
  }
}
