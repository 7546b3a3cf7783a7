package homedomain

/** The kinds of referral and deferred-link results that the home screen may show as a bottom sheet. */
class ReferralState private constructor() {
    /** A result that the home screen hands to its bottom sheet observer. */
    interface ReferralBottomSheetContainer

    /** A result shown as the referral bottom sheet itself. */
    interface ReferralBottomSheet : ReferralBottomSheetContainer

    /** A referral result that shows nothing. */
    object Ignored : app.home.referral.ReferralState(null)
}
