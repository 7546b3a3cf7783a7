/*
 * Returns a value chosen by mode from an untyped owner. Most modes return the owner's
 * viewModelFactory, but some return an iterator, a callback, a feature-flag controller or a
 * product config. Modes 13 and 19 run a side effect and return Unit, and mode 18 simply returns
 * Unit. The owner must be the type that the mode's branch casts to, or the cast throws
 * ClassCastException. Any mode outside 0 to 25 falls to the product-config branch.
 */
package app.ui.providers

import app.database.provider.CleverTapFeatureFlagProvider
import app.database.provider.CleverTapProductConfigProvider
import app.deeplink7.BaseDeepLinkActivity
import app.garlaren.BaseGarlaRenFragment
import app.profile2.DobPickerCallback
import app.profile2.DobPickerDialogFragment
import appupdate.AppSetIdStore
import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import clevertap.ControllerManager
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionIntroFragment
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment
import com.valbeto.features.apptheme.font.ui.FontSizeBottomSheetFragment
import com.valbeto.features.apptheme.font.ui.FontSizeFragment
import com.valbeto.features.apptheme.font.ui.darkmode.DarkModeDialogFragment
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewSubscriptionNudgeFragment
import com.valbeto.features.subscription.ui.OfferControllerFragment
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.knit.rewards.ui.RewardsLoginFlowController
import com.valbeto.notificationcenter.ui.NotificationCenterFragment
import com.motorro.appupdatewrapper.AppUpdateLifecycleStateMachine
import featureflags.FeatureFlag
import logging.AppLogger

/**
 * One lambda per [mode]; most of them hand out the [owner]'s viewModelFactory.
 */
class ViewModelFactoryProvider(private val owner: Any, private val mode: Int) : () -> Any? {
    /**
     * The value is recomputed on every call; nothing is cached.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> (owner as VideoSummaryFragment).viewModelFactory
        1 -> (owner as EpaperDetailSubscriptionIntroFragment).viewModelFactory
        2 -> (owner as EpaperSubscriptionExpireFragment).viewModelFactory
        3 -> (owner as EpaperSubscriptionIntroFragment).viewModelFactory
        // Expects an array and returns a new iterator over it on each call, not a factory.
        4 -> (owner as Array<*>).iterator()
        5 -> (owner as FullImageGalleryFragment).viewModelFactory
        6 -> (owner as MediaPreviewSubscriptionNudgeFragment).viewModelFactory
        7 -> (owner as OfferControllerFragment).viewModelFactory
        8 -> (owner as SubscriptionStatusFragment).viewModelFactory
        9 -> (owner as NotificationCenterFragment).viewModelFactory
        10 -> (owner as CancelSubscriptionConsentFragment).viewModelFactory
        11 -> (owner as CancelSubscriptionSuccessFragment).viewModelFactory
        12 -> (owner as RewardsLoginFlowController).viewModelFactory
        13 -> {
            // The nullable cast lets a missing state machine skip the call; the branch returns
            // Unit in both cases.
            val stateMachine = (owner as AppSetIdStore).stateMachine as AppUpdateLifecycleStateMachine?
            if (stateMachine != null) {
                stateMachine.e.m0()
            }
            Unit
        }
        14 -> (owner as BaseDeepLinkActivity).viewModelFactory
        15 -> (owner as AppRatingBottomSheetFragment).viewModelFactory
        16 -> (owner as PaymentStatusFragment).viewModelFactory
        17 -> (owner as GdprConsentFragment).viewModelFactory
        // the payment options controller needs no work here
        18 -> Unit
        // Triggers a retry on the fragment's view model and returns Unit instead of a factory.
        19 -> {
            (owner as BaseGarlaRenFragment).viewModel.retry()
            Unit
        }
        20 -> (owner as FontSizeBottomSheetFragment).viewModelFactory
        21 -> (owner as FontSizeFragment).viewModelFactory
        22 -> (owner as DarkModeDialogFragment).viewModelFactory
        // Returns the parent fragment only if it implements DobPickerCallback; a null parent or
        // any other parent type gives null.
        23 -> (owner as DobPickerDialogFragment).parentFragment as? DobPickerCallback
        24 -> (owner as UserProfileFragment).viewModelFactory
        25 -> {
            // Yields null while no instance is available.
            val value = (owner as CleverTapFeatureFlagProvider).cleverTapInstance.value
            if (value != null) {
                val config = value.coreState.config as AccountConfig
                // An analytics-only config only logs a message; the feature-flag controller is
                // still returned afterwards.
                if (config.analyticsOnly) {
                    AppLogger.log(value.getAccountId(), "Feature flag is not supported with analytics only configuration")
                }
                (value.coreState.controllerManager as ControllerManager).featureFlagsController as FeatureFlag
            } else {
                null
            }
        }
        else -> (owner as CleverTapProductConfigProvider).cleverTapInstance.value?.productConfig()
    }
}
