/*
 * Runs one UPDATE on the connection it is invoked with. It writes time into lastFetchSuccessTime
 * for kind 0, or into lastVisitTime for any other kind, on every row whose id and type match, and
 * then returns Unit.
 */
package app.feedsource;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LastVisitUpdate implements Function1 {
  public final int kind;
  public final String type;
  public final long sourceId;
  public final long time;

  public LastVisitUpdate(int kind, long time, long sourceId, String type) {
    this.kind = kind;
    this.time = time;
    this.sourceId = sourceId;
    this.type = type;
  }

  @Override
  public final Object invoke(Object obj) {
    SQLiteStatement statement;
    int kind = this.kind;
    SQLiteConnection connection = (SQLiteConnection) obj;
    switch (kind) {
      case 0:
        statement = connection.prepare(
            "UPDATE feed_source_last_visited_time SET lastFetchSuccessTime= ? WHERE id=? AND type=?");
        try {
          statement.bindLong(1, this.time);
          long sourceId = this.sourceId;
          statement.bindLong(2, sourceId);
          String type = this.type;
          // A null type binds SQL NULL, and type=NULL never matches, so no row is changed in that
          // case.
          if (type == null) {
            statement.bindNull(3);
          } else {
            statement.bindText(3, type);
          }
          // One step executes the update. The number of changed rows is not read, so zero matches
          // go unreported.
          statement.step();
        } finally {
          // Closing in finally releases the statement even when a bind or the step throws.
          statement.close();
        }
        break;
      default:
        statement = connection.prepare(
            "UPDATE feed_source_last_visited_time SET lastVisitTime= ? WHERE id=? AND type=?");
        try {
          statement.bindLong(1, this.time);
          statement.bindLong(2, this.sourceId);
          String type2 = this.type;
          if (type2 == null) {
            statement.bindNull(3);
          } else {
            statement.bindText(3, type2);
          }
          statement.step();
        } finally {
          statement.close();
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
