/*
 * Turns sixteen kinds of Room entities into insert statements, with the kind chosen by the integer
 * type code given at construction. Room's EntityInsertAdapter prepares the SQL from createQuery
 * and then calls bind to fill its placeholders, so for each code the two switches must agree on
 * table, column order and placeholder count. Codes 0 to 14 each name one entity class, and every
 * other code falls to NotificationCategory. Nullable text and numbers are bound as SQL NULL and
 * booleans as 1 or 0. Generated-key slots pass through nullif(?, 0), so a key of 0 is written as
 * NULL.
 */
package app.database.queries2;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.epaper.commons.share.ShareInfo;
import com.valbeto.epaper.magazine.data.MagazineInfo;
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity;
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair;
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity;
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity;
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity;
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory;

/**
 * One instance serves exactly one table. InsertDaoImpl, for example, holds one built with code 0
 * for the ring-click table.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    // Selects which entity type this adapter binds and which table it inserts into
    public final int entityType;

    /**
     * The code is not range-checked. A value outside 0 to 14 selects the NotificationCategory
     * branch in both switches, and binding any other class then fails its cast with
     * ClassCastException.
     */
    public MultiEntityInsertAdapter(int i) {
        this.entityType = i;
    }

    /**
     * Placeholder indices are 1-based and follow the column order of the matching createQuery
     * string. value must be the entity class for entityType, or the cast in its branch throws
     * ClassCastException.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        switch (this.entityType) {
            case 0:
                // hadRead becomes 1 or 0. A null lastModifiedTimestamp is bound as NULL before
                // longValue is called, because unboxing a null Long would throw
                // NullPointerException.
                PersistentWidgetRingClickEntity ringClickEntity = (PersistentWidgetRingClickEntity) value;
                statement.bindLong(1, ringClickEntity.getRingId());
                statement.bindLong(2, (long) (ringClickEntity.getHadRead() ? 1 : 0));
                if (ringClickEntity.getLastModifiedTimestamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, ringClickEntity.getLastModifiedTimestamp().longValue());
                }
                statement.bindLong(4, ringClickEntity.getCreateAt());
                return;
            case 1:
                // The five text fields may each be NULL. The seventh slot carries autoId into
                // nullif(?, 0): an autoId of 12 is stored as 12, and an autoId of 0 becomes NULL.
                RewardsBannerInfoEntity rewardsBannerInfoEntity = (RewardsBannerInfoEntity) value;
                if (rewardsBannerInfoEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, rewardsBannerInfoEntity.getId());
                }
                if (rewardsBannerInfoEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, rewardsBannerInfoEntity.getTitle());
                }
                if (rewardsBannerInfoEntity.getImgUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, rewardsBannerInfoEntity.getImgUrl());
                }
                if (rewardsBannerInfoEntity.getBgColor() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, rewardsBannerInfoEntity.getBgColor());
                }
                if (rewardsBannerInfoEntity.getDeeplink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, rewardsBannerInfoEntity.getDeeplink());
                }
                // The two numeric fields are bound directly and never as NULL.
                statement.bindLong(6, rewardsBannerInfoEntity.getMinAppVersion());
                statement.bindLong(7, rewardsBannerInfoEntity.getAutoId());
                return;
            case 2:
                // Same layout as case 1, except subTitle takes the fourth slot and both the min
                // and max app versions come before autoId in the seventh slot.
                RewardsQrInfoEntity rewardsQrInfoEntity = (RewardsQrInfoEntity) value;
                if (rewardsQrInfoEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, rewardsQrInfoEntity.getId());
                }
                if (rewardsQrInfoEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, rewardsQrInfoEntity.getTitle());
                }
                if (rewardsQrInfoEntity.getImgUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, rewardsQrInfoEntity.getImgUrl());
                }
                if (rewardsQrInfoEntity.getSubTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, rewardsQrInfoEntity.getSubTitle());
                }
                statement.bindLong(5, rewardsQrInfoEntity.getMinAppVersion());
                statement.bindLong(6, rewardsQrInfoEntity.getMaxAppVersion());
                statement.bindLong(7, rewardsQrInfoEntity.getAutoId());
                return;
            case 3:
                // Four nullable text columns come first. The value from getRowId then fills the
                // fifth slot, the autoId column, which nullif turns into NULL when the value is 0.
                SeriesWidgetEntity seriesWidgetEntity = (SeriesWidgetEntity) value;
                if (seriesWidgetEntity.getStoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, seriesWidgetEntity.getStoryId());
                }
                if (seriesWidgetEntity.getWidgetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, seriesWidgetEntity.getWidgetId());
                }
                if (seriesWidgetEntity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, seriesWidgetEntity.getType());
                }
                if (seriesWidgetEntity.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, seriesWidgetEntity.getData());
                }
                statement.bindLong(5, seriesWidgetEntity.getRowId());
                return;
            case 4:
                // Same shape as case 3 for sub_cat_story_entity, with catId in the second slot in
                // place of widgetId.
                SubCatStoryEntity subCatStoryEntity = (SubCatStoryEntity) value;
                if (subCatStoryEntity.getStoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, subCatStoryEntity.getStoryId());
                }
                if (subCatStoryEntity.getCatId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, subCatStoryEntity.getCatId());
                }
                if (subCatStoryEntity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, subCatStoryEntity.getType());
                }
                if (subCatStoryEntity.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, subCatStoryEntity.getData());
                }
                statement.bindLong(5, subCatStoryEntity.getRowId());
                return;
            case 5:
                RalmetoInfoEntity ralmetoInfoEntity = (RalmetoInfoEntity) value;
                // Here autoId comes first because the ralmeto_info column list puts autoId before
                // id; index 1 is the nullif slot, index 2 is ralmetoId.
                statement.bindLong(1, (long) ralmetoInfoEntity.getAutoId());
                // id lands in the second slot, which has no nullif, so an id of 0 is stored as 0
                // rather than NULL.
                statement.bindLong(2, (long) ralmetoInfoEntity.getId());
                if (ralmetoInfoEntity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, ralmetoInfoEntity.getDisplayName());
                }
                if (ralmetoInfoEntity.getEngName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, ralmetoInfoEntity.getEngName());
                }
                if (ralmetoInfoEntity.getImg() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, ralmetoInfoEntity.getImg());
                }
                if (ralmetoInfoEntity.getLetters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, ralmetoInfoEntity.getLetters());
                }
                return;
            case 6:
                // Reads the entity's fields directly rather than through getters. bookmark is
                // stored as 1 or 0, and bookmarkClickTime as a plain long.
                ActivitiesCountsEntity activitiesCountsEntity = (ActivitiesCountsEntity) value;
                statement.bindLong(1, activitiesCountsEntity.storyId);
                statement.bindLong(2, (long) (activitiesCountsEntity.bookmark ? 1 : 0));
                statement.bindLong(3, activitiesCountsEntity.bookmarkClickTime);
                return;
            case 7:
                SubCategoryMetaEntity subCategoryMetaEntity = (SubCategoryMetaEntity) value;
                // categoryId is always bound as a number, while metadata may be NULL.
                statement.bindLong(1, subCategoryMetaEntity.getCategoryId());
                if (subCategoryMetaEntity.getMetadata() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, subCategoryMetaEntity.getMetadata());
                }
                return;
            case 8:
                SubscriptionStatusEntity subscriptionStatusEntity = (SubscriptionStatusEntity) value;
                // The four text columns of subscription_status_data fill slots 1 to 4 in query
                // order, and each may be NULL.
                if (subscriptionStatusEntity.getSubscriptionStatus() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, subscriptionStatusEntity.getSubscriptionStatus());
                }
                if (subscriptionStatusEntity.getSubscriptionType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, subscriptionStatusEntity.getSubscriptionType());
                }
                if (subscriptionStatusEntity.getExpiryDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, subscriptionStatusEntity.getExpiryDate());
                }
                if (subscriptionStatusEntity.getPt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, subscriptionStatusEntity.getPt());
                }
                // renewEnabled is a nullable Boolean, so it has three outcomes: null gives NULL,
                // true gives 1 and false gives 0. autopay below is a plain boolean and never binds
                // NULL.
                Boolean renewEnabled = subscriptionStatusEntity.getRenewEnabled();
                Integer num = null;
                if (renewEnabled == null) {
                    num = null;
                } else {
                    num = renewEnabled.booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) num.intValue());
                }
                statement.bindLong(6, (long) (subscriptionStatusEntity.getAutopay() ? 1 : 0));
                // autoId goes into nullif(?, 0), so 0 is stored as NULL.
                statement.bindLong(7, subscriptionStatusEntity.getAutoId());
                return;
            case 9:
                TrendingTopicEntity trendingTopicEntity = (TrendingTopicEntity) value;
                // id is bound without nullif. The last slot feeds getReservedLong into the
                // rowIndex column through nullif(?, 0), so a reserved value of 0 is stored as NULL
                // there.
                statement.bindLong(1, trendingTopicEntity.getId());
                if (trendingTopicEntity.getNameEn() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, trendingTopicEntity.getNameEn());
                }
                if (trendingTopicEntity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, trendingTopicEntity.getDisplayName());
                }
                if (trendingTopicEntity.getListingUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, trendingTopicEntity.getListingUrl());
                }
                if (trendingTopicEntity.getShareUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, trendingTopicEntity.getShareUrl());
                }
                statement.bindLong(6, trendingTopicEntity.getReservedLong());
                return;
            case 10:
                // Both key and value may be NULL, and they fill the two slots in key, value order.
                StringKeyValuePair stringKeyValuePair = (StringKeyValuePair) value;
                if (stringKeyValuePair.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, stringKeyValuePair.getKey());
                }
                if (stringKeyValuePair.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, stringKeyValuePair.getValue());
                }
                return;
            case 11:
                // Only baseStoryId is bound. Code 11 is the only query using INSERT OR IGNORE, so
                // a conflicting insert is skipped and the stored row is left untouched instead of
                // being replaced.
                statement.bindLong(1, ((VideoBaseStoryFetchedEntity) value).baseStoryId);
                return;
            case 12:
                VideoViewedEntity videoViewedEntity = (VideoViewedEntity) value;
                // Mirrors case 0 for video_viewed: hadViewed becomes 1 or 0, a null
                // lastModifiedTimestamp binds NULL, and createAt fills the fourth slot.
                statement.bindLong(1, videoViewedEntity.getStoryId());
                statement.bindLong(2, (long) (videoViewedEntity.getHadViewed() ? 1 : 0));
                if (videoViewedEntity.getLastModifiedTimestamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, videoViewedEntity.getLastModifiedTimestamp().longValue());
                }
                statement.bindLong(4, videoViewedEntity.getCreateAt());
                return;
            case 13:
                WidgetInfoEntity widgetInfoEntity = (WidgetInfoEntity) value;
                // The numeric minAppVersion sits in the third slot, between type and data,
                // matching the widget_info column list. The value from getRowId fills the sixth
                // slot, the autoId column, through nullif.
                if (widgetInfoEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, widgetInfoEntity.getId());
                }
                if (widgetInfoEntity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, widgetInfoEntity.getType());
                }
                statement.bindLong(3, widgetInfoEntity.getMinAppVersion());
                if (widgetInfoEntity.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, widgetInfoEntity.getData());
                }
                if (widgetInfoEntity.getMeta() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, widgetInfoEntity.getMeta());
                }
                statement.bindLong(6, widgetInfoEntity.getRowId());
                return;
            case 14:
                MagazineInfo magazineInfo = (MagazineInfo) value;
                // epaperCode comes first and has no nullif. Later, getEntryId fills slot 7, the id
                // column wrapped in nullif(?, 0), so an entry id of 0 is stored as NULL.
                statement.bindLong(1, magazineInfo.getEpaperCode());
                if (magazineInfo.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, magazineInfo.getName());
                }
                if (magazineInfo.getDesc() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, magazineInfo.getDesc());
                }
                if (magazineInfo.getDisplayDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, magazineInfo.getDisplayDate());
                }
                if (magazineInfo.getThumbUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, magazineInfo.getThumbUrl());
                }
                if (magazineInfo.getEpaperDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, magazineInfo.getEpaperDate());
                }
                statement.bindLong(7, (long) magazineInfo.getEntryId());
                if (magazineInfo.getFilter() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, magazineInfo.getFilter());
                }
                // The nested ShareInfo is flattened into slots 9 and 10, and a null ShareInfo
                // binds NULL to both. Every path returns right after slot 10, so control never
                // falls through into the default branch.
                ShareInfo g = magazineInfo.getShareInfo();
                if (g != null) {
                    if (g.getShareUrl() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindText(9, g.getShareUrl());
                    }
                    if (g.getShareImage() == null) {
                        statement.bindNull(10);
                        return;
                    } else {
                        statement.bindText(10, g.getShareImage());
                        return;
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    return;
                }
            default:
                // Reached for every code other than 0 to 14. id is bound without nullif, and
                // toggleStatus and modifiable are stored as 1 or 0.
                NotificationCategory notificationCategory = (NotificationCategory) value;
                statement.bindLong(1, notificationCategory.getId());
                if (notificationCategory.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, notificationCategory.getName());
                }
                if (notificationCategory.getEngName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, notificationCategory.getEngName());
                }
                if (notificationCategory.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, notificationCategory.getType());
                }
                statement.bindLong(5, (long) (notificationCategory.getToggleStatus() ? 1 : 0));
                statement.bindLong(6, (long) (notificationCategory.getModifiable() ? 1 : 0));
                return;
        }
    }

    /**
     * Returns the SQL that Room prepares before calling bind. With INSERT OR REPLACE, a row that
     * breaks a uniqueness constraint is deleted and the new row inserted, while code 11's INSERT
     * OR IGNORE skips the insert and keeps the old row. nullif(?, 0) yields NULL when the bound
     * value is 0 and the value itself otherwise.
     */
    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                return "INSERT OR REPLACE INTO `persistent_widget_ring_clicked` (`ringId`,`hadRead`,`lastModifiedTimestamp`,`createAt`) VALUES (?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `rewards_banner_info` (`id`,`title`,`imgUrl`,`bgColor`,`deeplink`,`minAppVersion`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR REPLACE INTO `rewards_qr_info` (`id`,`title`,`imgUrl`,`subTitle`,`minAppVersion`,`maxAppVersion`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR REPLACE INTO `series_widget_entity` (`storyId`,`widgetId`,`type`,`data`,`autoId`) VALUES (?,?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR REPLACE INTO `sub_cat_story_entity` (`storyId`,`catId`,`type`,`data`,`autoId`) VALUES (?,?,?,?,nullif(?, 0))";
            case 5:
                // Here the nullif slot is the first placeholder, so bind must put autoId at index
                // 1.
                return "INSERT OR REPLACE INTO `ralmeto_info` (`autoId`,`id`,`displayName`,`engName`,`img`,`letters`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `activities_counts` (`storyId`,`bookmark`,`bookmarkClickTime`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `sub_category_meta_entity` (`categoryId`,`metadata`) VALUES (?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `subscription_status_data` (`subscriptionStatus`,`subscriptionType`,`expiryDate`,`pt`,`renewEnabled`,`autopay`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 9:
                // rowIndex is the column that the reservedLong value from bind fills.
                return "INSERT OR REPLACE INTO `trending_topic_entity` (`id`,`nameEn`,`displayName`,`listingUrl`,`shareUrl`,`rowIndex`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 10:
                return "INSERT OR REPLACE INTO `StringKeyValuePair` (`key`,`value`) VALUES (?,?)";
            case 11:
                return "INSERT OR IGNORE INTO `video_base_story` (`baseStoryId`) VALUES (?)";
            case 12:
                return "INSERT OR REPLACE INTO `video_viewed` (`storyId`,`hadViewed`,`lastModifiedTimestamp`,`createAt`) VALUES (?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `widget_info` (`id`,`type`,`minAppVersion`,`data`,`meta`,`autoId`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 14:
                // Ten columns: the seventh, id, is wrapped in nullif, and the last two take the
                // share fields flattened from ShareInfo.
                return "INSERT OR REPLACE INTO `MagazineInfo` (`epaperCode`,`name`,`desc`,`displayDate`,`thumbUrl`,`epaperDate`,`id`,`filter`,`shareUrl`,`shareImage`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            default:
                // Six placeholders with no nullif, matching the six values bound in the default
                // branch.
                return "INSERT OR REPLACE INTO `NotificationCategory` (`id`,`name`,`engName`,`type`,`toggleStatus`,`modifiable`) VALUES (?,?,?,?,?,?)";
        }
    }
}
