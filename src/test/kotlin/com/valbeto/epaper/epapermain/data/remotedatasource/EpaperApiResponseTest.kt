/*
 * Decodes e-paper list replies with kotlinx.serialization, to pin which JSON keys map to which
 * model fields and what absent fields decode to. One reply holds two editions, one with a share
 * object and one without. The other holds only a status and a message, as when no edition is
 * published.
 */
package com.valbeto.epaper.epapermain.data.remotedatasource

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The e-paper home list; editions are read from "editions", the message from "dispMsg". */
class EpaperApiResponseTest {

    /**
     * ignoreUnknownKeys skips keys that the model does not declare, where they would otherwise
     * fail the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theEditionsOfTheDayAreReadWithTheirShareLinks() {
        val response = json.decodeFromString(
            EpaperApiResponse.serializer(),
            """{"stat":"ok","statCode":2000,"dispMsg":"","reqDate":"2026-12-14",
               "editions":[{"edCode":101,"name":"Indore","dispDate":"14 Dec 2026","thumb":"https://img.example/101.jpg",
                            "edDate":"2026-12-14","share":{"url":"https://news.example/epaper/101"}},
                           {"edCode":102,"name":"Bhopal","dispDate":"14 Dec 2026","thumb":"https://img.example/102.jpg","edDate":"2026-12-14"}]}""",
        )

        assertEquals(2000, response.statCode)
        // "editions" maps to list and each "edCode" to epaperCode, keeping the reply's order.
        assertEquals(listOf(101, 102), response.list.map { it.epaperCode })
        val indore = response.list.first()
        assertEquals("https://img.example/101.jpg", indore.thumbUrl)
        assertEquals("https://news.example/epaper/101", indore.shareInfo!!.shareUrl)
        // A share object without an image decodes with shareImage set to the empty string.
        assertEquals("", indore.shareInfo!!.shareImage)
        // An edition without a "share" key gets a null shareInfo.
        assertNull(response.list[1].shareInfo)
    }

    @Test
    fun aNoEditionReplyCarriesOnlyItsCodeAndMessage() {
        val response = json.decodeFromString(
            EpaperApiResponse.serializer(),
            """{"stat":"ok","statCode":2004,"dispMsg":"E-paper is not published today"}""",
        )

        assertEquals(2004, response.statCode)
        assertEquals("E-paper is not published today", response.displayMsg)
        // Missing "editions" decodes to an empty list and missing "reqDate" to the empty string,
        // so neither is null.
        assertTrue(response.list.isEmpty())
        assertEquals("", response.reqDate)
    }
}
