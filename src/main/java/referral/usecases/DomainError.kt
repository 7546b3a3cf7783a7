package referral.usecases

/**
 * An error the referral flow reports to its callers as it is (the use case passes it through its
 * catch unchanged); code says which referral error it is.
 */
open class DomainError(
    val code: ReferralErrorDomainCode,
    override val message: String,
) : Exception(message)
