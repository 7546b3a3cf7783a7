package com.valbeto.libraries.subscriptioncommons.data

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodData(
    /**
     * The type of payment method.
     */
    val methodType: String,

    /**
     * The name of the payment method.
     */
    val methodName: String,

    /**
     * Recurring type, defines the recurring mode.
     * COMPULSORY and OPTIONAL enable recurring payments.
     */
    val recurring: String,
    val displayText: String? = null,
) {
    /**
     * Computed once from recurring at construction and not serialized, since it has no backing
     * constructor parameter. Matching is exact and case-sensitive; any other value gives false.
     */
    var recurringEnabled: Boolean = recurring == "COMPULSORY" || recurring == "OPTIONAL"
}
