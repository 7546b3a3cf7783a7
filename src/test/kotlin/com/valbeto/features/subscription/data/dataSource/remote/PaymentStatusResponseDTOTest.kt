/*
 * Decodes raw JSON replies with kotlinx.serialization into PaymentStatusResponseDTO and checks
 * which of its three response branches is filled for each status. All three tests share one
 * lenient Json instance.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The payment status reply; the branch that matches the status is filled. */
class PaymentStatusResponseDTOTest {

    /**
     * With ignoreUnknownKeys, fields the DTO does not declare are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aFailedPaymentCarriesItsFailureDetails() {
        val dto = json.decodeFromString(
            PaymentStatusResponseDTO.serializer(),
            """{"paymentStatus":"FAILED","failureResponse":{"header":"Payment failed","subHeader":"Try again",
               "orderDate":"14 Dec 2026","transactionId":"T-9","displayAmount":"₹99","cta":["Retry","Help"]}}""",
        )

        assertEquals("FAILED", dto.paymentStatus)
        // noAttempt is absent from the JSON, so false here is that field's default.
        assertEquals(false, dto.failureResponse!!.noAttempt)
        assertEquals(listOf("Retry", "Help"), dto.failureResponse!!.cta)
        // Branches absent from the reply decode as null.
        assertNull(dto.successResponse)
        assertNull(dto.pendingResponse)
    }

    @Test
    fun aPendingPaymentCarriesItsPendingDetails() {
        val dto = json.decodeFromString(
            PaymentStatusResponseDTO.serializer(),
            """{"paymentStatus":"PENDING","pendingResponse":{"header":"Processing","subHeader":"Wait",
               "orderDate":"14 Dec 2026","transactionId":"T-10","displayAmount":"₹199","cta":[]}}""",
        )

        assertEquals("T-10", dto.pendingResponse!!.transactionId)
        assertNull(dto.failureResponse)
    }

    @Test(expected = SerializationException::class)
    fun aReplyWithoutStatusIsRejected() {
        // paymentStatus is required: leaving it out throws SerializationException even though the
        // reply is otherwise valid JSON.
        json.decodeFromString(PaymentStatusResponseDTO.serializer(), """{"failureResponse":null}""")
    }
}
