/*
 * Handles the state-selection fragment's observed events, with one observer instance per event
 * kind chosen by eventType. Each branch casts the value to the Event type it expects and acts only
 * on what getContentIfNotHandled returns. Kind 0 passes a save result to the view model or
 * switches the progress and error views. Kind 1 either opens city selection through a deep link or
 * shows a message. Kind 2 and every other number show snackbars.
 */
package app.cityselection

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.Event
import app.base.Result
import app.nav.util.NavHelpers
import app.ui.resolveThemeColor
import com.valbeto.features.locationselection.R
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import util.LoggerHolder.logger

class RajyaSelectionObserver2(
    private val fragment: RajyaSelectionFragment,
    // Selects which of the fragment's events this observer handles.
    private val eventType: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (eventType) {
            0 -> {
                // The generic argument is erased at runtime, so only the Event part is checked
                // here; a value that is not an Event throws ClassCastException.
                value as Event<Result<*>>
                value.getContentIfNotHandled()
                    ?.let { result ->
                        when (result) {
                            is Result.Success<*> -> {
                                // The payload type is first checked at this cast, so a Success
                                // carrying anything else fails here. A null data field reaches
                                // saveSelectionData as null rather than as the text "null".
                                val response = result.data as SaveRajyaResponseDTO
                                fragment.viewModel.saveSelectionData(response.data?.toString())
                                fragment.viewModel.updateSelectedCount(response.count)
                            }

                            is Result.Error -> {
                                // fragment.view is null once the view has been destroyed, and in
                                // that case the binding is left alone.
                                if (fragment.view != null) {
                                    fragment.binding.progressBar.visibility = View.GONE
                                    fragment.binding.errorView.visibility = View.VISIBLE
                                }
                            }

                            is Result.Loading -> {
                                // The error view becomes INVISIBLE rather than GONE, so it keeps
                                // its layout space while the progress bar shows.
                                fragment.binding.progressBar.visibility = View.VISIBLE
                                fragment.binding.errorView.visibility = View.INVISIBLE
                            }

                            else -> logger.v { "Case not require to handle SuccessAndLoading" }
                        }
                    }
            }

            1 -> {
                value as Event<Int>
                // A positive count, such as 3 states chosen, opens city selection with its bottom
                // sheet. A count of zero or less shows the rajya_selection_success message
                // instead.
                value.getContentIfNotHandled()?.let {selectedRajyaCount ->

                    if (selectedRajyaCount > 0) {
                        // backScreen carries the backScreenName from the fragment's selection args
                        // on to the deep-link data.
                        val viewDeeplinkData = CitySelectionDeepLinkData(
                            screenName = "State Selection Screen",
                            showCitySelectionBottomSheet = true,
                            backScreen = fragment.selectionArgs().backScreenName,
                        )
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the event arrives.
                        NavHelpers.openDeepLink(
                            com.bumptech.glide.c.n(viewDeeplinkData),
                            fragment.requireContext()
                        )
                    } else {
                        fragment.showMessage("rajya_selection_success")
                    }
                }
            }

            2 -> {
                value as Event<Boolean>
                // The Boolean payload is never inspected, so any unhandled event, whether true or
                // false, shows the failure snackbar.
                value.getContentIfNotHandled()
                    ?.let {
                        val message =
                            fragment.requireContext()
                                .getString(R.string.failed_to_change_preferences)
                        val snackbar = Snackbar.make(
                            fragment.binding.root,
                            message,
                            Snackbar.LENGTH_LONG,
                        )
                        val context = snackbar.context
                        // The snackbar root is cast to ViewGroup to tint its background. Its first
                        // child is cast to SnackbarContentLayout to colour the action text, and
                        // that cast throws if the layout differs. Both colours are resolved
                        // against the snackbar's own context.
                        val snackbarLayout = snackbar.view as ViewGroup
                        snackbarLayout.backgroundTintList =
                            ColorStateList.valueOf(resolveThemeColor(2130968899, context))
                        val actionColor = resolveThemeColor(2130968905, context)
                        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                            .setTextColor(actionColor)
                        snackbar.show()
                    }
            }

            else -> {
                // Unlike kind 2, this branch shows a snackbar only for a true payload; false or an
                // already handled event does nothing.
                value as Event<Boolean>
                if (value.getContentIfNotHandled() == true) {
                    val message = fragment.requireContext().getString(2132017958)
                    Snackbar.make(
                        fragment.binding.root,
                        message,
                        Snackbar.LENGTH_LONG,
                    ).show()
                }
            }
        }
    }
}
