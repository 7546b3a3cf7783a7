/*
 * Decodes UserProfileDTO JSON with kotlinx.serialization to pin down which keys are optional and
 * which are required. The shared Json ignores unknown keys, so extra fields never fail a decode. A
 * full profile maps ss to subscriptionStatus, and an empty object leaves the fields null. An ss
 * object without success throws SerializationException.
 */
package com.valbeto.features.userprofile.data.sources.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The user profile with its subscription status (key "ss"). */
class UserProfileDTOTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theProfileIsReadWithItsSubscriptionStatus() {
        val profile = json.decodeFromString(
            UserProfileDTO.serializer(),
            """{"dob":"1990-01-31","gender":"f","ss":{"success":true,"message":"active"}}""",
        )

        assertEquals("1990-01-31", profile.dob)
        assertEquals("f", profile.gender)
        assertTrue(profile.subscriptionStatus!!.success)
        assertEquals("active", profile.subscriptionStatus!!.message)
        // userConfig is absent from the input, so it stays null.
        assertNull(profile.userConfig)
    }

    @Test
    fun anEmptyProfileDecodes() {
        val profile = json.decodeFromString(UserProfileDTO.serializer(), "{}")

        assertNull(profile.subscriptionStatus)
        assertNull(profile.dob)
    }

    @Test(expected = SerializationException::class)
    fun aSubscriptionStatusWithoutSuccessIsRejected() {
        json.decodeFromString(UserProfileDTO.serializer(), """{"ss":{"message":"active"}}""")
    }
}
