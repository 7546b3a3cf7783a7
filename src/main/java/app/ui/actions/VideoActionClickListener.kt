/*
 * Handles clicks for four different screens through one listener. The integer chosen at
 * construction decides how the three untyped params are cast: 1 selects a tab, 0 forwards a
 * subscription card CTA and navigates up, 2 follows a video offering CTA and returns to the
 * caller, and any other value submits feedback text. If an actionType is paired with the wrong
 * params, the click fails with a ClassCastException.
 */
package app.ui.actions

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.clevertap.android.sdk.CleverTapAPI as CleverTapWrapper
import app.registry3.DeepLinks
import app.profile.FeedbackCallback
import app.subscription.SubscriptionState
import subscription.mapper.VideoCtaData
import app.ui.tabs.TabAdapter
import app.ui.tabs.TabViewHolder
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.core.video.data.source.local.CtaData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData

/**
 * A [View.OnClickListener] that processes an action based on an [actionType]. It holds references
 * to objects required for processing
 */
class VideoActionClickListener(
    private val param1: Any,
    private val param2: Any,
    private val actionType: Int,
    private val param3: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Tab click: selects the tab when the predicate accepts its position
            1 -> {
                // param1 is a predicate over the adapter position, and the tab is selected only
                // when it returns true.
                val isSelectable = param1 as (Int) -> Boolean
                val holder = param2 as TabViewHolder
                val adapter = param3 as TabAdapter
                if (isSelectable(holder.adapterPosition)) {
                    adapter.onTabSelected(holder.adapterPosition)
                }
            }

            // Subscription card CTA
            0 -> {
                // The label passed on is Premium when param3 equals the LOCKED state's name, and
                // Meter for any other string.
                val vh = param1 as CardViewHolder
                vh.subscriptionCtaListener(
                    vh.bindingAdapterPosition,
                    (param2 as VideoCtaData).text,
                    if ((param3 as String) == SubscriptionState.LOCKED.name) "Premium" else "Meter",
                )

                (vh.binding.root as ConstraintLayout).findNavController().navigateUp()
            }

            // Video offering CTA
            2 -> {
                val ctaData = param1 as CtaData
                val fragment = param2 as MiraRixFragment
                val miraRixData = param3 as MiraRixData
                // A blank CTA type skips both the deep link and the consumed tracking. The display
                // unit push, the click event and the navigation back still run.
                if (!ctaData.type.isBlank()) {
                    fragment.startActivity(
                        DeepLinks.internalNavIntent(
                            60,
                            ctaData.type,
                            fragment.deepLinkData.source,
                            null,
                        ),
                    )
                    fragment.trackVideoConsumed("CTA Button")
                }
                // Pushes the display unit only when one is present; the safe call skips the push
                // when getInstance returns no instance.
                fragment.miraRixData.cleverTapDisplayUnit?.let {
                    CleverTapWrapper.getInstance(fragment.viewModel.tracker.context)?.pushDisplayUnit(it)
                }
                fragment.viewModel.sendCtaClickEvent(miraRixData.id, ctaData.text)
                // Navigates back with the onboarding_video_done result last, after all the
                // tracking calls above.
                fragment.navigateBackWithResult("onboarding_video_done", fragment.deepLinkData.source)
            }

            // Feedback submission
            else -> {
                // Reads the text at click time, passes it to the callback, then dismisses the
                // dialog; a null dialog is left alone.
                val callback = param1 as FeedbackCallback
                val feedbackEditText = param2 as EditText
                callback.invoke(feedbackEditText.text.toString())
                (param3 as FeedbackFragment).dialog?.dismiss()
            }
        }
    }
}
