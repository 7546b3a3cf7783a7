package app.database3;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.videofeed.dao.VideoFeedDaoImpl;

import converters.DateConverter;

import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;

public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter {
   public final Object dao;
   public final int index;


    public EntityUpdateAdapter(Object owner, int index) {
        super();
        this.index = index;
        this.dao = owner;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Each placeholder index must match its position in createQuery. In case 0, parameter 12
        // binds the WHERE storyId a second time.
        switch (index) {
            case 0: {
                NextArticleFeedItemEntity item = (NextArticleFeedItemEntity) entity;
                statement.bindLong(1, item.storyId);

                if (item.templateType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.templateType);
                }

                if (item.header == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, item.header);
                }

                if (item.shareUri == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.shareUri);
                }

                DateConverter converter = ((NextArticleDao2) dao).dateConverter;

                // Dates are stored as Long timestamps. A null date, or a null result from the
                // conversion, is written as SQL NULL.
                Long publishTime = DateConverter.dateToTimestamp(item.publishTime);
                if (publishTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, publishTime);
                }

                Long modifiedTime = DateConverter.dateToTimestamp(item.modifiedTime);
                if (modifiedTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, modifiedTime);
                }

                Long videoPublishedTime = DateConverter.dateToTimestamp(item.videoPublishedTime);
                if (videoPublishedTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, videoPublishedTime);
                }

                if (item.articleLockType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, item.articleLockType);
                }

                if (item.podcast == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, item.podcast);
                }

                if (item.blog == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, item.blog);
                }

                if (item.bpMetaData == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, item.bpMetaData);
                }

                statement.bindLong(12, item.storyId);
                return;
            }
            default: {
                VideoDetailItemEntity item = (VideoDetailItemEntity) entity;
                statement.bindLong(1, item.storyId);

                if (item.mediaId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.mediaId);
                }

                if (item.templateType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, item.templateType);
                }

                if (item.category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.category);
                }

                if (item.author == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, item.author);
                }

                if (item.location == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, item.location);
                }

                if (item.videoSummary == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, item.videoSummary);
                }

                if (item.shareUri == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, item.shareUri);
                }

                DateConverter converter = ((VideoFeedDaoImpl) dao).converters;

                Long publishTime = DateConverter.dateToTimestamp(item.publishTime);
                if (publishTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, publishTime);
                }

                Long modifiedTime = DateConverter.dateToTimestamp(item.modifiedTime);
                if (modifiedTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, modifiedTime);
                }

                Long videoPublishedTime = DateConverter.dateToTimestamp(item.videoPublishedTime);
                if (videoPublishedTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, videoPublishedTime);
                }

                if (item.header == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, item.header);
                }

                // baseStoryId and rank are primitive longs, so they are always bound and never
                // NULL.
                statement.bindLong(13, item.baseStoryId);
                statement.bindLong(14, item.rank);

                if (item.bpMetaData == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, item.bpMetaData);
                }

                if (item.webStoryAction == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, item.webStoryAction);
                }

                // The same value fills both SET id and WHERE id, so the row keeps its id.
                statement.bindLong(17, item.reservedLong);
                statement.bindLong(18, item.reservedLong);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (index) {
            case 0:
                // With OR REPLACE, if the new storyId conflicts with a unique key on another row,
                // that row is replaced instead of the update failing.
                return "UPDATE OR REPLACE `next_article_feed_item` SET `storyId` = ?,`templateType` = ?,`header` = ?,`shareUri` = ?,`publishTime` = ?,`modifiedTime` = ?,`videoPublishedTime` = ?,`articleLockType` = ?,`podcast` = ?,`blog` = ?,`bpMetaData` = ? WHERE `storyId` = ?";
            default:
                // There are 18 placeholders. The 17th sets id and the 18th selects the row, and
                // bind must fill them in that order.
                return "UPDATE OR REPLACE `video_detail_1` SET `storyId` = ?,`mediaId` = ?,`templateType` = ?,`category` = ?,`author` = ?,`location` = ?,`videoSummary` = ?,`shareUri` = ?,`publishTime` = ?,`modifiedTime` = ?,`videoPublishedTime` = ?,`header` = ?,`baseStoryId` = ?,`rank` = ?,`bpMetaData` = ?,`webStoryAction` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
