/*
 * Runs one of four data tasks, chosen by kind, as a single function object that takes one untyped
 * input and returns an untyped result. Kind 0 removes old downloads through a cleaner's download
 * client and returns Unit. Kinds 1 and 2, and every other value, each prepare one SQL statement on
 * the SQLiteConnection passed as input and map its rows into entity objects. The constructor's
 * source is cast to the object each branch needs, and key supplies the single number each branch
 * filters by, so source, key and kind must agree before invoke is called. Each query branch closes
 * its prepared statement before returning.
 */
package app.database.queries

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.adapters.BannerCategoryEntity
import app.database.adapters.BannerCategoryMappingDao
import app.database.queries2.ImageStoryDao
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import converter.DateConverter
import download.DownloadInfo
import downloader.DownloadClient
import logging.LoggerHolder
import newsdetail.NewsDetailDao_Impl
import java.util.Date

/**
 * Holds three values fixed at construction and no mutable state, so invoke reads the same source,
 * key and kind on every call; a repeated kind 0 call repeats the deletion step against whatever
 * list it is given.
 */
class DatabaseQuery(
    val source: Any,
    val key: Long,
    val kind:Int,
) : (Any?)->Any? {
    /**
     * Dispatches on kind. Kind 0 expects a List of DownloadInfo and every other kind expects a
     * SQLiteConnection. A mismatched source or input fails with ClassCastException at the casts
     * that open each branch, before any query is prepared or any deletion starts.
     */
    override fun invoke(input: Any?): Any? {
        return when(kind){
            0->{
                val cleaner = source as DownloadCleaner
                @Suppress("UNCHECKED_CAST")
                val list = input as List<DownloadInfo>
                val epaperDays = key
                // An entry qualifies when it is in group 1 or its tag begins with "epaper", and
                // also its createdAt is strictly below key. The prefix test is case-sensitive
                // because ignoreCase is false, and a null tag counts as no match. For example,
                // with key 1000, a group 1 entry with createdAt 999 is removed, while one with
                // createdAt 1000 is kept.
                val filesToDelete = list.filter {
                    (it.group == 1 || it.tag?.startsWith(
                        "epaper",
                        false,
                    )?:false) && it.createdAt < epaperDays
                }
                // Ids drive the actual deletion; tags serve only the log message, and both lists
                // keep the filtered order.
                val ids = filesToDelete.map { it.id }
                val tags = filesToDelete.map { it.tag }
                // Sums total over the removed entries, then uses integer division by 1024 * 1024,
                // which drops any fraction: 3145728 + 524288 = 3670016 gives 3. A set of only
                // small entries logs 0, and an empty set logs 0 as well.
                val totalAll = filesToDelete.fold(0L, { final, curr -> final + curr.total }) / (1024 * 1024)
                val logger = LoggerHolder.logger
                // The message is built and logged only when at least one tree is registered in
                // LoggerHolder, so the string concatenation is skipped otherwise. The reported
                // file count is tags.size, which equals the number of filtered entries.
                if (LoggerHolder.trees.size > 0) {
                    logger.log(
                        2,
                        null,
                        "deleteAllOlderFiles total claimed size ->$totalAll MB, total deleted files ->${tags.size} , deleted tags ->$tags",
                    )
                }
                (cleaner.downloadRepository.provider().client as DownloadClient).delete(ids)
                // The delete call above runs even when nothing matched, so the client then
                // receives an empty id list. The provider's client must be a DownloadClient or the
                // cast throws after logging. The branch returns Unit, not a count.
                return Unit
            }
            1->{
                val bannerCategoryMappingDao = this.source as BannerCategoryMappingDao
                val catId = key
                @Suppress("UNCHECKED_CAST")
                val connection = input as SQLiteConnection
                // Selects every mapping row for the bound category whose bannerId has no row in
                // dismissedBanners, ordered by id. The NOT EXISTS subquery selects NULL because
                // only the presence of a matching dismissed row matters, not its contents.
                return connection.prepare("SELECT bcm.* FROM bannerCategoryMapping bcm WHERE bcm.catId=? AND NOT EXISTS (SELECT NULL FROM dismissedBanners db WHERE db.id = bcm.bannerId) ORDER BY id ASC").use { _stmt ->
                    _stmt.bindLong(value = catId, index = 1)
                    val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
                    val _columnIndexOfBannerId: Int = getColumnIndexOrThrow(_stmt, "bannerId")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // Maps each distinct bannerId to its banner. ArrayMap keys are unique, so
                    // several mappings that point at one banner share one entry. Values start as
                    // null until fetchBannerRelationship runs.
                    val _collectionBanner: MutableMap<String, BannerEntity?> = ArrayMap<String, BannerEntity?>()
                    // The first pass only collects lookup keys; rows with a NULL bannerId are
                    // skipped because they have nothing to look up.
                    while (_stmt.step()) {
                        val _item: String?
                        if (_stmt.isNull(_columnIndexOfBannerId)) {
                            _item = null
                        } else {
                            _item = _stmt.getText(_columnIndexOfBannerId)
                        }
                        if (_item != null) {
                            _collectionBanner.put(_item, null)
                        }
                    }
                    // reset rewinds the statement so the same rows can be stepped again in the
                    // second pass. SQLite keeps the bound catId across a reset, so no rebinding is
                    // needed.
                    _stmt.reset()
                    // The key map is handed to the DAO together with the same connection before
                    // any result is built. The second pass reads each banner from this map, so a
                    // key still mapped to null after this call produces a BannerCategoryEntity
                    // with a null banner.
                    bannerCategoryMappingDao.fetchBannerRelationship(connection, _collectionBanner)
                    val _result: MutableList<BannerCategoryEntity> = mutableListOf<BannerCategoryEntity>()
                    // The second pass builds one result per row, in the same id order as the first
                    // pass. No matching rows yields an empty list, not null.
                    while (_stmt.step()) {
                        val _tmpBannerCategoryMapping: BannerCategoryMappingEntity
                        val _tmpCatId: Long = _stmt.getLong(_columnIndexOfCatId)
                        val _tmpBannerId: String?
                        if (_stmt.isNull(_columnIndexOfBannerId)) {
                            _tmpBannerId = null
                        } else {
                            _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
                        }
                        _tmpBannerCategoryMapping = BannerCategoryMappingEntity(
                            catId = _tmpCatId,
                            bannerId = _tmpBannerId,
                        )
                        // id is assigned after construction because the entity's constructor takes
                        // only catId and bannerId.
                        _tmpBannerCategoryMapping.id = _stmt.getLong(_columnIndexOfId)
                        // bannerId is read again as the lookup key. A NULL bannerId skips the map
                        // entirely and pairs the mapping with a null banner.
                        val _tmpKey_1: String?
                        if (_stmt.isNull(_columnIndexOfBannerId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getText(_columnIndexOfBannerId)
                        }
                        val _tmpBannerCollection: BannerEntity? = if (_tmpKey_1 != null) {
                            _collectionBanner.get(_tmpKey_1)
                        } else {
                            null
                        }
                        _result.add(BannerCategoryEntity(_tmpBannerCategoryMapping, _tmpBannerCollection))
                    }
                    // The use block closes the statement even if a read throws, and the list
                    // becomes the branch result.
                    _result
                }
            }
            2->{
                val newsDetailDao = this@DatabaseQuery.source as NewsDetailDao_Impl
                val storyId = key
                @Suppress("UNCHECKED_CAST")
                val connection = input as SQLiteConnection
                // Fetches the detail row for one story; key is bound as the only parameter.
                val _sql  = "SELECT * FROM news_detail WHERE storyId=?"
                return connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, storyId)
                    // Every column index is resolved by name before stepping.
                    // getColumnIndexOrThrow throws when the result lacks a column, so a renamed or
                    // dropped column fails before any row is read.
                    val _cursorIndexOfStoryId = getColumnIndexOrThrow(_stmt, "storyId")
                    val _cursorIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _cursorIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location")
                    val _cursorIndexOfTemplateType = getColumnIndexOrThrow(_stmt, "templateType")
                    val _cursorIndexOfHeader = getColumnIndexOrThrow(_stmt, "header")
                    val _cursorIndexOfTemplateContent = getColumnIndexOrThrow(_stmt, "templateContent")
                    val _cursorIndexOfShareUri = getColumnIndexOrThrow(_stmt, "shareUri")
                    val _cursorIndexOfPublishTime = getColumnIndexOrThrow(_stmt, "publishTime")
                    val _cursorIndexOfModifiedTime = getColumnIndexOrThrow(_stmt, "modifiedTime")
                    val _cursorIndexOfVideoPublishedTime = getColumnIndexOrThrow(_stmt, "videoPublishedTime")
                    val _cursorIndexOfRelatedArticles = getColumnIndexOrThrow(_stmt, "relatedArticles")
                    val _cursorIndexOfVideoSummary = getColumnIndexOrThrow(_stmt, "videoSummary")
                    val _cursorIndexOfPrompt = getColumnIndexOrThrow(_stmt, "prompt")
                    val _cursorIndexOfArticleLockType = getColumnIndexOrThrow(_stmt, "articleLockType")
                    val _cursorIndexOfPromptExecuted = getColumnIndexOrThrow(_stmt, "promptExecuted")
                    val _cursorIndexOfPaywallStats = getColumnIndexOrThrow(_stmt, "paywallStats")
                    val _cursorIndexOfPodcast = getColumnIndexOrThrow(_stmt, "podcast")
                    val _cursorIndexOfBlog = getColumnIndexOrThrow(_stmt, "blog")
                    val _cursorIndexOfStoryRefreshToken = getColumnIndexOrThrow(_stmt, "storyRefreshToken")
                    // Only one step is taken. The first matching row is mapped, any further rows
                    // are ignored, and no row at all yields null.
                    val _result: NewsDetailEntity?
                    if (_stmt.step()) {
                        val _tmpStoryId: Long
                        // storyId is read without a NULL check; SQLite returns 0 when a NULL is
                        // read as an integer.
                        _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId)
                        // Each nullable text column is checked with isNull before getText, so SQL
                        // NULL becomes null in the entity. The same pattern repeats for every
                        // String field below.
                        val _tmpCategory: String?
                        if (_stmt.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
                        }
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor)
                        }
                        val _tmpLocation: String?
                        if (_stmt.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
                        }
                        val _tmpTemplateType: String?
                        if (_stmt.isNull(_cursorIndexOfTemplateType)) {
                            _tmpTemplateType = null
                        } else {
                            _tmpTemplateType = _stmt.getText(_cursorIndexOfTemplateType)
                        }
                        val _tmpHeader: String?
                        if (_stmt.isNull(_cursorIndexOfHeader)) {
                            _tmpHeader = null
                        } else {
                            _tmpHeader = _stmt.getText(_cursorIndexOfHeader)
                        }
                        val _tmpTemplateContent: String?
                        if (_stmt.isNull(_cursorIndexOfTemplateContent)) {
                            _tmpTemplateContent = null
                        } else {
                            _tmpTemplateContent = _stmt.getText(_cursorIndexOfTemplateContent)
                        }
                        val _tmpShareUri: String?
                        if (_stmt.isNull(_cursorIndexOfShareUri)) {
                            _tmpShareUri = null
                        } else {
                            _tmpShareUri = _stmt.getText(_cursorIndexOfShareUri)
                        }
                        // Timestamps are read as a nullable Long and passed to
                        // DateConverter.fromTimestamp, so a NULL column reaches the converter as
                        // null. modifiedTime and videoPublishedTime follow the same path.
                        val _tmpPublishTime: Date?
                        val _tmp: Long? = if (_stmt.isNull(_cursorIndexOfPublishTime)) null else _stmt.getLong(_cursorIndexOfPublishTime)
                        _tmpPublishTime = DateConverter.fromTimestamp(_tmp)
                        val _tmpModifiedTime: Date?
                        val _tmp_1: Long? = if (_stmt.isNull(_cursorIndexOfModifiedTime)) null else _stmt.getLong(_cursorIndexOfModifiedTime)
                        _tmpModifiedTime = DateConverter.fromTimestamp(_tmp_1)
                        val _tmpVideoPublishedTime: Date?
                        val _tmp_2: Long? = if (_stmt.isNull(_cursorIndexOfVideoPublishedTime)) null else _stmt.getLong(_cursorIndexOfVideoPublishedTime)
                        _tmpVideoPublishedTime = DateConverter.fromTimestamp(_tmp_2)
                        val _tmpRelatedArticles: String?
                        if (_stmt.isNull(_cursorIndexOfRelatedArticles)) {
                            _tmpRelatedArticles = null
                        } else {
                            _tmpRelatedArticles = _stmt.getText(_cursorIndexOfRelatedArticles)
                        }
                        val _tmpVideoSummary: String?
                        if (_stmt.isNull(_cursorIndexOfVideoSummary)) {
                            _tmpVideoSummary = null
                        } else {
                            _tmpVideoSummary = _stmt.getText(_cursorIndexOfVideoSummary)
                        }
                        val _tmpPrompt: String?
                        if (_stmt.isNull(_cursorIndexOfPrompt)) {
                            _tmpPrompt = null
                        } else {
                            _tmpPrompt = _stmt.getText(_cursorIndexOfPrompt)
                        }
                        val _tmpArticleLockType: String?
                        if (_stmt.isNull(_cursorIndexOfArticleLockType)) {
                            _tmpArticleLockType = null
                        } else {
                            _tmpArticleLockType = _stmt.getText(_cursorIndexOfArticleLockType)
                        }
                        val _tmpPromptExecuted: Boolean
                        val _tmp_3: Int
                        // promptExecuted is stored as an integer. 0 maps to false and any other
                        // value, for example 1, maps to true; a NULL here reads as 0 and so gives
                        // false.
                        _tmp_3 = _stmt.getLong(_cursorIndexOfPromptExecuted).toInt()
                        _tmpPromptExecuted = _tmp_3 != 0
                        val _tmpPaywallStats: String?
                        if (_stmt.isNull(_cursorIndexOfPaywallStats)) {
                            _tmpPaywallStats = null
                        } else {
                            _tmpPaywallStats = _stmt.getText(_cursorIndexOfPaywallStats)
                        }
                        val _tmpPodcast: String?
                        if (_stmt.isNull(_cursorIndexOfPodcast)) {
                            _tmpPodcast = null
                        } else {
                            _tmpPodcast = _stmt.getText(_cursorIndexOfPodcast)
                        }
                        val _tmpBlog: String?
                        if (_stmt.isNull(_cursorIndexOfBlog)) {
                            _tmpBlog = null
                        } else {
                            _tmpBlog = _stmt.getText(_cursorIndexOfBlog)
                        }
                        val _tmpStoryRefreshToken: String?
                        if (_stmt.isNull(_cursorIndexOfStoryRefreshToken)) {
                            _tmpStoryRefreshToken = null
                        } else {
                            _tmpStoryRefreshToken = _stmt.getText(_cursorIndexOfStoryRefreshToken)
                        }
                        // Arguments are passed by name, so the table's column order does not
                        // affect which field each value fills.
                        _result = NewsDetailEntity(
                            storyId = _tmpStoryId,
                            category = _tmpCategory,
                            author = _tmpAuthor,
                            location = _tmpLocation,
                            templateType = _tmpTemplateType,
                            header = _tmpHeader,
                            templateContent = _tmpTemplateContent,
                            shareUri = _tmpShareUri,
                            publishTime = _tmpPublishTime,
                            modifiedTime = _tmpModifiedTime,
                            videoPublishedTime = _tmpVideoPublishedTime,
                            relatedArticles = _tmpRelatedArticles,
                            videoSummary = _tmpVideoSummary,
                            prompt = _tmpPrompt,
                            articleLockType = _tmpArticleLockType,
                            promptExecuted = _tmpPromptExecuted,
                            paywallStats = _tmpPaywallStats,
                            podcast = _tmpPodcast,
                            blog = _tmpBlog,
                            storyRefreshToken = _tmpStoryRefreshToken,
                        )
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            else->{
                // Any kind other than 0, 1 or 2 lands here, for example 3 or -1, and reads the
                // widget table.
                val imageStoryDao = this@DatabaseQuery.source as ImageStoryDao
                val version = key
                @Suppress("UNCHECKED_CAST")
                val connection = input as SQLiteConnection
                // Keeps widgets whose inclusive version range contains key. With key 120, a row
                // with min 100 and max 150 is returned; a row with min 130, or one with max 119,
                // is not. Rows are ordered by rank, and rowIndex breaks ties.
                val _sql: String = "SELECT * FROM persistent_widget_entity WHERE minAppVersionAndroid <= ? AND maxAppVersionAndroid >= ? ORDER BY rank ASC, rowIndex ASC"
                return connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    // Both placeholders take the same version value, bound at positions 1 and 2 in
                    // the order they appear in the SQL.
                    _stmt.bindLong(_argIndex, version)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, version)
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfNameEn = getColumnIndexOrThrow(_stmt, "nameEn")
                    val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_stmt, "displayName")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
                    val _cursorIndexOfMinAppVersionAndroid = getColumnIndexOrThrow(_stmt, "minAppVersionAndroid")
                    val _cursorIndexOfMaxAppVersionAndroid = getColumnIndexOrThrow(_stmt, "maxAppVersionAndroid")
                    val _cursorIndexOfActionData = getColumnIndexOrThrow(_stmt, "actionData")
                    val _cursorIndexOfTargetUrl = getColumnIndexOrThrow(_stmt, "targetUrl")
                    val _cursorIndexOfShuffle = getColumnIndexOrThrow(_stmt, "shuffle")
                    val _cursorIndexOfResetRingOnSession = getColumnIndexOrThrow(_stmt, "resetRingOnSession")
                    val _cursorIndexOfRingModifiedTime = getColumnIndexOrThrow(_stmt, "ringModifiedTime")
                    val _cursorIndexOfTargetType = getColumnIndexOrThrow(_stmt, "targetType")
                    val _cursorIndexOfTargetId = getColumnIndexOrThrow(_stmt, "targetId")
                    val _cursorIndexOfMeta = getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfTag = getColumnIndexOrThrow(_stmt, "tag")
                    val _cursorIndexOfRank = getColumnIndexOrThrow(_stmt, "rank")
                    val _cursorIndexOfRowIndex = getColumnIndexOrThrow(_stmt, "rowIndex")
                    val _cursorIndexOfIsClicked = getColumnIndexOrThrow(_stmt, "isClicked")
                    // Collects every matching row; no match gives an empty list.
                    val _result = mutableListOf<PersistentWidgetEntity>()
                    while (_stmt.step()) {
                        val _item: PersistentWidgetEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpNameEn: String?
                        if (_stmt.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null
                        } else {
                            _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn)
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                        }
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
                        }
                        // The version bounds are non-null Longs read without an isNull check; a
                        // NULL would read as 0.
                        val _tmpMinAppVersionAndroid: Long
                        _tmpMinAppVersionAndroid = _stmt.getLong(_cursorIndexOfMinAppVersionAndroid)
                        val _tmpMaxAppVersionAndroid: Long
                        _tmpMaxAppVersionAndroid = _stmt.getLong(_cursorIndexOfMaxAppVersionAndroid)
                        val _tmpActionData: String?
                        if (_stmt.isNull(_cursorIndexOfActionData)) {
                            _tmpActionData = null
                        } else {
                            _tmpActionData = _stmt.getText(_cursorIndexOfActionData)
                        }
                        val _tmpTargetUrl: String?
                        if (_stmt.isNull(_cursorIndexOfTargetUrl)) {
                            _tmpTargetUrl = null
                        } else {
                            _tmpTargetUrl = _stmt.getText(_cursorIndexOfTargetUrl)
                        }
                        val _tmpShuffle: Boolean
                        val _tmp: Int
                        // shuffle and resetRingOnSession are stored as integers, and any non-zero
                        // value means true.
                        _tmp = _stmt.getLong(_cursorIndexOfShuffle).toInt()
                        _tmpShuffle = _tmp != 0
                        val _tmpResetRingOnSession: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfResetRingOnSession).toInt()
                        _tmpResetRingOnSession = _tmp_1 != 0
                        val _tmpRingModifiedTime: Date?
                        val _tmp_2: Long? = if (_stmt.isNull(_cursorIndexOfRingModifiedTime)) null else _stmt.getLong(_cursorIndexOfRingModifiedTime)
                        // ringModifiedTime goes through the same nullable-Long-to-Date conversion
                        // as the news detail timestamps.
                        _tmpRingModifiedTime = DateConverter.fromTimestamp(_tmp_2)
                        val _tmpTargetType: String?
                        if (_stmt.isNull(_cursorIndexOfTargetType)) {
                            _tmpTargetType = null
                        } else {
                            _tmpTargetType = _stmt.getText(_cursorIndexOfTargetType)
                        }
                        // targetId is the only nullable numeric column in this table. It is
                        // checked with isNull so a missing target stays null instead of reading as
                        // 0.
                        val _tmpTargetId: Long?
                        if (_stmt.isNull(_cursorIndexOfTargetId)) {
                            _tmpTargetId = null
                        } else {
                            _tmpTargetId = _stmt.getLong(_cursorIndexOfTargetId)
                        }
                        val _tmpMeta: String?
                        if (_stmt.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null
                        } else {
                            _tmpMeta = _stmt.getText(_cursorIndexOfMeta)
                        }
                        val _tmpTag: String?
                        if (_stmt.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null
                        } else {
                            _tmpTag = _stmt.getText(_cursorIndexOfTag)
                        }
                        val _tmpRank: Int
                        // rank is read as a Long and narrowed with toInt to fill the entity's Int
                        // field; it is also the primary sort key in the query.
                        _tmpRank = _stmt.getLong(_cursorIndexOfRank).toInt()
                        _item = PersistentWidgetEntity(
                            id = _tmpId,
                            nameEn = _tmpNameEn,
                            displayName = _tmpDisplayName,
                            imageUrl = _tmpImageUrl,
                            minAppVersionAndroid = _tmpMinAppVersionAndroid,
                            maxAppVersionAndroid = _tmpMaxAppVersionAndroid,
                            actionData = _tmpActionData,
                            targetUrl = _tmpTargetUrl,
                            shuffle = _tmpShuffle,
                            resetRingOnSession = _tmpResetRingOnSession,
                            ringModifiedTime = _tmpRingModifiedTime,
                            targetType = _tmpTargetType,
                            targetId = _tmpTargetId,
                            meta = _tmpMeta,
                            tag = _tmpTag,
                            rank = _tmpRank,
                        )
                        // rowIndex and isClicked are not constructor parameters, so they are set
                        // on the built item afterwards. isClicked follows the same
                        // non-zero-is-true rule as the other flags.
                        run {
                            val _tmp_3: Long
                            _tmp_3 = _stmt.getLong(_cursorIndexOfRowIndex)
                            _item.rowIndex = _tmp_3
                            val _tmp_4: Boolean
                            val _tmp_5: Int
                            _tmp_5 = _stmt.getLong(_cursorIndexOfIsClicked).toInt()
                            _tmp_4 = _tmp_5 != 0
                            _item.isClicked = _tmp_4
                        }
                        _result.add(_item)
                    }
                    // The list keeps the SQL order, so callers receive widgets sorted by rank and
                    // then rowIndex.
                    _result
                }
            }

        }
    }
}
