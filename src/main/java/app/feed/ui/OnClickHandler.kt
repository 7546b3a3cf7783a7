/*
 * Handles view clicks by an integer type code, casting the untyped data and arg to whatever that
 * branch needs. Type 0 passes a market-watch chip click to MarketWatchViewHolder. Type 1 formats
 * the date picked in DobPickerDialogFragment, writes it into the profile view model's request and
 * closes the dialog. Type 2 opens that picker from UserProfileFragment. Every other type sends a
 * paywall blocker's call to action to a login or offer deep link. If data or arg does not match
 * the code's expected type, the click throws ClassCastException.
 */
package app.feed.ui

import android.view.View
import androidx.core.os.bundleOf
import app.messaging.FragmentUserProfileBinding
import app.nav.util.DeepLinkActionFactory
import app.nav.util.NavHelpers
import app.profile2.DateProperties
import app.profile2.DobPickerDialogFragment
import com.valbeto.features.newsfeed.feed.ui.marketwatch.MarketWatchViewHolder
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.PodcastPaywallBlockerDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import userprofile.UserProfileData

class OnClickHandler(
    private val type: Int,
    private val data: Any,
    private val arg: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Values 0, 1 and 2 are matched exactly. Every other value, negative ones included, falls
        // through to the paywall branch.
        when (type) {
            0 -> {
                val viewHolder = data as MarketWatchViewHolder
                val chip = arg as MarketWatchFeedItem.MarketWatchChip
                MarketWatchViewHolder.onChipClicked(viewHolder, chip, view)
            }
            1 -> {
                val fragment = data as DobPickerDialogFragment
                val calendar = Calendar.getInstance()
                val props = arg as DateProperties
                // Calendar treats month as zero-based. For example, year 1990, month 4 and day 7
                // format below as 07/05/1990. The time of day is left as is and does not appear in
                // the formatted text.
                calendar.set(props.year, props.month, props.day)
                val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                val formattedDob = formatter.format(calendar.timeInMillis)

                // If this cast value is null, nothing is posted, but the dialog is still dismissed
                // below.
                val profileFragment = fragment.lazyBinding.value as UserProfileFragment?
                if (profileFragment != null) {
                    val viewModel = profileFragment.viewModel
                    val currentRequest = viewModel.mutableRequest.value as UserProfileData?
                    val newRequest = if (currentRequest != null) {
                        // Only the date is replaced and the second component of the current
                        // request is kept. When there is no current request, null is posted
                        // instead.
                        UserProfileData(formattedDob, currentRequest.component2())
                    } else {
                        null
                    }
                    viewModel.mutableRequest.postValue(newRequest)
                }

                fragment.dismiss()
            }
            2 -> {
                val fragment = data as UserProfileFragment
                val stateHolder = fragment.stateHolder
                // The stored dialog reference stops a second picker from opening while one is
                // still visible.
                if (stateHolder == null || !stateHolder.isVisible()) {
                    val binding = arg as FragmentUserProfileBinding
                    val currentDob = binding.dobEditText.getText().toString()
                    val dialog = DobPickerDialogFragment()
                    val bundle = bundleOf("dob_value" to currentDob)
                    dialog.setArguments(bundle)
                    fragment.stateHolder = dialog
                    dialog.show(fragment.getChildFragmentManager(), "DateOfBirthDialog")
                }
            }
            else -> {
                val fragment = data as PaywallBlockerFragment
                val navArgs = fragment.navArgs
                val blockerCtaType = (navArgs.value as PodcastPaywallBlockerDeepLinkData).blockerCtaType

                // A blocker CTA type other than LOGIN or PREMIUM makes the click do nothing.
                if (blockerCtaType == "LOGIN") {
                    val action = DeepLinkActionFactory.create(LoginFlowControllerDeepLinkData("Audio", 30, null, false))
                    val context = fragment.requireContext()
                    NavHelpers.navigate(action, context)
                } else if (blockerCtaType == "PREMIUM") {
                    // The content id is read from arg, not from the fragment's navArgs.
                    val podcastData = arg as PodcastPaywallBlockerDeepLinkData
                    val contentId = podcastData.contentId.toString()
                    val action = DeepLinkActionFactory.create(OfferControllerDeepLinkData("Audio", 8, contentId, true))
                    val context = fragment.requireContext()
                    NavHelpers.navigate(action, context)
                }
            }
        }
    }
}
