/*
 * Pins the JSON shape of the code check to the kotlinx.serialization models: OTPVerificationData
 * encodes as msisdn and otp, and OTPVerificationDTO decodes at and uid from a reply.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/** The OTP is sent as msisdn + otp, and the reply carries the access token and user id. */
class OtpVerificationDtoTest {

    /**
     * ignoreUnknownKeys lets a reply with extra fields decode, as the extra key in the reply test
     * shows.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theOtpRequestCarriesTheNumberAndTheCode() {
        val body = json.parseToJsonElement(
            json.encodeToString(OTPVerificationData.serializer(), OTPVerificationData("919812345678", "4821")),
        ).jsonObject

        assertEquals("919812345678", body["msisdn"]!!.jsonPrimitive.content)
        assertEquals("4821", body["otp"]!!.jsonPrimitive.content)
    }

    @Test
    fun theReplyGivesTheTokenAndTheUserId() {
        val reply = json.decodeFromString(OTPVerificationDTO.serializer(), """{"at":"token-1","uid":"u-42","extra":true}""")

        assertEquals("token-1", reply.at)
        assertEquals("u-42", reply.uid)
    }

    @Test(expected = SerializationException::class)
    fun aReplyWithoutTheUserIdIsRejected() {
        // A missing uid still raises SerializationException; ignoring unknown keys does not relax
        // missing ones.
        json.decodeFromString(OTPVerificationDTO.serializer(), """{"at":"token-1"}""")
    }
}
