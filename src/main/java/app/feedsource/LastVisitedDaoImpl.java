/*
 * Owns the database handle and an insert adapter. LastVisitTimeUpsert reads both fields directly,
 * while this class itself only runs the reset update.
 */
package app.feedsource;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.callbacks.MultiEntityInsertAdapter;

public final class LastVisitedDaoImpl implements LastVisitedSource {
  public final AppCoreDatabase_Impl database;
  public final MultiEntityInsertAdapter helper;

  public LastVisitedDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
    this.database = appCoreDatabase_Impl;
    this.helper = new MultiEntityInsertAdapter(19);
  }

  /** UPDATE feed_source_last_visited_time SET lastVisitTime= 1, lastFetchSuccessTime=1 */
  @Override
  public Object resetLastVisitedTimes(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // The UPDATE has no WHERE clause, so it touches every row at once; on an empty table it
    // changes nothing.
    return androidx.room.util.DBUtil.performSuspending(database, false, true, connection -> {
      androidx.sqlite.SQLiteStatement stmt = connection.prepare("UPDATE feed_source_last_visited_time SET lastVisitTime= 1, lastFetchSuccessTime=1");
      try {
        stmt.step();
        return kotlin.Unit.INSTANCE;
      } finally {
        stmt.close();
      }
    }, continuation);
  }
}
