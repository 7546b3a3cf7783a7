/*
 * String constants at top level and in two holder objects. All of them are compile-time consts, so
 * they are inlined into callers, and a changed value takes effect there only after those callers
 * are rebuilt.
 */
package login

/**
 * Keys and values of the login flow controller. LOGIN_FLOW_SUCCESS is the key its callers read
 * ("isLoginFlowSuccess": BookmarkLoginFlowController, OfferControllerFragment, PaywallBlockerFragment);
 * LOGIN_SUCCESS is the navigation result the phone step leaves ("login_success", LoginFragment). The
 * other values are named after their constants (no file gives them).
 */
const val LOGIN_FLOW_SUCCESS = "isLoginFlowSuccess"
const val LOGIN_SUCCESS = "login_success"
const val IS_FROM_REWARDS = "isFromRewards"
const val AD_STATUS_LOADED = "loaded"
const val AD_STATUS_FAIL = "fail"
const val KEY_REWARDED_ADS = "rewarded_ads"

/** Events a login link may carry (LoginFlowControllerDeepLinkData.event); values named after the constants. */
object LoginDeeplinkEvents {
    /**
     * Each event value is the lowercase form of its constant's name.
     */
    const val LOGIN_REWARDS_CLICK_TAP = "login_rewards_click_tap"
    const val DISMISS_REWARD_AD_CLICK_TAP = "dismiss_reward_ad_click_tap"
    const val PROFILE_REWARDS_CLICK_TAP = "profile_rewards_click_tap"
}

/** Keys of the result the login flow leaves for the home screen (its reward card). */
object LoginFlowFragment {
    const val LOGIN_FLOW_RESULT_KEY = "login_flow_result"
    const val CARD_MESSAGE = "card_message"
    const val BANNER_IMAGES = "banner_images"
    const val REWARD_TYPE = "reward_type"
}
