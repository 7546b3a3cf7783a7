/*
 * Decodes a horoscope response through its generated serializer and checks the field mapping. The
 * JSON list under "data" lands in items, and autoId stays at its default because the JSON never
 * sets it.
 */
package com.valbeto.features.ralmeto.data.datasource.remote

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The horoscope signs ("data") are read straight into rows that Room numbers itself. */
class RalmetoApiResponseTest {

    /**
     * ignoreUnknownKeys lets fields the class lacks, such as "id" here, be skipped instead of
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theSignsAreReadWithRowIdsLeftToTheDatabase() {
        val response = json.decodeFromString(
            RalmetoApiResponse.serializer(),
            """{"pageHead":"Rashifal","data":[{"id":1,"displayName":"Mesh","engName":"Aries","img":"https://img.example/1.png","letters":"A L E"},
                {"id":2,"displayName":"Vrishabh","engName":"Taurus","img":"https://img.example/2.png","letters":"B V U"}]}""",
        )

        assertEquals("Rashifal", response.pageHead)
        assertEquals(listOf("Aries", "Taurus"), response.items.map { it.engName })
        // Both rows keep autoId 0, the unset value, because no JSON key fills it.
        assertEquals(listOf(0, 0), response.items.map { it.autoId })
        assertEquals("A L E", response.items[0].letters)
    }
}
