/*
 * Decodes the QR reward response and the scan result with kotlinx.serialization. The tests check
 * defaults for fields the JSON leaves out, enum decoding by name, and rejection when a required
 * object is missing.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The reward a scanned QR code gives, and the scan result's status. */
class QrResultDTOTest {

    /**
     * ignoreUnknownKeys means extra server fields never fail a decode. A missing required field
     * still does, as the last test shows.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theRewardAndTheCitiesItUnlocksAreRead() {
        val dto = json.decodeFromString(
            QrResultDTO.serializer(),
            """{"reward":{"status":1,"title":"You won","subtitle":"50 points","ctaMap":{"text":"Open","actionUrl":"dbapp://rewards/"}},
               "rajyaShaharCities":{"cities":[{"id":5,"dispName":"उज्जैन","engName":"Ujjain","section":2}],"sectionMeta":{"2":"City"}}}""",
        )

        assertEquals(1, dto.reward.status)
        assertEquals(Cta("Open", "dbapp://rewards/", null), dto.reward.ctaMap)
        val city = dto.rajyaShaharCities!!.cities.single()
        // The JSON gives neither selected nor stateId, so these asserts show the class defaults:
        // true and 0.
        assertEquals(true, city.selected)
        assertEquals(0L, city.stateId)
        assertEquals(mapOf("2" to "City"), dto.rajyaShaharCities!!.sectionMeta)
    }

    @Test
    fun aScanResultCarriesItsStatusByName() {
        val success = json.decodeFromString(
            QrScanResult.serializer(),
            """{"status":"SUCCESS","title":"t","subtitle":"s","cta":"Open"}""",
        )
        val fail = json.decodeFromString(
            QrScanResult.serializer(),
            """{"status":"FAIL","title":"t","subtitle":"s","cta":"Retry","actionUrl":"dbapp://rewards/qr/"}""",
        )

        assertEquals(STATUS.SUCCESS, success.status)
        // Leaving out rajyaSaharCities gives null instead of an error.
        assertNull(success.rajyaSaharCities)
        assertEquals(STATUS.FAIL, fail.status)
        assertEquals("dbapp://rewards/qr/", fail.actionUrl)
    }

    /**
     * The reward JSON has no ctaMap, which has no default, so decoding throws
     * SerializationException.
     */
    @Test(expected = SerializationException::class)
    fun aRewardWithoutItsCtaIsRejected() {
        json.decodeFromString(QrResultDTO.serializer(), """{"reward":{"status":0,"title":"t","subtitle":"s"}}""")
    }
}
