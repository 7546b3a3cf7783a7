/*
 * First counts the rows matching the source id and type with a blocking read through
 * CursorInfoQuery. It then runs either an insert through the DAO's adapter or a LastVisitUpdate,
 * as a suspending write. The count and the write are two separate database calls. If the write
 * suspends, the suspension marker goes back to the caller; otherwise invoke returns Unit and the
 * inserted row id is dropped.
 */
package app.feedsource;

import androidx.room.util.DBUtil;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.CursorInfoQuery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

// Inserts a row for the source when none exists yet, otherwise updates it:
// kind 0 stores the fetch success time, any other kind the last visit time.
public final class LastVisitTimeUpsert implements Function1 {
  /**
   * Supplies both the database and the insert adapter used by the insert branch.
   */
  public final LastVisitedDaoImpl dao;
  public final int kind;
  public final String type;
  public final long sourceId;
  /**
   * Written to the one column chosen by kind; in a newly inserted row, the other time column is 0.
   */
  public final long time;

  public LastVisitTimeUpsert(LastVisitedDaoImpl lastVisitedDaoImpl, long sourceId, String type, long time, int kind) {
    this.kind = kind;
    this.dao = lastVisitedDaoImpl;
    this.sourceId = sourceId;
    this.type = type;
    this.time = time;
  }

  @Override
  public final Object invoke(Object obj) {
    int kind = this.kind;
    Continuation continuation = (Continuation) obj;
    switch (kind) {
      case 0:
        LastVisitedDaoImpl lastVisitedDaoImpl = this.dao;
        lastVisitedDaoImpl.getClass();
        long sourceId = this.sourceId;
        String type = this.type;
        // Its result is unboxed as an Integer row count.
        CursorInfoQuery cursorInfoQuery =
            new CursorInfoQuery(sourceId, type, 2);
        AppCoreDatabase_Impl appCoreDatabase_Impl = lastVisitedDaoImpl.database;
        // A count below 1 means no row exists yet, so a new entity is inserted with this time and
        // 0 for the other time. A count of 1 or more instead updates every row whose id and type
        // match.
        Object result = ((Integer) DBUtil.performBlocking(appCoreDatabase_Impl, true, false, cursorInfoQuery))
                .intValue() < 1
            ? DBUtil.performSuspending(
                    appCoreDatabase_Impl,
                    false,
                    true,
                    insertOf(lastVisitedDaoImpl,
                        new FeedSourceLastVisitedTimeEntity(
                            sourceId, 0L, this.time, type)),
                    continuation)
            : DBUtil.performSuspending(
                appCoreDatabase_Impl,
                false,
                true,
                new LastVisitUpdate(0, this.time, sourceId, type),
                continuation);
        // Passing COROUTINE_SUSPENDED up lets the caller resume later; any other result is ignored
        // and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return result;
        }
        break;
      default:
        LastVisitedDaoImpl lastVisitedDaoImpl2 = this.dao;
        lastVisitedDaoImpl2.getClass();
        long sourceId2 = this.sourceId;
        String type2 = this.type;
        CursorInfoQuery cursorInfoQuery2 =
            new CursorInfoQuery(sourceId2, type2, 2);
        AppCoreDatabase_Impl appCoreDatabase_Impl2 = lastVisitedDaoImpl2.database;
        // Same check as kind 0, but the update uses kind 1 of LastVisitUpdate, and the new entity
        // puts the time in the other slot.
        Object result2 = ((Integer) DBUtil.performBlocking(
                    appCoreDatabase_Impl2,
                    true,
                    false,
                    cursorInfoQuery2))
                .intValue()
            < 1
                ? DBUtil.performSuspending(
                        appCoreDatabase_Impl2,
                        false,
                        true,
                        insertOf(lastVisitedDaoImpl2,
                            new FeedSourceLastVisitedTimeEntity(
                                sourceId2, this.time, 0L, type2)),
                        continuation)
                : DBUtil.performSuspending(
                    appCoreDatabase_Impl2,
                    false,
                    true,
                    new LastVisitUpdate(1, this.time, sourceId2, type2),
                    continuation);
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return result2;
        }
        break;
    }
    return Unit.INSTANCE;
  }

  /** Inserts the row through the DAO's insert adapter (kind 19: feed_source_last_visited_time). */
  private static Function1<SQLiteConnection, Long> insertOf(LastVisitedDaoImpl dao, FeedSourceLastVisitedTimeEntity entity) {
    // The lambda defers the insert until performSuspending supplies a connection; invoke does not
    // use the returned id.
    return connection -> dao.helper.insertAndReturnId(connection, entity);
  }
}
