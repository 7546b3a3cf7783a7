/*
 * Turns one integer selector into an SQLite insert statement and a matching parameter binder, so
 * that a single Room adapter class can write rows to many entity tables. The selector is fixed
 * when the adapter is built. createQuery returns the SQL text for that selector, and bind fills
 * the statement's numbered placeholders from one entity object. Both switches must therefore agree
 * on case numbers, column order and placeholder count. Columns written through nullif(?, 0) store
 * NULL when the bound number is 0, and every boolean field is stored as the integer 1 or 0.
 */
package app.callbacks;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.database2.MetadataEntity;
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity;
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity;
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo;
import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;
import com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity;
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity;
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity;
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity;
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity;
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity;
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity;
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity;
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity;
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity;
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity;
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity;
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity;
import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair;
import com.valbeto.notification.model.StickyNotificationInfoEntity;

/**
 * The selector field is final, so an instance always issues the same query and the same binder for
 * its whole life. A caller that needs another table builds another instance. The base Room insert
 * adapter prepares the statement from createQuery and then calls bind for each entity it inserts.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {

    // Selects which entity/table this adapter inserts into
    public final int type;

    /**
     * The selector is not range-checked. Values 0 to 28 pick a named case. Every other int,
     * including negatives and 29 or above, reaches the default branch of both switches and is
     * treated as a NotificationAutoStartEntity insert.
     */
    public MultiEntityInsertAdapter(int type) {
        this.type = type;
    }

    /**
     * Placeholders are numbered left to right starting at 1, and bind writes to exactly those
     * numbers. Every statement uses INSERT OR REPLACE except selectors 4, 25 and 26, which use
     * INSERT OR IGNORE. On a uniqueness conflict, REPLACE deletes the existing row and writes the
     * new one, while IGNORE keeps the existing row and drops the new one.
     */
    @Override
    public final String createQuery() {
        switch (type) {
            case 0:
                // This is a two-column key/value row with no nullif, so both values are stored
                // exactly as bound, NULL included.
                return "INSERT OR REPLACE INTO `WebKeyValuePair` (`key`,`value`) VALUES (?,?)";
            case 1:
                // The third placeholder goes through nullif, so a row id of 0 is stored as NULL
                // and any other value, such as 7, is stored as given.
                return "INSERT OR REPLACE INTO `bannerCategoryMapping` (`catId`,`bannerId`,`id`) VALUES (?,?,nullif(?, 0))";
            case 2:
                // This statement has a single column. bind writes the dismissed banner's id at
                // index 1 and nothing else.
                return "INSERT OR REPLACE INTO `dismissedBanners` (`id`) VALUES (?)";
            case 3:
                // The columns and binder are the same as selector 4. Only the conflict clause
                // differs: here a conflicting bookmark row is overwritten, while under selector 4
                // the existing row wins.
                return "INSERT OR REPLACE INTO `bookmark_feed` (`storyId`,`id`,`screenCatId`,`type`,`templateID`,`data`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                // This is the IGNORE twin of selector 3. Inserting a bookmark that conflicts with
                // a stored one leaves the stored row untouched.
                return "INSERT OR IGNORE INTO `bookmark_feed` (`storyId`,`id`,`screenCatId`,`type`,`templateID`,`data`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 5:
                // There are nine placeholders. autoId comes last and is the only one wrapped in
                // nullif, so indices 1 to 8 are stored as bound.
                return "INSERT OR REPLACE INTO `app_open_bottom_sheet` (`id`,`type`,`data`,`appSession`,`startTime`,`expiry`,`minAppVersion`,`maxAppVersion`,`autoId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 6:
                // The statement has two columns and no nullif. bind fills the state column with a
                // constant rather than an entity field.
                return "INSERT OR REPLACE INTO `bottom_sheet_state` (`id`,`state`) VALUES (?,?)";
            case 7:
                // Here nullif wraps rowIndex, the sixth column, because this table has no autoId
                // column. A row index of 0 is therefore written as NULL.
                return "INSERT OR REPLACE INTO `categories_preference` (`id`,`dispName`,`engName`,`imageUrl`,`selected`,`rowIndex`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 8:
                // There are nine columns, and autoId is last through nullif. The selected and
                // localSelect columns take 1 or 0 from boolean fields.
                return "INSERT OR REPLACE INTO `city_data_v2` (`id`,`dispName`,`engName`,`section`,`selected`,`localSelect`,`stateId`,`stateName`,`autoId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 9:
                // Six columns. bind writes the entity's position into section and its flag into
                // selected.
                return "INSERT OR REPLACE INTO `city_suggestion` (`id`,`dispName`,`engName`,`section`,`selected`,`autoId`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 10:
                // Four columns, with the last one, autoId, going through nullif.
                return "INSERT OR REPLACE INTO `rajya_city_order` (`id`,`section`,`displayName`,`autoId`) VALUES (?,?,?,nullif(?, 0))";
            case 11:
                // Nine columns. selected and localSelect receive 1 or 0, and autoId at index 9
                // goes through nullif.
                return "INSERT OR REPLACE INTO `rajya_data` (`id`,`dispName`,`engName`,`iconUrl`,`section`,`selected`,`localSelect`,`cityCount`,`autoId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 12:
                // The three text columns come first, and autoId goes through nullif at index 4.
                return "INSERT OR REPLACE INTO `country_code` (`countryCode`,`countryName`,`imgSuffix`,`autoId`) VALUES (?,?,?,nullif(?, 0))";
            case 13:
                // The three leading numeric columns come from primitive longs and so are never
                // NULL. The fifth placeholder is autoId through nullif.
                return "INSERT OR REPLACE INTO `auto_refresh_widget_details2` (`refreshWidgetId`,`lastRefreshTime`,`refreshTime`,`data`,`autoId`) VALUES (?,?,?,?,nullif(?, 0))";
            case 14:
                // None of the six placeholders uses nullif, so feedId is stored exactly as given,
                // 0 included. The two boolean columns take 1 or 0.
                return "INSERT OR REPLACE INTO `cursor_info` (`feedId`,`feedType`,`previousCursor`,`nextCursor`,`isEndReached`,`isStartReached`) VALUES (?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `explore_data` (`id`,`nameEn`,`displayName`,`meta`,`autoId`) VALUES (?,?,?,?,nullif(?, 0))";
            case 16:
                // There is no nullif, so contentId and timestamp are stored as bound even when
                // they are 0.
                return "INSERT OR REPLACE INTO `content_feedback` (`contentId`,`contentType`,`response`,`timestamp`) VALUES (?,?,?,?)";
            case 17:
                // The fourth column, id, goes through nullif and is fed from the entity's row id.
                return "INSERT OR REPLACE INTO `questionnaire` (`qid`,`question`,`contentType`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 18:
                // The column named group is wrapped in backticks because GROUP is a reserved SQL
                // keyword. rowIndex at index 9 goes through nullif.
                return "INSERT OR REPLACE INTO `feed_categories` (`id`,`nameEn`,`displayName`,`imageUrl`,`tag`,`meta`,`parent`,`group`,`rowIndex`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 19:
                // Four columns with no nullif. The two time columns come from primitive longs.
                return "INSERT OR REPLACE INTO `feed_source_last_visited_time` (`id`,`type`,`lastVisitTime`,`lastFetchSuccessTime`) VALUES (?,?,?,?)";
            case 20:
                // Six columns. autoId at index 6 goes through nullif and is fed from the entity's
                // row id.
                return "INSERT OR REPLACE INTO `image_story_entity` (`widgetId`,`imgStoryId`,`shareUrl`,`count`,`images`,`autoId`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 21:
                // Unlike the other statements, the nullif placeholder comes first here. bind must
                // therefore write autoId at index 1 and the twelve remaining fields at indices 2
                // to 13.
                return "INSERT OR REPLACE INTO `sticky_notification_info` (`autoId`,`ntId`,`title`,`desc`,`contentCategory`,`img_url`,`link`,`sentTime`,`time`,`notificationId`,`osCh`,`branch_deeplink`,`contentId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 22:
                // Four columns. bind always writes 0 at index 4, so nullif always stores NULL in
                // autoId.
                return "INSERT OR REPLACE INTO `news_feed_meta_info` (`id`,`lastSeenTimestamp`,`coolOffTimestamp`,`autoId`) VALUES (?,?,?,nullif(?, 0))";
            case 23:
                // There is no nullif, so storyId, hadRead and createAt are stored as bound.
                return "INSERT OR REPLACE INTO `news_feed_read_story` (`storyId`,`hadRead`,`lastModifiedTimestamp`,`createAt`) VALUES (?,?,?,?)";
            case 24:
                // There are seventeen placeholders, and only the thirteenth (autoId) goes through
                // nullif. The four section columns come after it, at indices 14 to 17.
                return "INSERT OR REPLACE INTO `news_feed_2` (`storyId`,`id`,`feedSourceId`,`feedSourceType`,`type`,`templateID`,`data`,`minAppVersion`,`shuffle`,`rank`,`modifiedTimestamp`,`widgetId`,`autoId`,`sectionId`,`sectionCatId`,`sectionCatName`,`sectionCatListingUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            case 25:
                // This is the IGNORE twin of selector 24, with an identical column list. A
                // conflicting feed row already stored is kept and the new one dropped.
                return "INSERT OR IGNORE INTO `news_feed_2` (`storyId`,`id`,`feedSourceId`,`feedSourceType`,`type`,`templateID`,`data`,`minAppVersion`,`shuffle`,`rank`,`modifiedTimestamp`,`widgetId`,`autoId`,`sectionId`,`sectionCatId`,`sectionCatName`,`sectionCatListingUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            case 26:
                // This table has only an IGNORE variant, so a conflicting row already present is
                // never replaced by this adapter. id at index 7 goes through nullif.
                return "INSERT OR IGNORE INTO `next_article_feed_info` (`storyId`,`screenCatId`,`nextArticleId`,`nextArticleCategory`,`isShowLocalCatLink`,`lastFetchedTimestamp`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 27:
                // Eight columns. selected takes 1 or 0, and autoId at index 8 goes through nullif.
                return "INSERT OR REPLACE INTO `notification_center_news` (`ntid`,`description`,`imageUrl`,`landingLink`,`sentTime`,`notifType`,`selected`,`autoId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            case 28:
                // Two columns. bind fills selected with a constant, not an entity field.
                return "INSERT OR REPLACE INTO `notification_read_story` (`notificationId`,`selected`) VALUES (?,?)";
            default:
                // This is reached for every selector outside 0 to 28. It writes four text columns
                // with no nullif.
                return "INSERT OR REPLACE INTO `NotificationAutoStartEntity` (`brandName`,`title`,`msg`,`imgUrl`) VALUES (?,?,?,?)";
        }
    }

    /**
     * Each case first casts obj to the entity class its selector expects. An object of any other
     * class throws ClassCastException before anything is bound. Nullable strings and boxed Longs
     * bind NULL when they are null. Primitive fields go straight to bindLong, so they never bind
     * NULL. Each case ends in break, so only one entity's columns are written. The indices used
     * here must match the placeholder order that createQuery returns for the same selector.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (type) {
            case 0: {
                // The key is bound to placeholder 1 and the value to placeholder 2. Either one
                // binds NULL when missing.
                WebKeyValuePair pair = (WebKeyValuePair) obj;
                String key = pair.getKey();
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, key);
                }
                String value = pair.getValue();
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, value);
                }
            }
            break;
            case 1: {
                BannerCategoryMappingEntity bannerCategoryMappingEntity = (BannerCategoryMappingEntity) obj;
                // catId is read as a primitive, so it is always bound as a number. bannerId may be
                // null and then binds NULL.
                statement.bindLong(1, bannerCategoryMappingEntity.getCatId());
                String bannerId = bannerCategoryMappingEntity.getBannerId();
                if (bannerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, bannerId);
                }
                // The row id fills the id column through nullif, so 0 becomes NULL and 15 stays
                // 15.
                statement.bindLong(3, bannerCategoryMappingEntity.getRowId());
            }
            break;
            case 2: {
                // Only the banner id is stored. A null id binds NULL into the single column.
                String bannerId2 = ((DismissedBannerEntity) obj).getId();
                if (bannerId2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, bannerId2);
                }
            }
            break;
            case 3: {
                BookmarkFeedWithScreenInfo bookmarkInfo = (BookmarkFeedWithScreenInfo) obj;
                // storyId is a boxed Long, so null is possible and binds NULL. feedId and
                // screenCatId are primitive longs bound at indices 2 and 3.
                Long storyId = bookmarkInfo.storyId;
                if (storyId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, storyId.longValue());
                }
                statement.bindLong(2, bookmarkInfo.feedId);
                statement.bindLong(3, bookmarkInfo.screenCatId);
                // type, templateId and data are independent nullable strings bound at indices 4, 5
                // and 6.
                String bookmarkType = bookmarkInfo.type;
                if (bookmarkType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, bookmarkType);
                }
                String templateId = bookmarkInfo.templateId;
                if (templateId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, templateId);
                }
                String bookmarkData = bookmarkInfo.data;
                if (bookmarkData == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, bookmarkData);
                }
                // autoId feeds nullif. A bookmark whose autoId is still 0 writes NULL into autoId,
                // while one with autoId 12 writes 12.
                statement.bindLong(7, bookmarkInfo.autoId);
            }
            break;
            case 4: {
                // The binding is field-for-field the same as selector 3, since the two SQL strings
                // share a column list. A change to one binder must be copied to the other.
                BookmarkFeedWithScreenInfo bookmarkInfo2 = (BookmarkFeedWithScreenInfo) obj;
                Long storyId2 = bookmarkInfo2.storyId;
                if (storyId2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, storyId2.longValue());
                }
                statement.bindLong(2, bookmarkInfo2.feedId);
                statement.bindLong(3, bookmarkInfo2.screenCatId);
                String bookmarkType2 = bookmarkInfo2.type;
                if (bookmarkType2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, bookmarkType2);
                }
                String templateId2 = bookmarkInfo2.templateId;
                if (templateId2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, templateId2);
                }
                String bookmarkData2 = bookmarkInfo2.data;
                if (bookmarkData2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, bookmarkData2);
                }
                // autoId is again the nullif parameter at index 7, so 0 stores NULL.
                statement.bindLong(7, bookmarkInfo2.autoId);
            }
            break;
            case 5: {
                AppOpenBottomSheetEntity appOpenBottomSheetEntity = (AppOpenBottomSheetEntity) obj;
                // id, type and data are nullable strings bound at indices 1 to 3.
                String id = appOpenBottomSheetEntity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                String type2 = appOpenBottomSheetEntity.type;
                if (type2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, type2);
                }
                String data2 = appOpenBottomSheetEntity.data;
                if (data2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, data2);
                }
                // appSession, startTime and expiry are boxed Longs at indices 4 to 6. Each one
                // binds NULL on its own when absent, so a sheet with only an expiry stores NULL,
                // NULL and the expiry.
                Long appSession = appOpenBottomSheetEntity.appSession;
                if (appSession == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, appSession.longValue());
                }
                Long startTime = appOpenBottomSheetEntity.startTime;
                if (startTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, startTime.longValue());
                }
                Long expiry2 = appOpenBottomSheetEntity.expiry;
                if (expiry2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, expiry2.longValue());
                }
                // minVersion and maxVersion are primitive fields that fill the minAppVersion and
                // maxAppVersion columns.
                statement.bindLong(7, appOpenBottomSheetEntity.minVersion);
                statement.bindLong(8, appOpenBottomSheetEntity.maxVersion);
                // autoId at index 9 is the nullif parameter.
                statement.bindLong(9, appOpenBottomSheetEntity.autoId);
            }
            break;
            case 6: {
                // Only the entity's id is read from the object.
                String id2 = ((BottomSheetStateEntity) obj).id;
                if (id2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id2);
                }
                // The state column always receives 1, whatever the entity holds.
                statement.bindLong(2, 1);
            }
            break;
            case 7: {
                // The cast is to CysaTraDataEntity, whose six values line up with the
                // categories_preference columns.
                CysaTraDataEntity cysaTraDataEntity = (CysaTraDataEntity) obj;
                statement.bindLong(1, cysaTraDataEntity.id);
                String dispName = cysaTraDataEntity.dispName;
                if (dispName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, dispName);
                }
                String engName = cysaTraDataEntity.engName;
                if (engName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, engName);
                }
                String imageUrl = cysaTraDataEntity.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, imageUrl);
                }
                // The flag field is written to the selected column, as 1 for true and 0 for false.
                statement.bindLong(5, (long) (cysaTraDataEntity.flag ? 1 : 0));
                // rowId fills rowIndex through nullif, so a rowId of 0 stores NULL and 4 stores 4.
                statement.bindLong(6, cysaTraDataEntity.rowId);
            }
            break;
            case 8: {
                // id is a primitive long, so the first column is never NULL for this table.
                CityDataEntity cityDataEntity = (CityDataEntity) obj;
                statement.bindLong(1, cityDataEntity.id);
                String disp_name = cityDataEntity.disp_name;
                if (disp_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, disp_name);
                }
                String eng_name = cityDataEntity.eng_name;
                if (eng_name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, eng_name);
                }
                // section is bound as a number, and selected and localSelect become 1 or 0 at
                // indices 5 and 6.
                statement.bindLong(4, cityDataEntity.section);
                statement.bindLong(5, (long) (cityDataEntity.selected ? 1 : 0));
                statement.bindLong(6, (long) (cityDataEntity.localSelect ? 1 : 0));
                // stateId is a boxed Long and binds NULL when absent. stateName follows at index
                // 8.
                Long stateId = cityDataEntity.stateId;
                if (stateId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, stateId.longValue());
                }
                String stateName = cityDataEntity.stateName;
                if (stateName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, stateName);
                }
                // autoId at index 9 passes through nullif.
                statement.bindLong(9, cityDataEntity.autoId);
            }
            break;
            case 9: {
                // The binding runs id, two names, position, flag, then rowId, in the column order
                // of the city_suggestion statement.
                CitySuggestionEntity citySuggestionEntity = (CitySuggestionEntity) obj;
                statement.bindLong(1, citySuggestionEntity.id);
                String disp_name2 = citySuggestionEntity.disp_name;
                if (disp_name2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, disp_name2);
                }
                String eng_name2 = citySuggestionEntity.eng_name;
                if (eng_name2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, eng_name2);
                }
                // position is bound into the section column, and flag is bound into selected as 1
                // or 0.
                statement.bindLong(4, citySuggestionEntity.position);
                statement.bindLong(5, (long) (citySuggestionEntity.flag ? 1 : 0));
                // rowId is the nullif parameter for autoId, so 0 becomes NULL.
                statement.bindLong(6, citySuggestionEntity.rowId);
            }
            break;
            case 10: {
                // id and section are primitive longs. displayName may be null. rowId fills autoId
                // through nullif.
                RajyaCityOrderEntity rajyaCityOrderEntity = (RajyaCityOrderEntity) obj;
                statement.bindLong(1, rajyaCityOrderEntity.id);
                statement.bindLong(2, rajyaCityOrderEntity.section);
                String displayName = rajyaCityOrderEntity.displayName;
                if (displayName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, displayName);
                }
                statement.bindLong(4, rajyaCityOrderEntity.rowId);
            }
            break;
            case 11: {
                // Three nullable strings follow the primitive id, at indices 2 to 4.
                RajyaDataEntity rajyaDataEntity = (RajyaDataEntity) obj;
                statement.bindLong(1, rajyaDataEntity.id);
                String disp_name3 = rajyaDataEntity.disp_name;
                if (disp_name3 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, disp_name3);
                }
                String eng_name3 = rajyaDataEntity.eng_name;
                if (eng_name3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, eng_name3);
                }
                String iconUrl2 = rajyaDataEntity.iconUrl;
                if (iconUrl2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, iconUrl2);
                }
                // section, the two booleans as 1 or 0, cityCount and autoId fill indices 5 to 9.
                // Only autoId goes through nullif.
                statement.bindLong(5, rajyaDataEntity.section);
                statement.bindLong(6, (long) (rajyaDataEntity.selected ? 1 : 0));
                statement.bindLong(7, (long) (rajyaDataEntity.localSelect ? 1 : 0));
                statement.bindLong(8, rajyaDataEntity.cityCount);
                statement.bindLong(9, rajyaDataEntity.autoId);
            }
            break;
            case 12: {
                // countryCode, countryName and imgSuffix are each nullable. rowId at index 4 fills
                // autoId through nullif.
                CountryCodeEntity countryCodeEntity = (CountryCodeEntity) obj;
                String countryCode = countryCodeEntity.countryCode;
                if (countryCode == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, countryCode);
                }
                String countryName = countryCodeEntity.countryName;
                if (countryName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, countryName);
                }
                String imgSuffix2 = countryCodeEntity.imgSuffix;
                if (imgSuffix2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, imgSuffix2);
                }
                statement.bindLong(4, countryCodeEntity.rowId);
            }
            break;
            case 13: {
                // refreshWidgetId and the two times are primitive longs at indices 1 to 3, so they
                // are never NULL.
                AutoRefreshWidgetEntity autoRefreshWidgetEntity = (AutoRefreshWidgetEntity) obj;
                statement.bindLong(1, autoRefreshWidgetEntity.refreshWidgetId);
                statement.bindLong(2, autoRefreshWidgetEntity.lastRefreshTime);
                statement.bindLong(3, autoRefreshWidgetEntity.refreshTime);
                String data3 = autoRefreshWidgetEntity.data;
                if (data3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, data3);
                }
                // rowId fills autoId through nullif, so 0 stores NULL.
                statement.bindLong(5, autoRefreshWidgetEntity.rowId);
            }
            break;
            case 14: {
                // feedId is a primitive long at index 1. feedType and both cursors are nullable
                // strings at indices 2 to 4.
                CursorInfoEntity cursorInfoEntity = (CursorInfoEntity) obj;
                statement.bindLong(1, cursorInfoEntity.feedId);
                String feedType2 = cursorInfoEntity.feedType;
                if (feedType2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, feedType2);
                }
                String previousCursor = cursorInfoEntity.previousCursor;
                if (previousCursor == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, previousCursor);
                }
                String nextCursor = cursorInfoEntity.nextCursor;
                if (nextCursor == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, nextCursor);
                }
                // The two reached flags are stored as 1 or 0. For example, a feed whose end is
                // reached but whose start is not writes 1 and 0.
                statement.bindLong(5, (long) (cursorInfoEntity.isEndReached ? 1 : 0));
                statement.bindLong(6, (long) (cursorInfoEntity.isStartReached ? 1 : 0));
            }
            break;
            case 15: {
                // id is primitive. nameEn and displayName are nullable strings at indices 2 and 3.
                ExploreDataEntity exploreDataEntity = (ExploreDataEntity) obj;
                statement.bindLong(1, exploreDataEntity.id);
                String nameEn = exploreDataEntity.nameEn;
                if (nameEn == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, nameEn);
                }
                String displayName2 = exploreDataEntity.displayName;
                if (displayName2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, displayName2);
                }
                // The value bound into the meta column (index 4) is read from the entity's
                // imageUrl field.
                String meta = exploreDataEntity.imageUrl;
                if (meta == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, meta);
                }
                // rank fills the autoId column through nullif, so a rank of 0 is stored as NULL
                // and 3 is stored as 3.
                statement.bindLong(5, exploreDataEntity.rank);
            }
            break;
            case 16: {
                // contentId and timestamp are primitive longs. contentType and response may bind
                // NULL. No value here goes through nullif.
                FeedbackEntity feedbackEntity = (FeedbackEntity) obj;
                statement.bindLong(1, feedbackEntity.contentId);
                String contentType = feedbackEntity.contentType;
                if (contentType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, contentType);
                }
                String response = feedbackEntity.response;
                if (response == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, response);
                }
                statement.bindLong(4, feedbackEntity.timestamp);
            }
            break;
            case 17: {
                // qid, question and contentType are nullable strings bound at indices 1 to 3.
                QuestionEntity questionEntity = (QuestionEntity) obj;
                String qid = questionEntity.qid;
                if (qid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, qid);
                }
                String question = questionEntity.question;
                if (question == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, question);
                }
                String contentType2 = questionEntity.contentType;
                if (contentType2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, contentType2);
                }
                // rowId fills the id column through nullif, so 0 stores NULL.
                statement.bindLong(4, questionEntity.rowId);
            }
            break;
            case 18: {
                // Six nullable strings follow the primitive id at indices 2 to 7, each
                // null-checked separately.
                FeedCategoriesEntity feedCategoriesEntity = (FeedCategoriesEntity) obj;
                statement.bindLong(1, feedCategoriesEntity.id);
                String nameEn2 = feedCategoriesEntity.nameEn;
                if (nameEn2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, nameEn2);
                }
                String displayName3 = feedCategoriesEntity.displayName;
                if (displayName3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, displayName3);
                }
                String imageUrl2 = feedCategoriesEntity.imageUrl;
                if (imageUrl2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, imageUrl2);
                }
                String tag2 = feedCategoriesEntity.tag;
                if (tag2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, tag2);
                }
                String meta2 = feedCategoriesEntity.meta;
                if (meta2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, meta2);
                }
                String parent = feedCategoriesEntity.parent;
                if (parent == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, parent);
                }
                // group is a primitive long bound at index 8. rowId fills rowIndex through nullif
                // at index 9.
                statement.bindLong(8, feedCategoriesEntity.group);
                statement.bindLong(9, feedCategoriesEntity.rowId);
            }
            break;
            case 19: {
                // id is a primitive long, and type is the only nullable value.
                FeedSourceLastVisitedTimeEntity feedSourceLastVisitedTimeEntity = (FeedSourceLastVisitedTimeEntity) obj;
                statement.bindLong(1, feedSourceLastVisitedTimeEntity.id);
                String type3 = feedSourceLastVisitedTimeEntity.type;
                if (type3 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, type3);
                }
                // Both times are primitive longs, so they are always stored as numbers, 0
                // included.
                statement.bindLong(3, feedSourceLastVisitedTimeEntity.lastVisitTime);
                statement.bindLong(4, feedSourceLastVisitedTimeEntity.lastFetchSuccessTime);
            }
            break;
            case 20: {
                // widgetId and imgStoryId are primitive longs at indices 1 and 2. shareUrl may be
                // null.
                ImageStoryEntity imageStoryEntity = (ImageStoryEntity) obj;
                statement.bindLong(1, imageStoryEntity.widgetId);
                statement.bindLong(2, imageStoryEntity.imgStoryId);
                String shareUrl = imageStoryEntity.shareUrl;
                if (shareUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, shareUrl);
                }
                // count is numeric at index 4, and images is a nullable string at index 5.
                statement.bindLong(4, imageStoryEntity.count);
                String images = imageStoryEntity.images;
                if (images == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, images);
                }
                // rowId fills autoId through nullif, so 0 stores NULL.
                statement.bindLong(6, imageStoryEntity.rowId);
            }
            break;
            case 21: {
                StickyNotificationInfoEntity stickyNotificationInfoEntity = (StickyNotificationInfoEntity) obj;
                // autoId is bound first because the SQL lists autoId first. nullif turns 0 into
                // NULL there.
                statement.bindLong(1, stickyNotificationInfoEntity.autoId);
                // Six nullable strings follow at indices 2 to 7, in the SQL's column order from
                // ntId to link.
                String ntId = stickyNotificationInfoEntity.ntId;
                if (ntId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, ntId);
                }
                String title = stickyNotificationInfoEntity.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, title);
                }
                String desc = stickyNotificationInfoEntity.desc;
                if (desc == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, desc);
                }
                String contentCategory = stickyNotificationInfoEntity.contentCategory;
                if (contentCategory == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, contentCategory);
                }
                String imgUrl = stickyNotificationInfoEntity.imgUrl;
                if (imgUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, imgUrl);
                }
                String link = stickyNotificationInfoEntity.link;
                if (link == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, link);
                }
                // sentTime, time and notificationId are primitive longs bound at indices 8 to 10.
                statement.bindLong(8, stickyNotificationInfoEntity.sentTime);
                statement.bindLong(9, stickyNotificationInfoEntity.time);
                statement.bindLong(10, stickyNotificationInfoEntity.notificationId);
                String osCh = stickyNotificationInfoEntity.osCh;
                if (osCh == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, osCh);
                }
                // branchDeeplink fills the branch_deeplink column at index 12, and contentId fills
                // index 13.
                String branchDeeplink = stickyNotificationInfoEntity.branchDeeplink;
                if (branchDeeplink == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, branchDeeplink);
                }
                String contentId2 = stickyNotificationInfoEntity.contentId;
                if (contentId2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, contentId2);
                }
            }
            break;
            case 22: {
                // id and both timestamps are primitive longs, so none of indices 1 to 3 can bind
                // NULL.
                NewsFeedMetaInfoEntity newsFeedMetaInfoEntity = (NewsFeedMetaInfoEntity) obj;
                statement.bindLong(1, newsFeedMetaInfoEntity.id);
                statement.bindLong(2, newsFeedMetaInfoEntity.lastSeenTimestamp);
                statement.bindLong(3, newsFeedMetaInfoEntity.coolOffTimestamp);
                // autoId is always bound as 0 so that nullif lets the database assign it
                statement.bindLong(4, 0L);
            }
            break;
            case 23: {
                // storyId and createAt come from primitive getters. hadRead is stored as 1 or 0.
                // Only lastModifiedTimestamp can bind NULL.
                NewsFeedReadStoryEntity newsFeedReadStoryEntity = (NewsFeedReadStoryEntity) obj;
                statement.bindLong(1, newsFeedReadStoryEntity.getStoryId());
                statement.bindLong(2, (long) (newsFeedReadStoryEntity.getHadRead() ? 1 : 0));
                Long lastModifiedTimestamp = newsFeedReadStoryEntity.getLastModifiedTimestamp();
                if (lastModifiedTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, lastModifiedTimestamp.longValue());
                }
                statement.bindLong(4, newsFeedReadStoryEntity.getCreateAt());
            }
            break;
            case 24: {
                // The binding runs in the seventeen-column order of the news_feed_2 statement.
                // storyId, modifiedTimestamp and widgetId are boxed and may bind NULL.
                NewsFeedWithScreenInfo feedInfo = (NewsFeedWithScreenInfo) obj;
                Long storyId3 = feedInfo.getStoryId();
                if (storyId3 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, storyId3.longValue());
                }
                // getId and getFeedSourceId are bound as primitive longs at indices 2 and 3.
                statement.bindLong(2, feedInfo.getId());
                statement.bindLong(3, feedInfo.getFeedSourceId());
                String feedSourceType = feedInfo.getFeedSourceType();
                if (feedSourceType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, feedSourceType);
                }
                String feedType = feedInfo.getType();
                if (feedType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, feedType);
                }
                String templateID = feedInfo.getTemplateID();
                if (templateID == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, templateID);
                }
                String feedData = feedInfo.getData();
                if (feedData == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, feedData);
                }
                // minAppVersion is numeric, shuffle is stored as 1 or 0, and rank is bound at
                // index 10.
                statement.bindLong(8, feedInfo.getMinAppVersion());
                statement.bindLong(9, (long) (feedInfo.getShuffle() ? 1 : 0));
                statement.bindLong(10, feedInfo.getRank());
                Long modifiedTimestamp = feedInfo.getModifiedTimestamp();
                if (modifiedTimestamp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, modifiedTimestamp.longValue());
                }
                Long widgetId = feedInfo.getWidgetId();
                if (widgetId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, widgetId.longValue());
                }
                // getRowId fills autoId through nullif at index 13, so 0 yields NULL.
                statement.bindLong(13, feedInfo.getRowId());
                // Metadata is an optional nested object whose four fields fill indices 14 to 17.
                // When it is present, each field is null-checked on its own. For example, a
                // sectionId of "s1" with no listing URL binds s1 at 14 and NULL at 17.
                MetadataEntity metadataEntity = feedInfo.getMetadata();
                if (metadataEntity != null) {
                    String sectionId = metadataEntity.getSectionId();
                    if (sectionId == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindText(14, sectionId);
                    }
                    String sectionCatId2 = metadataEntity.getSectionCatId();
                    if (sectionCatId2 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindText(15, sectionCatId2);
                    }
                    String sectionCatName2 = metadataEntity.getSectionCatName();
                    if (sectionCatName2 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindText(16, sectionCatName2);
                    }
                    String sectionCatListingUrl2 = metadataEntity.getSectionCatListingUrl();
                    if (sectionCatListingUrl2 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindText(17, sectionCatListingUrl2);
                    }
                } else {
                    // With no metadata object, all four section columns are set to NULL
                    // explicitly, so these indices always hold a value set by this call.
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
            }
            break;
            case 25: {
                // This is identical to selector 24 except that the SQL ignores conflicts. Keep the
                // two binders in step when columns change.
                NewsFeedWithScreenInfo feedInfo2 = (NewsFeedWithScreenInfo) obj;
                Long storyId4 = feedInfo2.getStoryId();
                if (storyId4 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, storyId4.longValue());
                }
                statement.bindLong(2, feedInfo2.getId());
                statement.bindLong(3, feedInfo2.getFeedSourceId());
                String feedSourceType2 = feedInfo2.getFeedSourceType();
                if (feedSourceType2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, feedSourceType2);
                }
                String feedType3 = feedInfo2.getType();
                if (feedType3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, feedType3);
                }
                String templateID2 = feedInfo2.getTemplateID();
                if (templateID2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, templateID2);
                }
                String feedData2 = feedInfo2.getData();
                if (feedData2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, feedData2);
                }
                statement.bindLong(8, feedInfo2.getMinAppVersion());
                statement.bindLong(9, (long) (feedInfo2.getShuffle() ? 1 : 0));
                statement.bindLong(10, feedInfo2.getRank());
                Long modifiedTimestamp2 = feedInfo2.getModifiedTimestamp();
                if (modifiedTimestamp2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, modifiedTimestamp2.longValue());
                }
                Long widgetId2 = feedInfo2.getWidgetId();
                if (widgetId2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, widgetId2.longValue());
                }
                // rowId is the nullif parameter at index 13, as in selector 24.
                statement.bindLong(13, feedInfo2.getRowId());
                // Metadata is handled the same way as in selector 24: a missing object nulls
                // indices 14 to 17, and a present one binds each field separately.
                MetadataEntity metadataEntity2 = feedInfo2.getMetadata();
                if (metadataEntity2 != null) {
                    String sectionId2 = metadataEntity2.getSectionId();
                    if (sectionId2 == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindText(14, sectionId2);
                    }
                    String sectionCatId3 = metadataEntity2.getSectionCatId();
                    if (sectionCatId3 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindText(15, sectionCatId3);
                    }
                    String sectionCatName3 = metadataEntity2.getSectionCatName();
                    if (sectionCatName3 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindText(16, sectionCatName3);
                    }
                    String sectionCatListingUrl3 = metadataEntity2.getSectionCatListingUrl();
                    if (sectionCatListingUrl3 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindText(17, sectionCatListingUrl3);
                    }
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
            }
            break;
            case 26: {
                // storyId, screenCatId and nextArticleId come from primitive getters at indices 1
                // to 3.
                NextArticleFeedInfoEntity nextArticleFeedInfoEntity = (NextArticleFeedInfoEntity) obj;
                statement.bindLong(1, nextArticleFeedInfoEntity.getStoryId());
                statement.bindLong(2, nextArticleFeedInfoEntity.getScreenCatId());
                statement.bindLong(3, nextArticleFeedInfoEntity.getNextArticleId());
                String nextArticleCategory3 = nextArticleFeedInfoEntity.getNextArticleCategory();
                if (nextArticleCategory3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, nextArticleCategory3);
                }
                // isShowLocalCatLink is stored as 1 or 0. lastFetchedTimestamp follows at index 6.
                statement.bindLong(5, (long) (nextArticleFeedInfoEntity.isShowLocalCatLink() ? 1 : 0));
                statement.bindLong(6, nextArticleFeedInfoEntity.getLastFetchedTimestamp());
                // rowId fills id through nullif, so a new row with rowId 0 stores NULL.
                statement.bindLong(7, nextArticleFeedInfoEntity.getRowId());
            }
            break;
            case 27: {
                // ntid, description, imageUrl and landingLink are nullable strings at indices 1 to
                // 4.
                NewsFeedNotificationEntity notificationEntity = (NewsFeedNotificationEntity) obj;
                String ntid = notificationEntity.getNtid();
                if (ntid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, ntid);
                }
                String description = notificationEntity.getDescription();
                if (description == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, description);
                }
                String notificationImageUrl = notificationEntity.getImageUrl();
                if (notificationImageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, notificationImageUrl);
                }
                String landingLink = notificationEntity.getLandingLink();
                if (landingLink == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, landingLink);
                }
                // sentTime is a primitive long at index 5. notifType is a nullable string at index
                // 6.
                statement.bindLong(5, notificationEntity.getSentTime());
                String notifType = notificationEntity.getNotifType();
                if (notifType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, notifType);
                }
                // selected becomes 1 or 0 at index 7. getAutoId feeds nullif at index 8.
                statement.bindLong(7, (long) (notificationEntity.getSelected() ? 1 : 0));
                statement.bindLong(8, notificationEntity.getAutoId());
            }
            break;
            case 28: {
                // Only the notification id is read from the entity.
                String notificationId = ((NotificationReadStoryEntity) obj).getNotificationId();
                if (notificationId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, notificationId);
                }
                // selected is always written as 1, regardless of the entity's contents.
                statement.bindLong(2, 1);
            }
            break;
            default: {
                // This handles every selector outside 0 to 28, so obj must be a
                // NotificationAutoStartEntity for those selectors.
                NotificationAutoStartEntity notificationAutoStartEntity = (NotificationAutoStartEntity) obj;
                // brandName, title and msg are nullable strings at indices 1 to 3, each checked on
                // its own.
                String brandName2 = notificationAutoStartEntity.getBrandName();
                if (brandName2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, brandName2);
                }
                String title2 = notificationAutoStartEntity.getTitle();
                if (title2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, title2);
                }
                String msg = notificationAutoStartEntity.getMsg();
                if (msg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, msg);
                }
                String imgUrl2 = notificationAutoStartEntity.getImgUrl();
                if (imgUrl2 == null) {
                    // The early return only skips the bindText below. Index 4 is still bound, to
                    // NULL, so all four placeholders are set in both paths.
                    statement.bindNull(4);
                    return;
                }
                statement.bindText(4, imgUrl2);
            }
        }
    }
}
