/*
 * Reads and writes next-article feed data through Room's connection API: feed info rows for a
 * category, the feed items they point to, and activity counts for each story. Reads take two
 * passes. The info query first collects nextArticleId keys into LongSparseArray maps, then
 * loadNextArticleItems and loadActivitiesCounts fill those maps with one IN query each, and a
 * second pass over the same statement joins the results. Writes run through DBUtil as suspending,
 * writable transactions.
 */
package app.database3;

import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import converters.DateConverter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class NextArticleDao2 implements NextArticleDao {
    /**
     * Room database that every flow and suspending write in this class runs against.
     */
    public final AppCoreDatabase_Impl database;

    public final DateConverter dateConverter = new DateConverter();

    /**
     * Built once with kind 26 and reused for every insertNextArticleFeedInfo call.
     */
    public final app.callbacks.MultiEntityInsertAdapter activitiesLoader;


    public NextArticleDao2(AppCoreDatabase_Impl __db) {
        database = __db;
        activitiesLoader = new app.callbacks.MultiEntityInsertAdapter(26);
    }

    /**
     * Fills secondField, keyed by storyId, with ActivitiesCountsEntity values from
     * activities_counts. Keys with no matching row keep their null value, and an empty map returns
     * at once without touching the database.
     */
    public final void loadActivitiesCounts(SQLiteConnection connection, LongSparseArray secondField) {
        if (secondField.isEmpty()) {
            return;
        }
        // SQLite's default limit is 999 bound parameters, so RelationUtil splits larger maps into
        // batches that come back into this method through RelationLoader kind 0.
        if (secondField.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(secondField, false, new RelationLoader(this, connection, 0));
            return;
        }

        StringBuilder queryBuilder = new StringBuilder("SELECT `storyId`,`bookmark`,`bookmarkClickTime` FROM `activities_counts` WHERE `storyId` IN (");
        // Adds one placeholder per key; for example, three keys give "IN (?,?,?)".
        StringUtil.appendPlaceholders(queryBuilder, secondField.size());
        queryBuilder.append(")");

        SQLiteStatement statement = connection.prepare(queryBuilder.toString());

        // Parameters are 1-based and are bound in the key order of the sparse array.
        int argIndex = 1;
        for (int i = 0; i < secondField.size(); i++) {
            long key = secondField.keyAt(i);
            statement.bindLong(argIndex++, key);
        }

        try {
            int storyIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            // Without a storyId column no row can be matched, so the map is left as it was.
            if (storyIdIndex == -1) {
                return;
            }

            while (statement.step()) {
                long storyId = statement.getLong(storyIdIndex);

                // Rows for keys that were not asked for are skipped, and put replaces the null
                // placeholder for the key.
                if (secondField.containsKey(storyId)) {
                    // Columns are read by their fixed positions in the SELECT: 0 is storyId, 2 is
                    // bookmarkClickTime, and 1 is bookmark, which becomes true for any nonzero
                    // value.
                    ActivitiesCountsEntity entity = new ActivitiesCountsEntity(
                            statement.getLong(0),
                            statement.getLong(2),
                            ((int) statement.getLong(1)) != 0);
                    secondField.put(storyId, entity);
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Follows the same pattern as loadActivitiesCounts, but fills the map with
     * NextArticleFeedItemEntity rows from next_article_feed_item. Batches of more than 999 keys
     * come back through RelationLoader kind 1.
     */
    public final void loadNextArticleItems(SQLiteConnection connection, LongSparseArray secondField) {
        if (secondField.isEmpty()) {
            return;
        }
        if (secondField.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(secondField, false, new RelationLoader(this, connection, 1));
            return;
        }
        StringBuilder queryBuilder = new StringBuilder("SELECT `storyId`,`templateType`,`header`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`articleLockType`,`podcast`,`blog`,`bpMetaData` FROM `next_article_feed_item` WHERE `storyId` IN (");

        StringUtil.appendPlaceholders(queryBuilder, secondField.size());
        queryBuilder.append(")");

        SQLiteStatement statement = connection.prepare(queryBuilder.toString());

        int argIndex = 1;
        for (int i = 0; i < secondField.size(); i++) {
            long key = secondField.keyAt(i);
            statement.bindLong(argIndex++, key);
        }

        try {
            int storyIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            if (storyIdIndex == -1) {
                return;
            }

            while (statement.step()) {
                long storyId = statement.getLong(storyIdIndex);

                if (secondField.containsKey(storyId)) {
                    // Each nullable column is checked with isNull first, so NULL text stays null
                    // and a NULL timestamp passes null into DateConverter.fromTimestamp.
                    NextArticleFeedItemEntity entity = new NextArticleFeedItemEntity(
                            statement.getLong(0),
                            statement.isNull(1) ? null : statement.getText(1),
                            statement.isNull(2) ? null : statement.getText(2),
                            statement.isNull(3) ? null : statement.getText(3),
                            DateConverter.fromTimestamp(statement.isNull(4) ? null : Long.valueOf(statement.getLong(4))),
                            DateConverter.fromTimestamp(statement.isNull(5) ? null : Long.valueOf(statement.getLong(5))),
                            DateConverter.fromTimestamp(statement.isNull(6) ? null : Long.valueOf(statement.getLong(6))),
                            statement.isNull(7) ? null : statement.getText(7),
                            statement.isNull(8) ? null : statement.getText(8),
                            statement.isNull(9) ? null : statement.getText(9),
                            statement.isNull(10) ? null : statement.getText(10)
                    );

                    secondField.put(storyId, entity);
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The next articles of a category with their item and activity counts, re-read on each change. */
    @Override
    public Flow<List<NextArticleFeed>> getNextArticle(long categoryId) {
        // The true argument runs the query in a transaction, and the table list makes the flow
        // emit again whenever any of the three tables changes.
        return FlowUtil.createFlow(database, true, new String[] {"activities_counts", "next_article_feed_item", "next_article_feed_info"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM next_article_feed_info WHERE screenCatId=? ORDER BY id ASC ");
            try {
                stmt.bindLong(1, categoryId);
                int storyId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "storyId");
                int screenCatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "screenCatId");
                int nextArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nextArticleId");
                int nextArticleCategory = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nextArticleCategory");
                int isShowLocalCatLink = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isShowLocalCatLink");
                int lastFetchedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastFetchedTimestamp");
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                LongSparseArray items = new LongSparseArray();
                LongSparseArray counts = new LongSparseArray();
                // The first pass only gathers nextArticleId keys, each with a null value;
                // duplicate ids collapse into one key.
                while (stmt.step()) {
                    items.put(stmt.getLong(nextArticleId), null);
                    counts.put(stmt.getLong(nextArticleId), null);
                }
                // reset rewinds the statement and keeps its binding, so the second loop re-reads
                // the same rows after the relations are loaded.
                stmt.reset();
                loadNextArticleItems(connection, items);
                // A key can keep a null count, and unlike the item, a missing count is passed on
                // as null.
                loadActivitiesCounts(connection, counts);
                List<NextArticleFeed> result = new ArrayList<>();
                while (stmt.step()) {
                    NextArticleFeedInfoEntity info = new NextArticleFeedInfoEntity(stmt.getLong(storyId), stmt.getLong(screenCatId),
                            stmt.getLong(nextArticleId), stmt.isNull(nextArticleCategory) ? null : stmt.getText(nextArticleCategory),
                            stmt.getLong(isShowLocalCatLink) != 0, stmt.getLong(lastFetchedTimestamp));
                    // rowId comes from the id column, which is not one of the constructor
                    // arguments.
                    info.setRowId(stmt.getLong(id));
                    NextArticleFeedItemEntity item = (NextArticleFeedItemEntity) items.get(stmt.getLong(nextArticleId));
                    if (item == null) {
                        // The relation is not nullable: an info row without its item cannot be returned.
                        throw new IllegalStateException("Relationship item 'nextArticleFeedItemEntity' was null for NextArticleFeed");
                    }
                    result.add(new NextArticleFeed(info, item, (ActivitiesCountsEntity) counts.get(stmt.getLong(nextArticleId))));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Object clearNextArticle(long categoryId, Continuation continuation) {
        // false asks for a writable connection and true for a transaction, and Unit is the value
        // handed back through the continuation.
        return DBUtil.performSuspending(database, false, true, connection -> {
            // Only info rows are deleted; feed items and activity counts for those stories remain.
            SQLiteStatement stmt = connection.prepare("DELETE FROM next_article_feed_info WHERE screenCatId =?");
            try {
                stmt.bindLong(1, categoryId);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Inserts with IGNORE on conflict into next_article_feed_info (the adapter's kind 26). */
    @Override
    @SuppressWarnings("unchecked")
    public Object insertNextArticleFeedInfo(List<NextArticleFeedInfoEntity> infoList, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // The raw Iterable cast hands the typed list to the adapter's untyped insert.
            activitiesLoader.insert(connection, (Iterable) infoList);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Inserts each item, or updates the stored row of the same storyId. */
    @Override
    public Object upsertNextArticleFeedItems(List<NextArticleFeedItemEntity> items, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // On a storyId conflict, the existing row is updated from the excluded (new) values,
            // so the row keeps its storyId instead of being deleted and reinserted.
            SQLiteStatement stmt = connection.prepare("INSERT INTO `next_article_feed_item` (`storyId`,`templateType`,`header`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`articleLockType`,`podcast`,`blog`,`bpMetaData`) VALUES (?,?,?,?,?,?,?,?,?,?,?) ON CONFLICT(`storyId`) DO UPDATE SET `templateType`=excluded.`templateType`,`header`=excluded.`header`,`shareUri`=excluded.`shareUri`,`publishTime`=excluded.`publishTime`,`modifiedTime`=excluded.`modifiedTime`,`videoPublishedTime`=excluded.`videoPublishedTime`,`articleLockType`=excluded.`articleLockType`,`podcast`=excluded.`podcast`,`blog`=excluded.`blog`,`bpMetaData`=excluded.`bpMetaData`");
            try {
                // One prepared statement serves every item. Each of the eleven parameters is
                // rebound for every item, so no value carries over from the previous one.
                for (NextArticleFeedItemEntity item : items) {
                    stmt.bindLong(1, item.getStoryId());
                    bindText(stmt, 2, item.getTemplateType());
                    bindText(stmt, 3, item.getHeader());
                    bindText(stmt, 4, item.getShareUri());
                    bindLong(stmt, 5, DateConverter.dateToTimestamp(item.getPublishTime()));
                    bindLong(stmt, 6, DateConverter.dateToTimestamp(item.getModifiedTime()));
                    bindLong(stmt, 7, DateConverter.dateToTimestamp(item.getVideoPublishedTime()));
                    bindText(stmt, 8, item.getArticleLockType());
                    bindText(stmt, 9, item.getPodcast());
                    bindText(stmt, 10, item.getBlog());
                    bindText(stmt, 11, item.getBpMetaData());
                    stmt.step();
                    // reset after each step lets the same statement run again for the next item.
                    stmt.reset();
                }
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** The interface's insert-then-upsert, in one transaction. */
    @Override
    @SuppressWarnings("unchecked")
    public Object saveNextArticle(List<NextArticleFeed> nextArticles, Continuation<? super Unit> continuation) {
        // The block's argument is cast and passed as the continuation of the default
        // implementation, which runs inside the transaction started here.
        return DBUtil.performInTransactionSuspending(database, transaction -> NextArticleDao.DefaultImpls.saveNextArticle(
                this, nextArticles, (Continuation<? super Unit>) transaction), continuation);
    }

    /**
     * Binds NULL for a null string, so optional text columns are stored as NULL.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindText(index, value);
        }
    }

    /**
     * Does the same for nullable Long timestamps, where unboxing a null would throw.
     */
    private static void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }
}
