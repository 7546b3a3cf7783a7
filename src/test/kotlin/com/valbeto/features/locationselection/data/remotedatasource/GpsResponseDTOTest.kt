package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The GPS city lookup's reply; only "stat" is required. */
class GpsResponseDTOTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theCityAndStateFoundForTheLocationAreRead() {
        val dto = json.decodeFromString(
            GpsResponseDTO.serializer(),
            """{"stat":"ok","singleLocationOnly":"1",
               "gpsCity":{"id":14,"dispName":"इंदौर","engName":"Indore","rajyaId":3,"cityCount":2},
               "gpsState":{"id":3,"dispName":"मध्य प्रदेश","engName":"Madhya Pradesh","section":1},
               "cities":[{"id":3,"dispName":"मध्य प्रदेश","engName":"Madhya Pradesh","section":1,"cityCount":51}]}""",
        )

        assertEquals("ok", dto.status)
        assertEquals("1", dto.isSingleLocationExperiment)
        assertEquals(GpsCityDTO(14, "इंदौर", "Indore", 3, 2, 0), dto.gpsCity)
        assertEquals(0, dto.gpsState!!.cityCount)
        assertEquals(51, dto.rajyaNCitiesOrderList!!.single().cityCount)
    }

    @Test
    fun aBareStatusReplyLeavesEverythingElseNull() {
        val dto = json.decodeFromString(GpsResponseDTO.serializer(), """{"stat":"no_city"}""")

        assertNull(dto.gpsCity)
        assertNull(dto.gpsState)
        assertNull(dto.rajyaNCitiesOrderList)
        assertNull(dto.onBoardingIntroScreen)
    }

    @Test(expected = SerializationException::class)
    fun aReplyWithoutStatusIsRejected() {
        json.decodeFromString(GpsResponseDTO.serializer(), """{"gpsCity":{"id":1,"dispName":"a","engName":"a"}}""")
    }
}
