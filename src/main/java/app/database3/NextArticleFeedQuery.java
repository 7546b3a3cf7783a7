/*
 * A Function1 whose index picks one of two jobs for a category. Index 0 takes a SQLiteConnection
 * and builds NextArticleFeedRecord values with the same two-pass method as
 * NextArticleDao2.getNextArticle: collect nextArticleId keys, reset, load items and counts, then
 * join. Any other index takes a Continuation and hands it to NextArticleTransactions.loadFeed for
 * the same category.
 */
package app.database3;

import androidx.collection.LongSparseArray;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import transactions.NextArticleTransactions;

public final class NextArticleFeedQuery implements Function1 {
   public final NextArticleDao2 dao;
   public final long categoryId;
   /**
    * Also decides what invoke expects as its argument: a connection for 0 and a continuation
    * otherwise. The wrong type throws ClassCastException.
    */
   public final int index;

   public NextArticleFeedQuery(NextArticleDao2 dao, long categoryId, int index) {
      this.index = index;
      this.dao = dao;
      this.categoryId = categoryId;
   }

   @Override
   public final Object invoke(Object con) {
      switch (this.index) {
         case 0: {
            long screenCatId = this.categoryId;
            SQLiteConnection _connection = (SQLiteConnection) con;
            NextArticleDao2 dao = this.dao;
            // Throws NullPointerException before any SQL runs if dao is null.
            dao.getClass();

            String _sql = "SELECT * FROM next_article_feed_info WHERE screenCatId=? ORDER BY id ASC ";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            ArrayList result;
            try {
               int _argIndex = 1;
               _stmt.bindLong(_argIndex, screenCatId);
               int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
               int _columnIndexOfScreenCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenCatId");
               int _columnIndexOfNextArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextArticleId");
               int _columnIndexOfNextArticleCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextArticleCategory");
               int _columnIndexOfShowLocalCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShowLocalCatLink");
               int _columnIndexOfLastFetchedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastFetchedTimestamp");
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
               LongSparseArray nextArticleMap = new LongSparseArray();
               LongSparseArray activitiesMap = new LongSparseArray();
               // Each key goes into both maps with a null value, and a repeated nextArticleId adds
               // no second key.
               while (_stmt.step()) {
                  nextArticleMap.put(_stmt.getLong(_columnIndexOfNextArticleId), null);
                  activitiesMap.put(_stmt.getLong(_columnIndexOfNextArticleId), null);
               }

               // Rewinds to the first row with categoryId still bound, so the next loop reads the
               // same rows.
               _stmt.reset();
               dao.loadNextArticleItems(_connection, nextArticleMap);
               dao.loadActivitiesCounts(_connection, activitiesMap);
               result = new ArrayList();

               while (_stmt.step()) {
                  // isShowLocalCatLink is stored as an integer and read as true when it is
                  // nonzero.
                  NextArticleFeedInfoEntity item = new NextArticleFeedInfoEntity(_stmt.getLong(_columnIndexOfStoryId), _stmt.getLong(_columnIndexOfScreenCatId), _stmt.getLong(_columnIndexOfNextArticleId), _stmt.isNull(_columnIndexOfNextArticleCategory) ? null : _stmt.getText(_columnIndexOfNextArticleCategory), (int)_stmt.getLong(_columnIndexOfShowLocalCategoryLabel) != 0, _stmt.getLong(_columnIndexOfLastFetchedTimestamp));
                  item.setRowId(_stmt.getLong(_columnIndexOfId));
                  // Unlike getNextArticle, this path does not reject a missing item: the record
                  // gets null for it, and also for missing counts.
                  NextArticleFeedItemEntity nextArticleItem = (NextArticleFeedItemEntity)nextArticleMap.get(_stmt.getLong(_columnIndexOfNextArticleId));
                  ActivitiesCountsEntity activitiesCounts = (ActivitiesCountsEntity)activitiesMap.get(_stmt.getLong(_columnIndexOfNextArticleId));
                  result.add(new NextArticleFeedRecord(item, nextArticleItem, activitiesCounts));
               }
            } finally {
               _stmt.close();
            }
            // Rows come in ascending id order, so the list keeps that order, and a category with
            // no rows gives an empty list.
            return result;
         }
         default: {
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) con;
            NextArticleDao2 dao = this.dao;
            dao.getClass();
            // The continuation passed to invoke becomes loadFeed's continuation, and loadFeed's
            // return value is returned unchanged.
            return NextArticleTransactions.loadFeed(dao, this.categoryId, continuation);
         }
      }
   }
}
