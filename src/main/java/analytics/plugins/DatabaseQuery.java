/*
 * Runs one of many single-argument operations, chosen by kind, with argument as the one numeric
 * input for every branch. Kind 0 treats the input as an analytics event and adds a duration
 * property. Kinds 11 and 12 pass the input as a SupportSQLiteDatabase to static helpers. Every
 * other kind, including any value not listed, treats the input as a SQLiteConnection and runs
 * exactly one prepared SQL statement: prepare, bind argument, step, map the rows, then close in
 * finally. The fields are final and nothing else is stored, so an instance can be invoked
 * repeatedly with no shared mutable state.
 */
package analytics.plugins;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity;
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity;
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity;
import com.segment.analytics.kotlin.core.TrackEvent;

import app.analytics.bridge.NewsFeedTransientDataSource2;
import app.json2.JsonConversions;

import json.JsonValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;

/**
 * Implements Kotlin's Function1 so an instance can stand in for a one-argument lambda. The result
 * type varies by kind: an event, Unit, a Long, an Integer, a list, an entity, or null.
 */
public final class DatabaseQuery implements Function1 {
    // Selects which of the operations in invoke this instance runs.
    public final int kind;
    /**
     * The only numeric input for whichever operation kind selects. It is milliseconds for kind 0,
     * a row key for most SQL kinds, a row limit for kind 4, and a value compared against
     * minAppVersion for kinds 16 to 18 and the default.
     */
    public final long argument;

    /**
     * Parameters come in the order argument then kind, the reverse of the field declarations.
     * Swapping them at a call site still compiles but selects the wrong branch.
     */
    public DatabaseQuery(long argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * The holder is accepted but never stored or read. Kind is fixed to 0, so invoke always takes
     * the event-duration path with argument read as milliseconds.
     */
    public DatabaseQuery(BaseRecyclerViewHolder baseRecyclerViewHolder, long argument) {
        this.kind = 0;
        this.argument = argument;
    }

    /**
     * obj must have the type that the chosen branch casts it to; otherwise a ClassCastException is
     * thrown before any statement is prepared.
     */
    @Override
    public final Object invoke(Object obj) {
        long argument = this.argument;
        // Values outside 0 to 23, including negatives, fall through to the default widget query
        // instead of failing.
        switch (this.kind) {
            case 0: {
                // Adds the duration in seconds to the properties of track events.
                com.segment.analytics.kotlin.core.a_2 event = (com.segment.analytics.kotlin.core.a_2) obj;
                // Events of any other subtype are returned unchanged, so the function can be
                // applied to every event without filtering first.
                if (!(event instanceof TrackEvent)) {
                    return event;
                }
                TrackEvent trackEvent = (TrackEvent) event;
                // The existing properties are only read here so they can be copied; the event's
                // property object is replaced below, not edited in place.
                JsonObject properties = trackEvent.a;
                // Milliseconds become fractional seconds: an argument of 2500 gives 2.5f and 750
                // gives 0.75f. A float keeps about seven significant digits, so very large
                // durations are rounded.
                float seconds = ((float) argument) / 1000.0f;
                NewsFeedTransientDataSource2 builder = new NewsFeedTransientDataSource2();
                // Prior properties are copied into the builder before the new key is added, so the
                // built object keeps every earlier field plus the duration.
                JsonConversions.putJsonObject(builder, properties);
                builder.put("Event Duration", JsonValues.ofNumber(seconds));
                // The built object replaces the event's property field and the same event instance
                // is returned, so the change is visible through any other reference to that event.
                trackEvent.a = builder.build();
                return event;
            }
            case 1: {
                // Removes every bookmark_feed row for the screen category given by argument. The
                // result is Unit, so the number of deleted rows is not reported.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM bookmark_feed WHERE screenCatId =?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws. The return value has already been computed by the time this
                    // runs.
                    statement.close();
                }
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Deletes the bookmark row whose storyId is argument, but only within the fixed
                // screen category bound below.
                SQLiteStatement statement = connection.prepare("DELETE FROM bookmark_feed WHERE storyId=? AND screenCatId =?");
                try {
                    statement.bindLong(1, argument);
                    // The second placeholder always receives -3. Rows with the same storyId under
                    // any other screenCatId are left in place.
                    statement.bindLong(2, -3L);
                    statement.step();
                    // Unlike kind 1, this returns the number of rows the connection reports as
                    // changed by the delete: 0 when no matching bookmark existed, 1 when one row
                    // was removed.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            }
            case 3: {
                // Existence check on city_data_v2. The selected id equals argument, so the result
                // is either argument boxed as a Long or null when no row matches.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT id FROM city_data_v2 WHERE id = ? LIMIT 1");
                try {
                    statement.bindLong(1, argument);
                    // With no row, step returns false and the branch yields null without reading
                    // column 0.
                    return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                // Collects ids of selected rows from both rajya_data and city_data_v2. UNION drops
                // duplicates, so an id selected in both tables appears once, and the merged ids
                // are sorted ascending before the limit applies.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT union_data.locationId FROM ( SELECT distinct(id) as locationId FROM rajya_data WHERE selected UNION  SELECT distinct(id) as id FROM city_data_v2 WHERE selected) as union_data ORDER BY union_data.locationId ASC LIMIT ?");
                try {
                    // Argument is the LIMIT. With 3, and selected ids {9, 2} in one table and {2,
                    // 5} in the other, the result is [2, 5, 9]. A limit of 0 yields an empty list,
                    // and in SQLite a negative limit means no upper bound.
                    statement.bindLong(1, argument);
                    ArrayList locationIds = new ArrayList();
                    while (statement.step()) {
                        // A NULL id is kept as a null element rather than skipped, so the list
                        // size matches the row count.
                        locationIds.add(statement.isNull(0) ? null : Long.valueOf(statement.getLong(0)));
                    }
                    return locationIds;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                // Same existence check as kind 3, but against rajya_data: the result is argument
                // as a Long, or null when the id is absent.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT id FROM rajya_data WHERE id = ? LIMIT 1");
                try {
                    statement.bindLong(1, argument);
                    return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                // Reads the feedback for content id argument. Only the first matching row is
                // mapped; further rows are ignored, and null is returned when there is none.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM content_feedback WHERE contentId=?");
                try {
                    statement.bindLong(1, argument);
                    // Column indices are resolved by name before stepping, so the mapping does not
                    // depend on the column order of SELECT *. A missing column throws here.
                    int contentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentId");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentType");
                    int responseIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "response");
                    int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                    FeedbackEntity feedbackEntity = null;
                    if (statement.step()) {
                        // contentId and timestamp are read without a null check; SQLite's integer
                        // read returns 0 for a NULL in those columns.
                        long contentId = statement.getLong(contentIdIndex);
                        String contentType = statement.isNull(contentTypeIndex) ? null : statement.getText(contentTypeIndex);
                        String response = statement.isNull(responseIndex) ? null : statement.getText(responseIndex);
                        // The constructor takes the two text fields first, then contentId and
                        // timestamp, which differs from the column lookup order.
                        feedbackEntity = new FeedbackEntity(contentType, response, contentId, statement.getLong(timestampIndex));
                    }
                    return feedbackEntity;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                // COUNT(*) always yields exactly one row, so the result is in practice a non-null
                // Integer: 0 when no category has this id. The long count is narrowed to int.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT COUNT(*) FROM feed_categories WHERE id=?");
                try {
                    statement.bindLong(1, argument);
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                // Loads the image story whose imgStoryId is argument. Only the first row is
                // mapped, and null is returned when the story is absent.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM image_story_entity WHERE imgStoryId=?");
                try {
                    statement.bindLong(1, argument);
                    int widgetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetId");
                    int imgStoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgStoryId");
                    int shareUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shareUrl");
                    int countIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
                    int imagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "images");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ImageStoryEntity imageStoryEntity = null;
                    if (statement.step()) {
                        // count is narrowed from long to int and passed first. shareUrl and images
                        // may be null, while the numeric columns are read directly.
                        imageStoryEntity = new ImageStoryEntity((int) statement.getLong(countIndex), statement.getLong(widgetIdIndex), statement.getLong(imgStoryIdIndex), statement.isNull(shareUrlIndex) ? null : statement.getText(shareUrlIndex), statement.isNull(imagesIndex) ? null : statement.getText(imagesIndex));
                        // autoId is not a constructor argument, so it is written onto the entity
                        // after construction.
                        imageStoryEntity.f = statement.getLong(autoIdIndex);
                    }
                    return imageStoryEntity;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                // Lists every image story for widget argument in autoId order. An unknown widget
                // gives an empty list, never null.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM image_story_entity WHERE widgetId=? ORDER BY autoId ASC");
                try {
                    statement.bindLong(1, argument);
                    int widgetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetId");
                    int imgStoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgStoryId");
                    int shareUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shareUrl");
                    int countIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
                    int imagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "images");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ArrayList dalsaTix = new ArrayList();
                    while (statement.step()) {
                        ImageStoryEntity imageStoryEntity = new ImageStoryEntity((int) statement.getLong(countIndex), statement.getLong(widgetIdIndex), statement.getLong(imgStoryIdIndex), statement.isNull(shareUrlIndex) ? null : statement.getText(shareUrlIndex), statement.isNull(imagesIndex) ? null : statement.getText(imagesIndex));
                        // autoId is set separately, as in kind 8, before the entity joins the
                        // list.
                        imageStoryEntity.f = statement.getLong(autoIdIndex);
                        dalsaTix.add(imageStoryEntity);
                    }
                    return dalsaTix;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                // Removes all image stories for widget argument. The affected row count is
                // discarded and Unit is returned.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM image_story_entity WHERE widgetId=?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            // Kinds 11 and 12 receive a SupportSQLiteDatabase rather than a SQLiteConnection. They
            // hand argument and the database to static helpers and return the helper's result
            // unchanged.
            case 11:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(argument, (SupportSQLiteDatabase) obj);
            case 12:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.q(argument, (SupportSQLiteDatabase) obj);
            case 13: {
                // Clears the next_article_feed_info rows for screen category argument and returns
                // Unit whether or not any rows matched.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM next_article_feed_info WHERE screenCatId =?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                // Returns the nextArticleIds stored under screen category argument that are stored
                // under no other category. With rows (7, cat 1), (7, cat 2) and (8, cat 1),
                // argument 1 gives [8].
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT nextArticleId FROM next_article_feed_info WHERE nextArticleId NOT IN (SELECT nextArticleId FROM next_article_feed_info WHERE screenCatId !=?) AND screenCatId =?");
                try {
                    // Both placeholders take the same argument: one for the exclusion subquery,
                    // one for the outer filter. A row with NULL screenCatId never satisfies != and
                    // so never excludes an id. A NULL nextArticleId in the subquery makes NOT IN
                    // match nothing.
                    statement.bindLong(1, argument);
                    statement.bindLong(2, argument);
                    ArrayList nextArticleIds = new ArrayList();
                    while (statement.step()) {
                        nextArticleIds.add(statement.isNull(0) ? null : Long.valueOf(statement.getLong(0)));
                    }
                    return nextArticleIds;
                } finally {
                    statement.close();
                }
            }
            case 15: {
                // Marks one widget row as clicked by id. A missing id changes nothing and still
                // returns Unit.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("UPDATE persistent_widget_entity SET isClicked = 1 WHERE id = ?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                // Lists banners eligible for version argument: rows whose minAppVersion is at most
                // argument, in autoId order. With argument 120, a row requiring 120 is included
                // and one requiring 121 is not.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM rewards_banner_info WHERE minAppVersion <= ? ORDER BY autoId");
                try {
                    statement.bindLong(1, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
                    int bgColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgColor");
                    int deeplinkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deeplink");
                    int minAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minAppVersion");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ArrayList banners = new ArrayList();
                    while (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                        String imgUrl = statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex);
                        String bgColor = statement.isNull(bgColorIndex) ? null : statement.getText(bgColorIndex);
                        String deeplink = statement.isNull(deeplinkIndex) ? null : statement.getText(deeplinkIndex);
                        long minAppVersion = statement.getLong(minAppVersionIndex);
                        RewardsBannerInfoEntity rewardsBannerInfoEntity = new RewardsBannerInfoEntity(id, title, imgUrl, bgColor, deeplink, minAppVersion);
                        // autoId is assigned after construction because the constructor does not
                        // take it.
                        rewardsBannerInfoEntity.g = statement.getLong(autoIdIndex);
                        banners.add(rewardsBannerInfoEntity);
                    }
                    return banners;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                // Uses the same row mapping as kind 16, but the list holds only rows whose id
                // matches the fixed text bound below.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM rewards_banner_info WHERE minAppVersion <= ? AND id = ? ORDER BY autoId");
                try {
                    statement.bindLong(1, argument);
                    // The id filter is a constant, not derived from argument, so argument only
                    // drives the version comparison.
                    statement.bindText(2, "1003");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
                    int bgColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgColor");
                    int deeplinkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deeplink");
                    int minAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minAppVersion");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ArrayList banners = new ArrayList();
                    while (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                        String imgUrl = statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex);
                        String bgColor = statement.isNull(bgColorIndex) ? null : statement.getText(bgColorIndex);
                        String deeplink = statement.isNull(deeplinkIndex) ? null : statement.getText(deeplinkIndex);
                        long minAppVersion = statement.getLong(minAppVersionIndex);
                        RewardsBannerInfoEntity rewardsBannerInfoEntity = new RewardsBannerInfoEntity(id, title, imgUrl, bgColor, deeplink, minAppVersion);
                        rewardsBannerInfoEntity.g = statement.getLong(autoIdIndex);
                        banners.add(rewardsBannerInfoEntity);
                    }
                    return banners;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                // Both version bounds are inclusive. With argument 50, rows with range 40 to 60 or
                // 50 to 50 are returned, while 40 to 49 is not.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM rewards_qr_info WHERE minAppVersion <= ? AND maxAppVersion >= ? ORDER BY autoId");
                try {
                    statement.bindLong(1, argument);
                    // The same value is bound again because each placeholder is bound
                    // independently; leaving this one unbound would compare maxAppVersion against
                    // NULL and match no rows.
                    statement.bindLong(2, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
                    int subTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subTitle");
                    int minAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minAppVersion");
                    int maxAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maxAppVersion");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ArrayList qrInfos = new ArrayList();
                    while (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                        String imgUrl = statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex);
                        String subTitle = statement.isNull(subTitleIndex) ? null : statement.getText(subTitleIndex);
                        long minAppVersion = statement.getLong(minAppVersionIndex);
                        long maxAppVersion = statement.getLong(maxAppVersionIndex);
                        RewardsQrInfoEntity rewardsQrInfoEntity = new RewardsQrInfoEntity(id, title, imgUrl, subTitle, minAppVersion, maxAppVersion);
                        rewardsQrInfoEntity.g = statement.getLong(autoIdIndex);
                        qrInfos.add(rewardsQrInfoEntity);
                    }
                    return qrInfos;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                // Loads activity counts for story argument. Only the first row is mapped, and null
                // is returned when the story has no row.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM activities_counts WHERE storyId = ?");
                try {
                    statement.bindLong(1, argument);
                    int storyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storyId");
                    int bookmarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmark");
                    int bookmarkClickTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmarkClickTime");
                    ActivitiesCountsEntity activitiesCountsEntity = null;
                    if (statement.step()) {
                        long storyId = statement.getLong(storyIdIndex);
                        // bookmark is stored as an integer and any nonzero value counts as true,
                        // so 1 or 2 give true and 0 gives false.
                        boolean bookmark = ((int) statement.getLong(bookmarkIndex)) != 0;
                        long bookmarkClickTime = statement.getLong(bookmarkClickTimeIndex);
                        // The constructor order is storyId, click time, then the flag, unlike the
                        // column lookup order.
                        activitiesCountsEntity = new ActivitiesCountsEntity(storyId, bookmarkClickTime, bookmark);
                    }
                    return activitiesCountsEntity;
                } finally {
                    statement.close();
                }
            }
            case 20: {
                // Deletes the metadata row or rows for category argument and returns Unit.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM sub_category_meta_entity WHERE categoryId = ?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                // LIMIT 1 lets at most one row reach the mapping. The result is null when the
                // category has no metadata.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM sub_category_meta_entity WHERE categoryId = ? LIMIT 1");
                try {
                    statement.bindLong(1, argument);
                    int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                    int metadataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "metadata");
                    SubCategoryMetaEntity subCategoryMetaEntity = null;
                    if (statement.step()) {
                        subCategoryMetaEntity = new SubCategoryMetaEntity(statement.getLong(categoryIdIndex), statement.isNull(metadataIndex) ? null : statement.getText(metadataIndex));
                    }
                    return subCategoryMetaEntity;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                // Counts video_base_story rows keyed by argument. As in kind 7, the aggregate
                // always returns a row, so the result is a non-null Integer narrowed from long.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT count(baseStoryId) FROM video_base_story WHERE baseStoryId = ?");
                try {
                    statement.bindLong(1, argument);
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                // Deletes every video_detail_1 row for base story argument. Unit is returned
                // however many rows matched.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM video_detail_1 WHERE baseStoryId = ?");
                try {
                    statement.bindLong(1, argument);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            default: {
                // Reached for every unlisted kind. Lists widget_info rows whose minAppVersion is
                // at most argument, in autoId order, or returns an empty list when none qualify.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM widget_info WHERE minAppVersion <= ? ORDER BY autoId");
                try {
                    statement.bindLong(1, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int minAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minAppVersion");
                    int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                    int metaIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
                    ArrayList widgets = new ArrayList();
                    while (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                        long minAppVersion = statement.getLong(minAppVersionIndex);
                        String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                        String meta = statement.isNull(metaIndex) ? null : statement.getText(metaIndex);
                        // minAppVersion is passed first, ahead of the text fields, so the
                        // constructor order differs from the column lookups above.
                        WidgetInfoEntity widgetInfoEntity = new WidgetInfoEntity(minAppVersion, id, type, data, meta);
                        // autoId is set after construction, matching the other entity mappings in
                        // this method.
                        widgetInfoEntity.f = statement.getLong(autoIdIndex);
                        widgets.add(widgetInfoEntity);
                    }
                    return widgets;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
