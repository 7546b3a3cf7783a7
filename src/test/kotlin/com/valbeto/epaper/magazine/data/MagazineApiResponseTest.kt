/*
 * Decodes MagazineApiResponse from JSON with a lenient Json setup. It checks how the fields of one
 * edition map onto the model, and which defaults apply when no editions are sent.
 */
package com.valbeto.epaper.magazine.data

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The magazine editions list ("editions"), with the id and filter set from the body. */
class MagazineApiResponseTest {

    /**
     * Keys the model doesn't declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theEditionsAreReadWithTheirIdAndFilter() {
        val response = json.decodeFromString(
            MagazineApiResponse.serializer(),
            """{"stat":"ok","statCode":2000,"editions":[{"edCode":301,"name":"Weekly","desc":"Sunday issue",
               "dispDate":"13 Dec 2026","thumb":"https://img.example/301.jpg","edDate":"2026-12-13","id":9,"filter":"weekly"}]}""",
        )

        // single() also proves that the body's one edition became exactly one item; edCode maps to
        // epaperCode and id maps to entryId.
        val magazine = response.list.single()
        assertEquals(301, magazine.epaperCode)
        assertEquals("Sunday issue", magazine.desc)
        assertEquals(9, magazine.entryId)
        assertEquals("weekly", magazine.filter)
    }

    @Test
    fun anEmptyReplyGivesNoEditions() {
        // Only dispMsg is present, so list and statCode take the model's defaults: an empty list
        // and 0.
        val response = json.decodeFromString(MagazineApiResponse.serializer(), """{"dispMsg":"No magazine"}""")

        assertTrue(response.list.isEmpty())
        assertEquals("No magazine", response.displayMsg)
        assertEquals(0, response.statCode)
    }
}
