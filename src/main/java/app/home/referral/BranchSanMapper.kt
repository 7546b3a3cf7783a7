package app.home.referral

/**
 * The Branch self-attributing-network helper that BranchDeepLinkUseCase is built with; the use
 * case reads the network sources ($3p) itself, so this holds nothing.
 */
class BranchSanMapper
