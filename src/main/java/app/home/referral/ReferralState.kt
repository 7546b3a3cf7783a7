package app.home.referral

import homedomain.ReferralState.ReferralBottomSheetContainer
import org.json.JSONObject

/** What the referral check of a launch found: the referring params, null when there are none. */
open class ReferralState(val response: JSONObject?) : ReferralBottomSheetContainer
