package app.database3;

import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.database.adapters.MultiEntityInsertAdapter;

import converters.DateConverter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

public final class NextArticleDao2 implements NextArticleDao {
    public final AppCoreDatabase_Impl database;

    /**
     * Both loaders call DateConverter statically, so this instance is only read by the update
     * adapter.
     */
    public final DateConverter dateConverter = new DateConverter();

    public final app.callbacks.MultiEntityInsertAdapter activitiesLoader;
    public final app.database.adapters.MultiEntityInsertAdapter itemsLoader;


    public NextArticleDao2(AppCoreDatabase_Impl __db) {
        database = __db;
        activitiesLoader = new app.callbacks.MultiEntityInsertAdapter(26);
        itemsLoader = new app.database.adapters.MultiEntityInsertAdapter(this, 3);
        // The adapter is built and then discarded, and no reference to it is kept.
        new EntityUpdateAdapter(this,0);
    }

    /**
     * Fills the map in place. Each key whose storyId has a row gets an ActivitiesCountsEntity, and
     * keys with no row keep their prior value. An empty map does nothing.
     */
    public final void loadActivitiesCounts(SQLiteConnection connection, LongSparseArray secondField) {
        if (secondField.isEmpty()) {
            return;
        }
        // 999 is the cap on bound parameters per query. Larger maps are split into chunks, and
        // each chunk is loaded through RelationLoader.
        if (secondField.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(secondField, false, new RelationLoader(this, connection, 0));
            return;
        }

        StringBuilder queryBuilder = new StringBuilder("SELECT `storyId`,`bookmark`,`bookmarkClickTime` FROM `activities_counts` WHERE `storyId` IN (");
        StringUtil.appendPlaceholders(queryBuilder, secondField.size());
        queryBuilder.append(")");

        SQLiteStatement statement = connection.prepare(queryBuilder.toString());

        int argIndex = 1;
        // Placeholders are bound in keyAt order starting at 1. For example, 3 keys produce "IN
        // (?,?,?)" bound to parameters 1 to 3.
        for (int i = 0; i < secondField.size(); i++) {
            long key = secondField.keyAt(i);
            statement.bindLong(argIndex++, key);
        }

        try {
            int storyIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            // If the result has no storyId column, the map is left unfilled. The statement is
            // still closed by the finally block.
            if (storyIdIndex == -1) {
                return;
            }

            while (statement.step()) {
                long storyId = statement.getLong(storyIdIndex);

                if (secondField.containsKey(storyId)) {
                    // Columns are read by their position in the SELECT list. Index 2 is
                    // bookmarkClickTime, and index 1 is the bookmark flag, which counts as true
                    // when nonzero.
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
     * This works like loadActivitiesCounts, but for next_article_feed_item rows.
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
                    // The positions 0 to 10 follow the SELECT column order, so any change to the
                    // query must shift these reads to match.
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
}
