/*
 * Decodes the referral validation reply with a lenient Json instance. A valid reply carries status
 * 1, its texts, a cta and a referralInstallViaValidLink string. A refused reply has only its
 * status and texts. A reply without the result object cannot be decoded at all.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The server's verdict on a referral code. */
class ReferralValidationResponseDTOTest {

    /**
     * ignoreUnknownKeys lets replies carry fields the DTO does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aValidReferralCarriesItsAction() {
        val dto = json.decodeFromString(
            ReferralValidationResponseDTO.serializer(),
            """{"result":{"status":1,"title":"Welcome","message":"You got 7 days free","cta":{"label":"Start reading","type":"premium"},
               "referralInstallViaValidLink":"true"}}""",
        )

        assertEquals(1, dto.result.status)
        assertEquals(ReferralValidationCta("Start reading", "premium"), dto.result.cta)
        // The flag comes through as the string "true", not as a boolean.
        assertEquals("true", dto.result.referralInstallViaValidLink)
    }

    @Test
    fun anInvalidReferralHasOnlyItsStatusAndTexts() {
        val dto = json.decodeFromString(
            ReferralValidationResponseDTO.serializer(),
            """{"result":{"status":3,"title":"Expired","message":"This link has expired"}}""",
        )

        assertEquals(3, dto.result.status)
        assertEquals("This link has expired", dto.result.message)
        // cta is optional and defaults to null when the reply leaves it out.
        assertNull(dto.result.cta)
    }

    @Test(expected = SerializationException::class)
    fun aReplyWithoutResultIsRejected() {
        // Even with unknown keys ignored, the top-level status is skipped, and the missing result
        // makes decoding throw.
        json.decodeFromString(ReferralValidationResponseDTO.serializer(), """{"status":1}""")
    }
}
