/*
 * Room insert adapter that writes one VideoDetailItemEntity row into video_detail_1. createQuery
 * picks the conflict rule from mode, and bind fills the seventeen placeholders in column order. It
 * turns null strings and null timestamps into SQL NULL, and turns dates into longs through
 * DateConverter.
 */
package app.videofeed.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;
import converters.DateConverter;

public final class VideoDetailInsertAdapter extends EntityInsertAdapter {

    // 0 inserts with OR IGNORE, any other value with OR REPLACE.
    public final int mode;
    /**
     * Owning DAO; bind reads its converters field.
     */
    public final VideoFeedDaoImpl __videoFeedDaoImpl;

    public VideoDetailInsertAdapter(VideoFeedDaoImpl videoFeedDaoImpl, int mode) {
        super();
        this.mode = mode;
        __videoFeedDaoImpl = videoFeedDaoImpl;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                // On a constraint conflict the row is skipped, while the default branch instead
                // deletes the existing conflicting row and inserts the new one. Both statements
                // share one column list, which must stay in step with the bind indexes.
                return "INSERT OR IGNORE INTO `video_detail_1` (`storyId`,`mediaId`,`templateType`,`category`,`author`,`location`,`videoSummary`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`header`,`baseStoryId`,`rank`,`bpMetaData`,`webStoryAction`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `video_detail_1` (`storyId`,`mediaId`,`templateType`,`category`,`author`,`location`,`videoSummary`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`header`,`baseStoryId`,`rank`,`bpMetaData`,`webStoryAction`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        // Any other object type throws ClassCastException here.
        VideoDetailItemEntity entity = (VideoDetailItemEntity) o;
        statement.bindLong(1, entity.getStoryId());
        // Each nullable text column binds NULL when its getter returns null and otherwise binds
        // the text; placeholders 2 to 8 follow this pattern.
        if (entity.getMediaId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getMediaId());
        }
        if (entity.getTemplateType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getTemplateType());
        }
        if (entity.getCategory() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getCategory());
        }
        if (entity.getAuthor() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getAuthor());
        }
        if (entity.getLocation() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getLocation());
        }
        if (entity.getVideoSummary() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getVideoSummary());
        }
        if (entity.getShareUri() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getShareUri());
        }
        final DateConverter dateConverter = __videoFeedDaoImpl.converters;
        // Dates go in as Long timestamps from DateConverter; a null Long is stored as NULL in
        // columns 9 to 11.
        final Long _tmp = DateConverter.dateToTimestamp(entity.getPublishTime());
        if (_tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = DateConverter.dateToTimestamp(entity.getModifiedTime());
        if (_tmp_1 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.dateToTimestamp(entity.getVideoPublishedTime());
        if (_tmp_2 == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, _tmp_2);
        }
        if (entity.getHeader() == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, entity.getHeader());
        }
        // baseStoryId and rank are bound as plain longs, with no null branch.
        statement.bindLong(13, entity.getBaseStoryId());
        statement.bindLong(14, entity.getRank());
        if (entity.getBpMetaData() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, entity.getBpMetaData());
        }
        if (entity.getWebStoryAction() == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, entity.getWebStoryAction());
        }
        // This value feeds nullif(?, 0) for the id column: 0 is stored as NULL, while 42 is stored
        // as 42.
        statement.bindLong(17, entity.getReservedLong());
    }
}
