/*
 * Routes clicks on the subscription offer screen to the hosting fragment's view models or
 * navigation, picking the branch from an action code fixed at construction, so each clickable view
 * needs its own instance. The plan branches take the OfferPlan from the clicked view's tag, store
 * it as paymentViewModel's selected plan, restyle both cards so one shows as selected and relabel
 * the CTA button. Those branches dereference binding with !!, so they must fire only while the
 * fragment's view exists.
 */
package app.offer

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.google.android.material.button.MaterialButton
import app.util.Preconditions
import app.ui.binding3.ActivityLayoutBinding

class OfferClickListener(
    val fragment: OfferFragment,
    val action: Int,
) : View.OnClickListener {
    /**
     * Fragment members are read inside run blocks, so the view models, deepLinkData and binding
     * are looked up at click time, not when the listener is created.
     */
    override fun onClick(v: View) {
        // 0: CTA, 1: retry, 2: back, 3: first plan, anything else: second plan
        when (action) {
            0 -> {
                fragment.run {
                    paymentViewModel.onCtaClick(deepLinkData.page, deepLinkData.source)
                }
            }

            1 -> {
                fragment.run {
                    // Retry asks for the offer again with the same page and source, and
                    // OfferViewModel.getOfferData collects the result asynchronously.
                    offerViewModel.getOfferData(deepLinkData.page, deepLinkData.source)
                }
            }

            2 -> {
                fragment.run {
                    findNavController().navigateUp()
                }
            }

            3 -> {
                // If the tag is missing or is not an OfferPlan, the click does nothing: the
                // selection stays the same and no card is restyled.
                fragment.run {
                    (v.tag as? OfferPlan)?.let { plan ->
                        paymentViewModel.selectedOfferPlan.value = plan
                        (binding!!.planOneCard as ActivityLayoutBinding).container.isSelected = true
                        (binding!!.planTwoCard as ActivityLayoutBinding).container.isSelected = false
                        (binding!!.planOneCard as ActivityLayoutBinding).selectedIcon.visibility = View.VISIBLE
                        (binding!!.planTwoCard as ActivityLayoutBinding).selectedIcon.visibility = View.INVISIBLE
                        (binding!!.planOneCard as ActivityLayoutBinding).planTitle
                            .setTextColor(Preconditions.resolveThemeColor(2130968943, requireContext()))
                        (binding!!.planTwoCard as ActivityLayoutBinding).planTitle
                            .setTextColor(Preconditions.resolveThemeColor(2130968907, requireContext()))
                        // With no ctaData the button keeps its previous label.
                        plan.ctaData?.let { cta ->
                            (binding!!.ctaButton as MaterialButton).text = cta.label
                        }
                    }
                }
            }

            else -> {
                // Any action other than 0 to 3, negatives included, lands here and mirrors the
                // first-plan branch with the two cards swapped.
                fragment.run {
                    (v.tag as? OfferPlan)?.let { plan ->
                        paymentViewModel.selectedOfferPlan.value = plan
                        (binding!!.planOneCard as ActivityLayoutBinding).container.isSelected = false
                        (binding!!.planTwoCard as ActivityLayoutBinding).container.isSelected = true
                        (binding!!.planOneCard as ActivityLayoutBinding).selectedIcon.visibility = View.INVISIBLE
                        (binding!!.planTwoCard as ActivityLayoutBinding).selectedIcon.visibility = View.VISIBLE
                        (binding!!.planTwoCard as ActivityLayoutBinding).planTitle
                            .setTextColor(Preconditions.resolveThemeColor(2130968943, requireContext()))
                        (binding!!.planOneCard as ActivityLayoutBinding).planTitle
                            .setTextColor(Preconditions.resolveThemeColor(2130968907, requireContext()))
                        plan.ctaData?.let { cta ->
                            (binding!!.ctaButton as MaterialButton).text = cta.label
                        }
                    }
                }
            }
        }
    }
}
