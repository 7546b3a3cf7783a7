/*
 * Bundles many unrelated one-argument functions into one class. The constructor's integer picks a
 * branch, and invoke casts its argument to the type that branch needs and runs it. Branches 2 to
 * 6, 21 and 22 run SQL through a SQLiteConnection against the read-story, widget and notification
 * tables and return counts or entity lists. Each of them closes its prepared statement in a
 * finally block, so the statement is released even when stepping fails. Branches 7 to 19 hand a
 * JsonBuilder or DataItem to helpers elsewhere, and the remaining branches set flags on a
 * JsonBuilder. An argument of the wrong type for the chosen branch throws ClassCastException.
 */
package androidx.room

import timber.log.Timber
import kotlinx.serialization.json.JsonBuilder as e
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository
import com.valbeto.features.newsfeed.categoires.data.repository.FeedCategoriesDataMapperKtxKt
import com.valbeto.features.newsfeed.detail.data.repository.ModelMapperKtxKt
import com.valbeto.features.newsfeed.detail.domain.AddSubsPlanUseCase
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewModel
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshEnableUseCase
import com.valbeto.features.newsfeed.feed.repository.ElectionFacesRepository
import com.valbeto.features.newsfeed.feed.repository.MarketWatchRepository
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryItemDTOSerializer
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.ModelMapperKt

/**
 * The branch is fixed at construction, so one instance always runs the same body. Numbers with no
 * case of their own, such as 20, 23, 24 and 26, reach the else branch, which does the same as 25
 * and 28.
 */
class f(@JvmField val a: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.a) {
            // Forwards the statement to TriggerBasedInvalidationTracker.c and returns its result
            // unchanged.
            0 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            1 -> {
                // The argument is only type-checked, never read; a non-null value that is not a
                // Void throws here.
                p1 as Void?
                val logger = Timber.Forest
                // Priority 2 is Android's verbose level, and the tree-count check skips the log
                // call when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    logger.log(2, null as Throwable?, "Sms Retriever Listener Success ")
                }
                Unit
            }
            2 -> {
                p1 as SQLiteConnection

                var _tmp = p1.prepare("SELECT COUNT(*) FROM news_feed_read_story")
                try {
                    var _result: Int
                    // A statement that yields no row gives 0 rather than failing, and the count is
                    // narrowed from Long to Int.
                    if (_tmp.step()) {
                        _result = _tmp.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _tmp.close()
                }
            }
            3 -> {
                p1 as SQLiteConnection

                // Removes every read-story row with no condition and returns Unit.
                var _tmp = p1.prepare("DELETE FROM news_feed_read_story")
                try {
                    _tmp.step()
                } finally {
                    _tmp.close()
                }
                Unit
            }
            4 -> {
                p1 as SQLiteConnection

                var _tmp = p1.prepare("SELECT * FROM news_feed_read_story")
                try {
                    // Column positions are looked up by name once, before the loop, so SELECT *
                    // works whatever the column order; a missing column throws before any row is
                    // read.
                    var _columnIndexOfStoryId =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_tmp, "storyId")
                    var _columnIndexOfHadRead =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_tmp, "hadRead")
                    var _columnIndexOfLastModifiedTimestamp =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            _tmp,
                            "lastModifiedTimestamp"
                        )
                    var _columnIndexOfCreateAt =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_tmp, "createAt")
                    var _result: MutableList<NewsFeedReadStoryEntity> =
                        mutableListOf<NewsFeedReadStoryEntity>()
                    while (_tmp.step()) {
                        var _item: NewsFeedReadStoryEntity
                        val _tmpStoryId: Long
                        _tmpStoryId = _tmp.getLong(_columnIndexOfStoryId)
                        val _tmpHadRead: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _tmp.getLong(_columnIndexOfHadRead).toInt()
                        // hadRead is stored as an integer, and any non-zero value, such as 1 or 2,
                        // becomes true.
                        _tmpHadRead = _tmp_1 != 0
                        // Only lastModifiedTimestamp is null-checked. storyId and createAt are
                        // read straight as longs, and SQLite reports a NULL there as 0.
                        val _tmpLastModifiedTimestamp: Long?
                        if (_tmp.isNull(_columnIndexOfLastModifiedTimestamp)) {
                            _tmpLastModifiedTimestamp = null
                        } else {
                            _tmpLastModifiedTimestamp =
                                _tmp.getLong(_columnIndexOfLastModifiedTimestamp)
                        }
                        val _tmpCreateAt: Long
                        _tmpCreateAt = _tmp.getLong(_columnIndexOfCreateAt)
                        _item = NewsFeedReadStoryEntity(
                            _tmpStoryId, _tmpHadRead,
                            _tmpLastModifiedTimestamp, _tmpCreateAt
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _tmp.close()
                }
            }
            5 -> {
                p1 as SQLiteConnection

                // Deletes rows whose createAt is among the 20 oldest createAt values. Because rows
                // match by value, rows sharing a timestamp all go: if the 20th and 21st oldest
                // rows have the same createAt, 21 rows are removed. With fewer than 20 rows, all
                // are deleted.
                var _tmp = p1.prepare(
                    "DELETE FROM news_feed_read_story \nWHERE createAt IN (  SELECT createAt   FROM news_feed_read_story   ORDER BY createAt ASC   LIMIT ? )"
                )
                try {
                    var _argIndex: Int
                    _argIndex = 1
                    // Binds the limit of 20 to the only placeholder; SQLite parameter indexes
                    // start at 1.
                    _tmp.bindLong(_argIndex, 20)
                    _tmp.step()
                } finally {
                    _tmp.close()
                }
                // This branch returns null, unlike the other delete branches, which return Unit.
                null
            }
            6 -> {
                p1 as SQLiteConnection

                // DISTINCT treats NULLs as equal, so the list holds at most one null entry, and
                // that entry is kept rather than skipped.
                var _tmp = p1.prepare("SELECT DISTINCT widgetId FROM news_feed_2")
                try {
                    var _result: MutableList<Long?> = mutableListOf<Long?>()
                    while (_tmp.step()) {
                        var _item: Long?
                        if (_tmp.isNull(0)) {
                            _item = null
                        } else {
                            _item = _tmp.getLong(0)
                        }
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _tmp.close()
                }
            }
            // Branches 7 to 19 return whatever the named helper returns for the given builder or
            // item.
            7 -> NotificationBannerPromptRepository.configureJson(p1 as e)
            8 -> FeedCategoriesDataMapperKtxKt.configureJson(p1 as e)
            9 -> ModelMapperKtxKt.configureJson(p1 as e)
            10 -> AddSubsPlanUseCase.configureJson(p1 as e)
            // This is the only one of these branches that takes a DataItem rather than a
            // JsonBuilder.
            11 -> NewsDetailViewModel.isContentItem(p1 as DataItem)
            12 -> AutoRefreshEnableUseCase.buildJson(p1 as e)
            13 -> ElectionFacesRepository.configureJson(p1 as e)
            14 -> MarketWatchRepository.configureJson(p1 as e)
            15 -> com.valbeto.features.newsfeed.feed.repository.ModelMapperKtxKt.configureJson(p1 as e)
            16 -> OpenNewsDetailUseCase.jsonConfig(p1 as e)
            17 -> com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperKtxKt.configureJson(p1 as e)
            18 -> StoryItemDTOSerializer.configureJson(p1 as e)
            19 -> ModelMapperKt.configureJson(p1 as e)
            21 -> {
                p1 as SQLiteConnection

                // The LEFT JOIN keeps notifications that have no read-story row. Their R.selected
                // is NULL, which getLong reads as 0, so selected becomes false. Columns are read
                // by position 0 to 7 in this SELECT order, so reordering the list means changing
                // every index below. Rows come back sorted by autoId.
                var _tmp = p1.prepare(
                    "SELECT N.ntid, N.description, N.imageUrl, N.landingLink, N.sentTime, N.notifType, R.selected, N.autoId "
                            + "FROM notification_center_news AS N "
                            + "LEFT JOIN notification_read_story AS R "
                            + "ON N.ntid = R.notificationId "
                            + "ORDER BY N.autoId"
                )
                try {
                    var _result: MutableList<NewsFeedNotificationEntity> =
                        mutableListOf<NewsFeedNotificationEntity>()
                    while (_tmp.step()) {
                        var _item: NewsFeedNotificationEntity
                        val _tmpNtid: String?
                        if (_tmp.isNull(0)) {
                            _tmpNtid = null
                        } else {
                            _tmpNtid = _tmp.getText(0)
                        }
                        val _tmpDescription: String?
                        if (_tmp.isNull(1)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _tmp.getText(1)
                        }
                        val _tmpImageUrl: String?
                        if (_tmp.isNull(2)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _tmp.getText(2)
                        }
                        val _tmpLandingLink: String?
                        if (_tmp.isNull(3)) {
                            _tmpLandingLink = null
                        } else {
                            _tmpLandingLink = _tmp.getText(3)
                        }
                        val _tmpSentTime: Long
                        // sentTime is not null-checked, so a NULL reads as 0.
                        _tmpSentTime = _tmp.getLong(4)
                        val _tmpNotifType: String?
                        if (_tmp.isNull(5)) {
                            _tmpNotifType = null
                        } else {
                            _tmpNotifType = _tmp.getText(5)
                        }
                        val _tmpSelected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _tmp.getLong(6).toInt()
                        _tmpSelected = _tmp_1 != 0
                        _item = NewsFeedNotificationEntity(
                            _tmpNtid, _tmpDescription,
                            _tmpImageUrl, _tmpLandingLink, _tmpSentTime, _tmpNotifType, _tmpSelected
                        )
                        val _tmpAutoId: Long
                        _tmpAutoId = _tmp.getLong(7)
                        // autoId is not a constructor argument, so it is assigned after
                        // construction from column 7.
                        _item.autoId = _tmpAutoId
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _tmp.close()
                }
            }
            22 -> {
                p1 as SQLiteConnection

                // Clears every notification and returns Unit; this statement does not touch rows
                // in notification_read_story.
                var _tmp = p1.prepare("DELETE FROM notification_center_news")
                try {
                    _tmp.step()
                } finally {
                    _tmp.close()
                }
                Unit
            }
            25 -> {
                p1 as e

                // Sets both c and d on the builder and returns Unit; branch 28 and the else branch
                // do exactly the same.
                p1.c = true
                p1.d = true
                Unit
            }
            28 -> {
                p1 as e

                p1.c = true
                p1.d = true
                Unit
            }
            else -> {
                p1 as e

                p1.c = true
                p1.d = true
                Unit
            }
        }
    }
}
