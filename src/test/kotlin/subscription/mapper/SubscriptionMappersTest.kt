/*
 * Decodes server JSON into SubscriptionStatusDTO and VideoSubscriptionStatusDTO, maps each through
 * SubscriptionMappers, and checks the stored shape. Status fields are copied one for one into the
 * status entity. Each config's cta list is copied in order into CtaDataEntity values. Configs and
 * prompts absent from the JSON are left null.
 */
package subscription.mapper

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaDataEntity
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import subscription.mapper.SubscriptionMappers.toSubscriptionData

/** The subscription status answer as it is stored: the status row and the screen configs. */
class SubscriptionMappersTest {

    /**
     * ignoreUnknownKeys lets the JSON decode even if it holds keys the DTOs do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun statusAnswerBecomesTheStoredStatusAndConfig() {
        val dto = json.decodeFromString(
            SubscriptionStatusDTO.serializer(),
            """{"subsData":{"subscriptionStatus":"ACTIVE","subscriptionType":"PREMIUM","expiryDate":"2027-01-31",
                 "pt":"pay-token","renewEnabled":true,"autopay":false},
               "subsIntroConfig":{"header":"Go premium","detailHeader":"All stories",
                 "cta":[{"text":"Subscribe","type":"SUBSCRIBE"}]},
               "nudge":{"header":"Read more","subHead":"3 left","cta":[{"text":"Buy","type":"BUY"},{"text":"Later","type":"DISMISS"}]}}"""
        )

        // toSubscriptionData is imported straight from the SubscriptionMappers object, while the
        // video mapper below is called inside with(SubscriptionMappers).
        val data = dto.toSubscriptionData()

        // Both halves of the result are nullable; this answer fills both, so both are read with
        // !!.
        val status = data.subscriptionStatusEntity!!
        assertEquals("ACTIVE", status.subscriptionStatus)
        assertEquals("PREMIUM", status.subscriptionType)
        assertEquals("2027-01-31", status.expiryDate)
        assertEquals("pay-token", status.pt)
        assertEquals(true, status.renewEnabled)
        assertEquals(false, status.autopay)

        // Only subsIntroConfig and nudge appear in the JSON, so they are the only configs expected
        // to be filled.
        val config = data.subscriptionConfigEntity!!
        assertEquals("Go premium", config.subsIntroConfig!!.header)
        assertEquals(listOf(CtaDataEntity("Subscribe", "SUBSCRIBE")), config.subsIntroConfig!!.cta)
        // cta order is kept
        assertEquals(listOf(CtaDataEntity("Buy", "BUY"), CtaDataEntity("Later", "DISMISS")), config.nudge!!.cta)
        // configs missing from the answer stay empty
        assertNull(config.expiryInfoConfig)
        assertNull(config.subscribedUserConfig)
    }

    @Test
    fun videoPaywallStatsAreCopiedFieldForField() {
        val dto = json.decodeFromString(
            VideoSubscriptionStatusDTO.serializer(),
            """{"storyId":"77","paywallStats":{"remainingStories":2,"meterEndDate":"2026-12-31","meterLimit":5}}"""
        )

        val data = with(SubscriptionMappers) { dto.toVideoSubscriptionStatusData() }

        assertEquals(2, data.paywallStats!!.remainingStories)
        assertEquals("2026-12-31", data.paywallStats!!.meterEndDate)
        assertEquals(5, data.paywallStats!!.meterLimit)
        // The JSON carries no prompt, so the mapped prompt stays null while paywallStats is
        // copied.
        assertNull(data.prompt)
    }
}
