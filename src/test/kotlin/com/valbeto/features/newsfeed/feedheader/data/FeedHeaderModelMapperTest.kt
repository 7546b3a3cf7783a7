/*
 * Builds a BannerDto, converts it with toBannerEntity, wraps it in a BannerCategoryEntity with a
 * null first argument and maps that with toBanner, then checks the fields of the resulting Banner.
 * The tests fix how the action target string is matched: case is ignored, while any other
 * difference, even a hyphen in place of an underscore or an empty string, gives UNKNOWN.
 */
package com.valbeto.features.newsfeed.feedheader.data

import android.app.Application
import app.database.adapters.BannerCategoryEntity
import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto
import com.valbeto.features.newsfeed.banner.domain.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feed header banner: a stored banner row becomes the banner shown above the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedHeaderModelMapperTest {

    /**
     * Only the target varies; every other field stays fixed, so the tests can check that their
     * values pass through.
     */
    private fun bannerWithTarget(target: String): Banner {
        val dto = BannerDto(
            id = "b7",
            imageUrl = "https://img.example/b7.png",
            actionUrl = "https://site.example/offer",
            actionTarget = target,
            landingCatId = 521L,
            hideCross = true,
            trackingEvent = "Offer Banner",
            minAppVersion = 1,
            maxAppVersion = 99,
            categories = listOf("1", "2"),
        )
        return BannerCategoryEntity(null, dto.toBannerEntity()).toBanner()
    }

    @Test
    fun theStoredTargetIsMatchedWithoutCase() {
        val banner = bannerWithTarget("app_web")

        assertEquals(Banner.ActionTarget.APP_WEB, banner.actionTarget)
        assertEquals("b7", banner.id)
        assertEquals(521L, banner.landingCatId)
        assertEquals(true, banner.hideCross)
        assertEquals("Offer Banner", banner.trackingEvent)
    }

    @Test
    fun anUnknownTargetBecomesUnknown() {
        // "app-web" differs from "app_web" only in its separator and still gives UNKNOWN; an empty
        // target also gives UNKNOWN rather than an error.
        assertEquals(Banner.ActionTarget.UNKNOWN, bannerWithTarget("app-web").actionTarget)
        assertEquals(Banner.ActionTarget.UNKNOWN, bannerWithTarget("").actionTarget)
    }
}
