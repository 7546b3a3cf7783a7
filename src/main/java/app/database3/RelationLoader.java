/*
 * Adapts NextArticleDao2's two relation loaders to the Function1 that
 * RelationUtil.recursiveFetchLongSparseArray calls for each batch of keys. Index 0 loads activity
 * counts and any other index loads feed items. Both use the connection captured at construction,
 * so every batch reads through the same connection.
 */
package app.database3;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class RelationLoader implements Function1 {
   public final SQLiteConnection connection;
   public final NextArticleDao2 dao;
   public final int index;

   public RelationLoader(NextArticleDao2 dao, SQLiteConnection connection, int index) {
      this.index = index;
      this.dao = dao;
      this.connection = connection;
   }

   @Override
   public final Object invoke(Object data) {
      int index = this.index;
      LongSparseArray map = (LongSparseArray) data;
      switch (index) {
         case 0:
            this.dao.loadActivitiesCounts(this.connection, map);
            return Unit.INSTANCE;
         default:
            this.dao.loadNextArticleItems(this.connection, map);
            return Unit.INSTANCE;
      }
   }
}
