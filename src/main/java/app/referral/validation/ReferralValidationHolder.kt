/*
 * Holds the injected referral validation API for classes that receive it.
 */
package app.referral.validation

import javax.inject.Inject

class ReferralValidationHolder @Inject constructor(
    val validationApi: ReferralValidationApi,
)
