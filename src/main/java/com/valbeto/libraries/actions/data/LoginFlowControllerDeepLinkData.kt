package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Launches Login flow
 *
 * Path format:
 * ```
 * dbapp://login/?source={source}&skippable={skippable}&loginMessage={loginMessage}&allowEditProfile={allowEditProfile}&skipReferralValidationWM={skipReferralValidationWM}&event={event}&isFromActionableDependency={isFromActionableDependency}
 * ```
 *
 */
@Serializable
data class LoginFlowControllerDeepLinkData(
    /** Source of the login flow controller launch. */
    val source: String,

    /**
     * True if login is **NOT** mandatory & login screen is skippable.
     */
    val skippable: Boolean = false,

    /**
     * Login message to show when asking for login.
     */
    val loginMessage: String? = null,

    /**
     * Allow editing profile after login.
     */
    val allowEditProfile: Boolean = false,

    /**
     * Skip referral validation.
     */
    val skipReferralValidationWM: Boolean = false,

    /** Event of the tap that opened the login (login.LoginDeeplinkEvents), if any. */
    val event: String? = null,

    /** True when opened by the actionable login controller: the controller's own view stays hidden. */
    val isFromActionableDependency: Boolean = false,

    /** The profile action that asked for the login; its event goes on to the profile step. */
    val profileActionData: ProfileActionData? = null,
) : SessionBase() {

    @Serializable
    data class ProfileActionData(val event: String? = null)


    /**
     * Fixed template, identical for every instance; it never reflects this object's values. Each
     * {placeholder} names a constructor property, so renaming a property means editing it here
     * too.
     */
    override fun getName(): String = "dbapp://login/?source={source}&skippable={skippable}&loginMessage={loginMessage}&allowEditProfile={allowEditProfile}&skipReferralValidationWM={skipReferralValidationWM}&event={event}&isFromActionableDependency={isFromActionableDependency}"

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
