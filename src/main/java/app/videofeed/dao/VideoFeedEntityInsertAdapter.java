/*
 * Binds VideoFeedItemEntity objects to a 16-parameter insert into video_feed_3 for Room's
 * EntityInsertAdapter. createQuery supplies the SQL and bind fills it once per entity, so the
 * parameter numbers in bind must follow the column order in the SQL. The two variants bind
 * identically and differ only in their conflict clause: variant 0 skips a clashing row, and any
 * other value replaces it. Nullable text and dates become SQL NULL. Dates are stored as the Long
 * returned by DateConverter.dateToTimestamp.
 */
package app.videofeed.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import converters.DateConverter;

import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity;

public final class VideoFeedEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * 0 selects INSERT OR IGNORE. Every other value falls to the default branches and means INSERT
     * OR REPLACE.
     */
    public final int variant;
    public final FeedDatabase dao;

    public VideoFeedEntityInsertAdapter(FeedDatabase feedDatabase, int i) {
        super();
        this.variant = i;
        this.dao = feedDatabase;
    }

    /**
     * Fills positions 1 to 16 from the entity's getters on the statement compiled from
     * createQuery. Adding or moving a column means changing both this method and the SQL text
     * together.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.variant) {
            // Positions follow the SQL column list: 1 storyId, 2 to 8 text fields, 9 to 11 times,
            // 12 header, 13 rank, 14 and 15 text, and 16 id.
            case 0: {
                VideoFeedItemEntity entity = (VideoFeedItemEntity) obj;
                // storyId is a primitive, so it is bound directly with no null branch.
                statement.bindLong(1, entity.getStoryId());
                String mediaId = entity.getMediaId();
                // A null string goes through bindNull, because bindText takes a non-null value.
                if (mediaId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, mediaId);
                }
                String templateType = entity.getTemplateType();
                if (templateType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, templateType);
                }
                String category = entity.getCategory();
                if (category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, category);
                }
                String author = entity.getAuthor();
                if (author == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, author);
                }
                String location = entity.getLocation();
                if (location == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, location);
                }
                String videoSummary = entity.getVideoSummary();
                if (videoSummary == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, videoSummary);
                }
                String shareUri = entity.getShareUri();
                if (shareUri == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, shareUri);
                }
                DateConverter converters = this.dao.converters;
                // Dates are turned into a Long by the static DateConverter.dateToTimestamp. A null
                // result is stored as NULL.
                Long publishTime = DateConverter.dateToTimestamp(entity.getPublishTime());
                if (publishTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, publishTime.longValue());
                }
                Long modifiedTime = DateConverter.dateToTimestamp(entity.getModifiedTime());
                if (modifiedTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, modifiedTime.longValue());
                }
                // Publish, modified and video-published times fill positions 9, 10 and 11 in that
                // order, each with the same null rule.
                Long videoPublishedTime = DateConverter.dateToTimestamp(entity.getVideoPublishedTime());
                if (videoPublishedTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, videoPublishedTime.longValue());
                }
                String header = entity.getHeader();
                if (header == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, header);
                }
                // rank is bound as a long, although VideoItemPagingSource reads it back as an int.
                statement.bindLong(13, entity.getRank());
                String bpMetaData = entity.getBpMetaData();
                if (bpMetaData == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, bpMetaData);
                }
                String webStoryAction = entity.getWebStoryAction();
                if (webStoryAction == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, webStoryAction);
                }
                // reservedLong fills the id column. nullif(?, 0) in the SQL turns 0 into NULL, so
                // an entity with reservedLong 0 is written with a NULL id, while any other number
                // is written as the id itself.
                statement.bindLong(16, entity.getReservedLong());
                return;
            }
            default: {
                // Same bindings as case 0. Only the SQL text from createQuery differs, so both
                // statements share one placeholder layout.
                VideoFeedItemEntity entity = (VideoFeedItemEntity) obj;
                statement.bindLong(1, entity.getStoryId());
                String mediaId = entity.getMediaId();
                if (mediaId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, mediaId);
                }
                String templateType = entity.getTemplateType();
                if (templateType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, templateType);
                }
                String category = entity.getCategory();
                if (category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, category);
                }
                String author = entity.getAuthor();
                if (author == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, author);
                }
                String location = entity.getLocation();
                if (location == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, location);
                }
                String videoSummary = entity.getVideoSummary();
                if (videoSummary == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, videoSummary);
                }
                String shareUri = entity.getShareUri();
                if (shareUri == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, shareUri);
                }
                DateConverter converters = this.dao.converters;
                Long publishTime = DateConverter.dateToTimestamp(entity.getPublishTime());
                if (publishTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, publishTime.longValue());
                }
                Long modifiedTime = DateConverter.dateToTimestamp(entity.getModifiedTime());
                if (modifiedTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, modifiedTime.longValue());
                }
                Long videoPublishedTime = DateConverter.dateToTimestamp(entity.getVideoPublishedTime());
                if (videoPublishedTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, videoPublishedTime.longValue());
                }
                String header = entity.getHeader();
                if (header == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, header);
                }
                statement.bindLong(13, entity.getRank());
                String bpMetaData = entity.getBpMetaData();
                if (bpMetaData == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, bpMetaData);
                }
                String webStoryAction = entity.getWebStoryAction();
                if (webStoryAction == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, webStoryAction);
                }
                // As in case 0, reservedLong 0 becomes a NULL id. Under INSERT OR REPLACE, SQLite
                // deletes a stored row that clashes on a unique or primary key and inserts this
                // one.
                statement.bindLong(16, entity.getReservedLong());
                return;
            }
        }
    }

    /**
     * Returns the text Room compiles for bind. The two variants differ only in the conflict
     * keyword.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // OR IGNORE skips an entity that clashes with a stored row on a unique or primary
                // key. The stored row stays unchanged and no error is raised.
                return "INSERT OR IGNORE INTO `video_feed_3` (`storyId`,`mediaId`,`templateType`,`category`,`author`,`location`,`videoSummary`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`header`,`rank`,`bpMetaData`,`webStoryAction`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // OR REPLACE removes the clashing stored row and writes this entity in its place.
                return "INSERT OR REPLACE INTO `video_feed_3` (`storyId`,`mediaId`,`templateType`,`category`,`author`,`location`,`videoSummary`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`header`,`rank`,`bpMetaData`,`webStoryAction`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
