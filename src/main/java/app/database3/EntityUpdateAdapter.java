/*
 * Binds an entity's fields into a prepared UPDATE statement for one of two tables, chosen by the
 * index given at construction. With index 0 it updates a next_article_feed_item row matched by
 * storyId, and any other index updates a video_detail_1 row matched by id. Room calls createQuery
 * to get the SQL and then bind for each entity, so the parameter positions used in bind must
 * follow the column order of the matching query string. Nullable text and dates become SQL NULL,
 * and dates are stored as the long timestamps that DateConverter produces.
 */
package app.database3;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.videofeed.dao.VideoFeedDaoImpl;

import converters.DateConverter;

import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;

public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter {
   /**
    * Owning DAO. bind casts it to NextArticleDao2 for index 0 and to VideoFeedDaoImpl otherwise,
    * so an owner of the wrong type fails with ClassCastException as soon as bind runs.
    */
   public final Object dao;
   /**
    * Selects both the statement text and the binding layout: 0 is the feed item table, and every
    * other value is the video detail table.
    */
   public final int index;


    public EntityUpdateAdapter(Object owner, int index) {
        super();
        this.index = index;
        this.dao = owner;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (index) {
            case 0: {
                // Positions 1 to 11 follow the SET list of the index-0 query, and position 12 is
                // the WHERE key.
                NextArticleFeedItemEntity item = (NextArticleFeedItemEntity) entity;
                statement.bindLong(1, item.getStoryId());

                if (item.getTemplateType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.getTemplateType());
                }

                if (item.getHeader() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, item.getHeader());
                }

                if (item.getShareUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.getShareUri());
                }

                DateConverter converter = ((NextArticleDao2) dao).dateConverter;

                // A null Date gives a null timestamp, which is stored as NULL rather than as a
                // number.
                Long publishTime = DateConverter.dateToTimestamp(item.getPublishTime());
                if (publishTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, publishTime);
                }

                Long modifiedTime = DateConverter.dateToTimestamp(item.getModifiedTime());
                if (modifiedTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, modifiedTime);
                }

                Long videoPublishedTime = DateConverter.dateToTimestamp(item.getVideoPublishedTime());
                if (videoPublishedTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, videoPublishedTime);
                }

                if (item.getArticleLockType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, item.getArticleLockType());
                }

                if (item.getPodcast() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, item.getPodcast());
                }

                if (item.getBlog() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, item.getBlog());
                }

                if (item.getBpMetaData() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, item.getBpMetaData());
                }

                // The same storyId fills the WHERE clause, so the row is found by its current key
                // and the SET writes that key back unchanged.
                statement.bindLong(12, item.getStoryId());
                return;
            }
            default: {
                // Positions 1 to 17 follow the SET list of the default query, and position 18 is
                // the WHERE key on id.
                VideoDetailItemEntity item = (VideoDetailItemEntity) entity;
                statement.bindLong(1, item.getStoryId());

                if (item.getMediaId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.getMediaId());
                }

                if (item.getTemplateType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, item.getTemplateType());
                }

                if (item.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.getCategory());
                }

                if (item.getAuthor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, item.getAuthor());
                }

                if (item.getLocation() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, item.getLocation());
                }

                if (item.getVideoSummary() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, item.getVideoSummary());
                }

                if (item.getShareUri() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, item.getShareUri());
                }

                DateConverter converter = ((VideoFeedDaoImpl) dao).converters;

                Long publishTime = DateConverter.dateToTimestamp(item.getPublishTime());
                if (publishTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, publishTime);
                }

                Long modifiedTime = DateConverter.dateToTimestamp(item.getModifiedTime());
                if (modifiedTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, modifiedTime);
                }

                Long videoPublishedTime = DateConverter.dateToTimestamp(item.getVideoPublishedTime());
                if (videoPublishedTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, videoPublishedTime);
                }

                if (item.getHeader() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, item.getHeader());
                }

                // baseStoryId and rank are bound directly with no null check, so both are always
                // written as numbers.
                statement.bindLong(13, item.getBaseStoryId());
                statement.bindLong(14, item.getRank());

                if (item.getBpMetaData() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, item.getBpMetaData());
                }

                if (item.getWebStoryAction() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, item.getWebStoryAction());
                }

                // One value fills both the SET for `id` and the WHERE on `id`, so the row keeps
                // its id. For example, a value of 42 updates the row whose id is 42 and writes 42
                // back into it.
                statement.bindLong(17, item.getReservedLong());
                statement.bindLong(18, item.getReservedLong());
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (index) {
            case 0:
                // With UPDATE OR REPLACE, new values that clash with another row's unique key make
                // SQLite delete that other row instead of failing. The query has twelve
                // placeholders: eleven SET columns and the storyId in WHERE.
                return "UPDATE OR REPLACE `next_article_feed_item` SET `storyId` = ?,`templateType` = ?,`header` = ?,`shareUri` = ?,`publishTime` = ?,`modifiedTime` = ?,`videoPublishedTime` = ?,`articleLockType` = ?,`podcast` = ?,`blog` = ?,`bpMetaData` = ? WHERE `storyId` = ?";
            default:
                // Eighteen placeholders: seventeen SET columns and the id in WHERE, matching the
                // eighteen positions bound in the default branch.
                return "UPDATE OR REPLACE `video_detail_1` SET `storyId` = ?,`mediaId` = ?,`templateType` = ?,`category` = ?,`author` = ?,`location` = ?,`videoSummary` = ?,`shareUri` = ?,`publishTime` = ?,`modifiedTime` = ?,`videoPublishedTime` = ?,`header` = ?,`baseStoryId` = ?,`rank` = ?,`bpMetaData` = ?,`webStoryAction` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
