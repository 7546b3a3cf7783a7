/*
 * Runs a caller-supplied SQL statement on a connection after binding a list of nullable ids, as a
 * Function1 whose variant picks the binding layout and the return value. Variants 0 to 3 bind the
 * constant 2 to the first parameter and the ids after it. Any other variant binds the ids from the
 * first parameter. Every branch steps the statement once, ignores any rows and closes it in a
 * finally, even when a bind throws.
 */
package app.database2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatementBinder implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final ArrayList ids;
    public final String sql;

    public StatementBinder(int variant, String sql, ArrayList ids) {
        this.variant = variant;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        // The cases share no code: each one prepares its own statement and resets i before
        // binding.
        int variant = this.variant;
        String sql = this.sql;
        ArrayList ids = this.ids;
        switch (variant) {
            case 0:
                SQLiteConnection it = (SQLiteConnection) obj;
                SQLiteStatement _stmt = it.prepare(sql);
                try {
                    // The first argument is fixed; the ids follow from index 2.
                    _stmt.bindLong(1, 2L);
                    // With ids [7, null, 9], this binds 2 at 1, then 7 at 2, NULL at 3 and 9 at 4,
                    // so the SQL needs a placeholder at each of those four indexes.
                    Iterator iterator = ids.iterator();
                    i = 2;
                    while (true) {
                        if (iterator.hasNext()) {
                            // Each element is cast to Long, so a list holding another type throws
                            // ClassCastException before the statement runs. A null element binds
                            // NULL.
                            Long l = (Long) iterator.next();
                            if (l == null) {
                                _stmt.bindNull(i);
                            } else {
                                _stmt.bindLong(i, l.longValue());
                            }
                            i++;
                        } else {
                            // The loop ends only here, once the iterator is exhausted. An empty
                            // list binds just the constant and still runs the statement.
                            _stmt.step();
                            return Unit.INSTANCE;
                        }
                    }
                } finally {
                    _stmt.close();
                }
            case 1:
                SQLiteConnection it2 = (SQLiteConnection) obj;
                SQLiteStatement _stmt2 = it2.prepare(sql);
                try {
                    // Same layout as variant 0: the constant 2 first, ids from index 2, and Unit
                    // as the result.
                    _stmt2.bindLong(1, 2L);
                    Iterator iterator2 = ids.iterator();
                    i = 2;
                    while (true) {
                        if (iterator2.hasNext()) {
                            Long l2 = (Long) iterator2.next();
                            if (l2 == null) {
                                _stmt2.bindNull(i);
                            } else {
                                _stmt2.bindLong(i, l2.longValue());
                            }
                            i++;
                        } else {
                            _stmt2.step();
                            return Unit.INSTANCE;
                        }
                    }
                } finally {
                    _stmt2.close();
                }
            case 2:
                SQLiteConnection it3 = (SQLiteConnection) obj;
                SQLiteStatement _stmt3 = it3.prepare(sql);
                try {
                    // Same binding as variants 0 and 1, but this branch returns null rather than
                    // Unit after stepping.
                    _stmt3.bindLong(1, 2L);
                    Iterator iterator3 = ids.iterator();
                    i = 2;
                    while (true) {
                        if (iterator3.hasNext()) {
                            Long l3 = (Long) iterator3.next();
                            if (l3 == null) {
                                _stmt3.bindNull(i);
                            } else {
                                _stmt3.bindLong(i, l3.longValue());
                            }
                            i++;
                        } else {
                            _stmt3.step();
                            return null;
                        }
                    }
                } finally {
                    _stmt3.close();
                }
            case 3:
                SQLiteConnection it4 = (SQLiteConnection) obj;
                SQLiteStatement _stmt4 = it4.prepare(sql);
                try {
                    // Same layout and Unit result as variants 0 and 1.
                    _stmt4.bindLong(1, 2L);
                    Iterator iterator4 = ids.iterator();
                    i = 2;
                    while (true) {
                        if (iterator4.hasNext()) {
                            Long l4 = (Long) iterator4.next();
                            if (l4 == null) {
                                _stmt4.bindNull(i);
                            } else {
                                _stmt4.bindLong(i, l4.longValue());
                            }
                            i++;
                        } else {
                            _stmt4.step();
                            return Unit.INSTANCE;
                        }
                    }
                } finally {
                    _stmt4.close();
                }
            default:
                SQLiteConnection it5 = (SQLiteConnection) obj;
                SQLiteStatement _stmt5 = it5.prepare(sql);
                try {
                    Iterator iterator5 = ids.iterator();
                    // Without the constant, the ids start at index 1: [7, null, 9] binds 7 at 1,
                    // NULL at 2 and 9 at 3.
                    i = 1;
                    while (true) {
                        if (iterator5.hasNext()) {
                            Long l5 = (Long) iterator5.next();
                            if (l5 == null) {
                                _stmt5.bindNull(i);
                            } else {
                                _stmt5.bindLong(i, l5.longValue());
                            }
                            i++;
                        } else {
                            // With an empty list nothing is bound, so every placeholder in the SQL
                            // runs as NULL.
                            _stmt5.step();
                            return Unit.INSTANCE;
                        }
                    }
                } finally {
                    _stmt5.close();
                }
        }
    }
}
