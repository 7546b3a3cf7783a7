/*
 * Returns a fragment's arguments Bundle as a no-argument function, choosing which fragment type to
 * cast to by a fixed index. One class serves many screens: the caller pairs each fragment with its
 * index, and invoke casts and calls requireArguments each time it runs, so the Bundle is read
 * lazily rather than at construction.
 */
package app.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionIntroFragment
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment
import com.valbeto.features.apptheme.font.ui.FontSizeBottomSheetFragment
import com.valbeto.features.apptheme.font.ui.FontSizeFragment
import com.valbeto.features.apptheme.font.ui.darkmode.DarkModeDialogFragment
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.ProfileSettingsHeadlessFragment
import com.valbeto.features.subscription.ui.OfferControllerFragment
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.features.subscription.ui.orders.OrdersFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.knit.rewards.ui.RewardsLoginFlowController
import com.valbeto.playcorelib.ui.InAppUpdateHeadlessFragment
import com.valbeto.podcast.ui.PodcastFullFragment
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment

/**
 * index must match the fragment's concrete class in the table below; a mismatch raises
 * ClassCastException when invoke runs, not when the provider is built.
 */
internal class FragmentArgumentsProvider(private val fragment: Fragment, private val index: Int) :
    Function0<Bundle> {
    /**
     * The cast and lookup are repeated on every call, so later calls see whatever Bundle the
     * fragment holds at that moment.
     */
    override fun invoke(): Bundle {
        // Indices 0 to 24 map one by one to the listed types; every other value, including
        // negatives and anything above 24, falls through to PaywallBlockerFragment. For example,
        // index 7 casts to FullImageGalleryFragment, while 25 or -1 both cast to
        // PaywallBlockerFragment.
        return when (index) {
            // requireArguments throws IllegalStateException when the fragment has no arguments, so
            // a Bundle must have been set on the fragment before this runs.
            0 -> (fragment as FeedbackFragment).requireArguments()
            1 -> (fragment as ProfileFragment).requireArguments()
            2 -> (fragment as ProfileSettingsHeadlessFragment).requireArguments()
            3 -> (fragment as EpaperDetailSubscriptionIntroFragment).requireArguments()
            4 -> (fragment as EpaperSubscriptionExpireFragment).requireArguments()
            5 -> (fragment as EpaperSubscriptionIntroFragment).requireArguments()
            6 -> (fragment as ExploreFragment).requireArguments()
            7 -> (fragment as FullImageGalleryFragment).requireArguments()
            8 -> (fragment as OfferControllerFragment).requireArguments()
            9 -> (fragment as SubscriptionStatusFragment).requireArguments()
            10 -> (fragment as CancelSubscriptionConsentFragment).requireArguments()
            11 -> (fragment as CancelSubscriptionSuccessFragment).requireArguments()
            12 -> (fragment as RewardsLoginFlowController).requireArguments()
            13 -> (fragment as OfferFragment).requireArguments()
            14 -> (fragment as OrdersFragment).requireArguments()
            15 -> (fragment as AppRatingBottomSheetFragment).requireArguments()
            16 -> (fragment as PaymentStatusFragment).requireArguments()
            17 -> (fragment as InAppUpdateHeadlessFragment).requireArguments()
            18 -> (fragment as GdprConsentFragment).requireArguments()
            19 -> (fragment as PaymentOptionsFragment).requireArguments()
            20 -> (fragment as FontSizeBottomSheetFragment).requireArguments()
            21 -> (fragment as FontSizeFragment).requireArguments()
            22 -> (fragment as DarkModeDialogFragment).requireArguments()
            23 -> (fragment as UserProfileFragment).requireArguments()
            24 -> (fragment as PodcastFullFragment).requireArguments()
            else -> (fragment as PaywallBlockerFragment).requireArguments()
        }
    }
}
