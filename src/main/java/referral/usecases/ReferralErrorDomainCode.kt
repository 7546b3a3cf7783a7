/*
 * getInvalidReferralError makes a new DomainError on every call, carrying this code and the fixed
 * message "Invalid referral".
 */
package referral.usecases

/**
 * The referral errors of the validation flow. SummaryErrorNextStep stands for every failure that
 * is not already a [DomainError]: the link could not be validated.
 */
enum class ReferralErrorDomainCode {
    SummaryErrorNextStep;

    fun getInvalidReferralError(): DomainError = DomainError(this, "Invalid referral")
}
