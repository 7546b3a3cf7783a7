/*
 * Runs the home feed header's local data sources against an in-memory TransientDatabase.
 * Main-thread queries are allowed so DAO calls can run inside runBlocking. Banners are stored
 * against category ids and filtered by closed marks. Widgets are filtered by the version code of
 * an AppInfo2. Trending topics and their label go through separate DAOs. Each test writes through
 * a data source and reads back with the first emission of its flow.
 */
package com.valbeto.libraries.appcoredatabase

import android.app.Application
import androidx.room.Room
import app.base.AppInfo2
import app.database.adapters.BannerCategoryEntity
import app.widget.WidgetLocalDataSource
import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource
import com.valbeto.features.newsfeed.feedheader.data.FeedHeaderData
import com.valbeto.features.newsfeed.feedheader.data.local.FeedHeaderLocalDataSource
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import com.valbeto.libraries.newscommonmodels.models.TrendingLabelData
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingLabelDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home feed header's store in the transient database (the feed graph reads its DAOs): banners
 * per category without the dismissed ones, the header widgets this app version can show, and the
 * trending topics with their label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransientFeedStoreTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty
     * database, which is closed after it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TransientDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the id and the city list vary, and every other field is fixed, so two calls with the
     * same arguments build equal entities.
     */
    private fun banner(id: String, cityIds: List<String>) = BannerEntity(
        id, "https://img/$id.png", "app://open/$id", "IN_APP", null, false, true, "Banner $id", 1, 999, cityIds, null,
    )

    @Test
    fun bannersOfACategoryLeaveOutDismissedOnesUntilCleared() = runBlocking {
        val banners = BannerLocalDataSource(db.getBannerCategoryMappingDao(), db.getBannerDao())
        // Banners "a" and "b" map to category 5 and "c" to category 6.
        banners.saveBanners(
            listOf(
                BannerCategoryEntity(BannerCategoryMappingEntity(5, "a"), banner("a", listOf("10", "11"))),
                BannerCategoryEntity(BannerCategoryMappingEntity(5, "b"), banner("b", emptyList())),
                BannerCategoryEntity(BannerCategoryMappingEntity(6, "c"), banner("c", emptyList())),
            )
        )
        // first() takes the current result of the query flow. For category 5 that is "a" then "b",
        // and "c" is left out.
        val shown = banners.getNotDismissedBanners(5).first()
        assertEquals(listOf("a", "b"), shown.map { it.bannerEntity.id })
        // Whole-entity equality shows the city id list survives the round trip through the
        // database.
        assertEquals(banner("a", listOf("10", "11")), shown[0].bannerEntity)

        // isBannerClosed returns null until a close has been recorded for that id, and non-null
        // after.
        assertNull(banners.isBannerClosed("a"))
        banners.setBannerClosed("a")
        assertNotNull(banners.isBannerClosed("a"))
        assertEquals(listOf("b"), banners.getNotDismissedBanners(5).first().map { it.bannerEntity.id })

        // Clearing removes both the banners and the closed marks, so "a" reads as not closed again
        // and category 5 is empty.
        banners.clearBannerData()
        assertNull(banners.isBannerClosed("a"))
        assertTrue(banners.getNotDismissedBanners(5).first().isEmpty())
    }

    @Test
    fun headerSaveStoresBannersAndReplacesWidgetsFilteredByAppVersion() = runBlocking {
        // Widgets are filtered against version code 500.
        val appInfo = object : AppInfo2 {
            override val versionName = "5.0"
            override val versionCode = 500
            override val channelId = 1
        }
        val widgets = WidgetLocalDataSource(db.getSubscriptionConfigDao(), appInfo, Dispatchers.Unconfined)
        // "old" is saved first so the header save can be seen replacing the widget list rather
        // than adding to it.
        widgets.saveWidgets(listOf(WidgetInfoEntity("old", "BANNER", 1, "{}", null)))
        val banners = BannerLocalDataSource(db.getBannerCategoryMappingDao(), db.getBannerDao())
        // The header is saved in one transaction of the database (its SuspendAction role).
        FeedHeaderLocalDataSource(banners, widgets, db).saveHeaderData(
            FeedHeaderData(
                listOf(BannerCategoryEntity(BannerCategoryMappingEntity(1, "h"), banner("h", emptyList()))),
                listOf(
                    WidgetInfoEntity("score", "SCORE", 400, "{\"a\":1}", "m"),
                    WidgetInfoEntity("future", "POLL", 900, "{}", null),
                    WidgetInfoEntity("table", "TABLE", 500, "{}", null),
                ),
            )
        )
        assertEquals(listOf("h"), banners.getNotDismissedBanners(1).first().map { it.bannerEntity.id })
        // With version code 500, "score" (400) and "table" (500) are kept and "future" (900) is
        // dropped, so the bound includes 500. "old" is gone because the list was replaced.
        assertEquals(listOf("score", "table"), widgets.observeWidgets().first().map { it.id })
        // The widget's last field comes back as meta unchanged.
        assertEquals("m", widgets.observeWidgets().first()[0].meta)
    }

    @Test
    fun trendingTopicsAreReplacedInSavedOrderWithTheirLabel() = runBlocking {
        val trending = TrendingTopicsLocalDataSource(db.getPersistentWidgetDao(), db.getStringKeyValueDao())
        // The second insert replaces the whole list, so topic 1 ("old") no longer exists
        // afterwards.
        trending.insertItems(listOf(TrendingTopicEntity(1, "old", "Old", null, null)))
        trending.insertItems(
            listOf(
                TrendingTopicEntity(7, "cricket", "Cricket", "/cricket", null),
                TrendingTopicEntity(3, "budget", "Budget", "/budget", "https://s/b"),
            )
        )
        // Topics come back in saved order, 7 then 3, not sorted by id.
        assertEquals(listOf(7L, 3L), trending.getTrendingTopics().first().map { it.id })
        // The existence check takes the id as a string and matches the stored numeric id 3.
        assertTrue(trending.isTrendingTopicExist("3"))
        assertFalse(trending.isTrendingTopicExist("1"))

        // No label is stored until one is inserted.
        assertNull(trending.getTrendingTopicLabel())
        trending.insertTrendingTopicLabel(TrendingLabelDTO("Trending", null))
        // The DTO's null second field is read back as an empty string in TrendingLabelData.
        assertEquals(TrendingLabelData("Trending", ""), trending.getTrendingTopicLabel())
    }
}
