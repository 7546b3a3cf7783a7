/*
 * The Event subclasses are declared at top level rather than nested, so code refers to them by
 * short names. Because Event is sealed, a when over it must cover every subclass or have an else
 * branch. Objects stand for events without data, while data classes carry a flag, an error text, a
 * banner link or the optional AdsRewardData.
 */
package login

/**
 * What the login flow controller (LoginFlowControllerFragment) is told by its view model, and the
 * reward data some of its events carry.
 */
sealed class LoginState {

    /** One step of the login flow for the controller to act on. */
    sealed class Event : LoginState() {
        /** The kind of reward a reward event stands for. */
        enum class REWARD { PROFILE }
    }

    /**
     * States holds no state itself; it only groups the reward data type.
     */
    object States {
        /** A reward granted with the login: its action, seconds, e-mail and the home card's texts. */
        data class AdsRewardData(
            val action: BaseLoginResponse.Action? = null,
            val rewardSec: Int? = null,
            val email: String? = null,
            val pendingRewardMessage: String? = null,
            val images: ArrayList<String>? = null,
            val rewardType: String? = null,
        )
    }
}

/**
 * Lets code write REWARD.PROFILE without the nested path.
 */
typealias REWARD = LoginState.Event.REWARD

/** The user is signed out: the phone step of the login opens (dbapp://logininternal/). */
object LoginDeepLinkState : LoginState.Event()

data class ShowBanner(val show: Boolean) : LoginState.Event()

object SubscriptionReward : LoginState.Event()

/**
 * ShowReward, PushPermissionPendingRewards and ProfileReward carry the same optional reward data,
 * which may be null.
 */
data class ShowReward(val data: LoginState.States.AdsRewardData?) : LoginState.Event()

object LoggedIn : LoginState.Event()

data class ShowError(val errorMessage: String?) : LoginState.Event()

/** A banner asking for an app upgrade; its link opens the upgrade. */
data class PageIntellisenseUpgradeAppBanner(val banner: UpgradeBanner) : LoginState.Event() {
    data class UpgradeBanner(val deepLinkParam: app.registry3.DeepLinkResult)
}

/** The user is signed in already. */
object LoginNotNeeded : LoginState.Event()

object LoginSkipped : LoginState.Event()

object UnChecked : LoginState.Event()

data class PushPermissionPendingRewards(val data: LoginState.States.AdsRewardData?) : LoginState.Event()

object UserProfileDone : LoginState.Event()

data class ProfileReward(val data: LoginState.States.AdsRewardData?) : LoginState.Event()

/** Signed in: the user's profile step comes next. */
object VerificationReqToRender : LoginState.Event()
