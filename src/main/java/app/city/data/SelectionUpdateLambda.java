/*
 * Runs one of six single-row UPDATE statements on the SQLiteConnection passed to invoke, chosen by
 * kind and filled from the flag and id given at construction. Kinds 0 to 2 update city_data_v2 and
 * kinds 3 and 4 update rajya_data. Any other value sets promptExecuted in news_detail, matched by
 * storyId. Each branch prepares its statement, binds the flag as 1 or 0 and then the id, steps
 * once, and closes the statement before returning Unit.
 */
package app.city.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionUpdateLambda implements Function1 {
    // selects which update statement invoke runs
    public final int kind;
    /**
     * Bound as 1 for true and 0 for false to every flag placeholder of the chosen statement.
     */
    public final boolean selected;
    /**
     * Matched against id, or against storyId in the default branch.
     */
    public final long id;
    public SelectionUpdateLambda(int i, boolean z, long j) {
        kind = i;
        selected = z;
        id = j;
    }
    @Override
    public final Object invoke(Object _argument) {
        // The argument must be a SQLiteConnection for every kind; anything else fails the cast.
        switch (kind) {
            case 0:
                final SQLiteConnection _connection = (SQLiteConnection) _argument;
                // Writes both flags with the same value, so the city's localSelect and selected
                // columns end up equal.
                final String _sql = "UPDATE city_data_v2 SET localSelect=?, selected=? WHERE id = ?";
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    final int _tmp = selected ? 1 : 0;
                    // Placeholders count from 1 in the order they appear: the two flags take 1 and
                    // 2, and id takes 3.
                    _stmt.bindLong(_argIndex, _tmp);
                    final int _argIndex_1 = 2;
                    final int _tmp_1 = selected ? 1 : 0;
                    _stmt.bindLong(_argIndex_1, _tmp_1);
                    final int _argIndex_2 = 3;
                    _stmt.bindLong(_argIndex_2, id);
                    // A single step runs the update; when no row has this id, nothing changes and
                    // no error is raised.
                    _stmt.step();
                } finally {
                    // The finally block closes the statement even if binding or stepping throws.
                    _stmt.close();
                }
                return Unit.INSTANCE;
            case 1:
                final SQLiteConnection _connection2 = (SQLiteConnection) _argument;
                // Changes only selected and leaves localSelect as it was.
                final String _sql2 = "UPDATE city_data_v2 SET selected=? WHERE id = ?";
                final SQLiteStatement _stmt2 = _connection2.prepare(_sql2);
                try {
                    final int _argIndex2 = 1;
                    final int _tmp2 = selected ? 1 : 0;
                    _stmt2.bindLong(_argIndex2, _tmp2);
                    final int _argIndex_3 = 2;
                    _stmt2.bindLong(_argIndex_3, id);
                    _stmt2.step();
                } finally {
                    _stmt2.close();
                }
                return Unit.INSTANCE;
            case 2:
                final SQLiteConnection _connection3 = (SQLiteConnection) _argument;
                // Changes only localSelect and leaves selected as it was.
                final String _sql3 = "UPDATE city_data_v2 SET localSelect=? WHERE id = ?";
                final SQLiteStatement _stmt3 = _connection3.prepare(_sql3);
                try {
                    final int _argIndex3 = 1;
                    final int _tmp3 = selected ? 1 : 0;
                    _stmt3.bindLong(_argIndex3, _tmp3);
                    final int _argIndex_4 = 2;
                    _stmt3.bindLong(_argIndex_4, id);
                    _stmt3.step();
                } finally {
                    _stmt3.close();
                }
                return Unit.INSTANCE;
            case 3:
                final SQLiteConnection _connection4 = (SQLiteConnection) _argument;
                // This is the rajya counterpart of kind 0. For example, kind 3 with selected false
                // and id 42 runs UPDATE rajya_data SET localSelect=0, selected=0 WHERE id=42.
                final String _sql4 = "UPDATE rajya_data SET localSelect=?, selected=? WHERE id = ?";
                final SQLiteStatement _stmt4 = _connection4.prepare(_sql4);
                try {
                    final int _argIndex4 = 1;
                    final int _tmp4 = selected ? 1 : 0;
                    _stmt4.bindLong(_argIndex4, _tmp4);
                    final int _argIndex_5 = 2;
                    final int _tmp_2 = selected ? 1 : 0;
                    _stmt4.bindLong(_argIndex_5, _tmp_2);
                    final int _argIndex_6 = 3;
                    _stmt4.bindLong(_argIndex_6, id);
                    _stmt4.step();
                } finally {
                    _stmt4.close();
                }
                return Unit.INSTANCE;
            case 4:
                final SQLiteConnection _connection5 = (SQLiteConnection) _argument;
                // This is the rajya counterpart of kind 2 and writes only localSelect.
                final String _sql5 = "UPDATE rajya_data SET localSelect=? WHERE id = ?";
                final SQLiteStatement _stmt5 = _connection5.prepare(_sql5);
                try {
                    final int _argIndex5 = 1;
                    final int _tmp5 = selected ? 1 : 0;
                    _stmt5.bindLong(_argIndex5, _tmp5);
                    final int _argIndex_7 = 2;
                    _stmt5.bindLong(_argIndex_7, id);
                    _stmt5.step();
                } finally {
                    _stmt5.close();
                }
                return Unit.INSTANCE;
            default:
                final SQLiteConnection _connection6 = (SQLiteConnection) _argument;
                // Any kind outside 0 to 4, negatives included, reaches this branch, which matches
                // storyId rather than id.
                final String _sql6 = "UPDATE news_detail SET promptExecuted=? WHERE storyId = ? ";
                final SQLiteStatement _stmt6 = _connection6.prepare(_sql6);
                try {
                    final int _argIndex6 = 1;
                    final int _tmp6 = selected ? 1 : 0;
                    _stmt6.bindLong(_argIndex6, _tmp6);
                    final int _argIndex_8 = 2;
                    _stmt6.bindLong(_argIndex_8, id);
                    _stmt6.step();
                } finally {
                    _stmt6.close();
                }
                return Unit.INSTANCE;
        }
    }
}
