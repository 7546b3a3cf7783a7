/*
 * Reacts to two LiveData streams of the category screen, chosen by kind. With kind 0 it turns a
 * category load result into a footer state and replaces any error with one that carries this
 * screen's message. It also hands the list to the adapter when the result is idle or successful.
 * Any other kind reads one-shot navigation events: event 1 returns a completion result to the
 * previous screen and navigates up.
 */
package cysatra

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valbeto.features.categorypreference.data.models.PrefCategory
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment
import download.CitySelectionErrorMessage
import app.base.Event
import navigation.setPreviousNavigationResult
import app.result.CitySelectionIdle
import app.result.ErrorState as FooterError
import app.result.Result
import app.result.Success
import app.facebook.FacebookSdkUtils

class CategoryPreferenceObserver(
    private val fragment: CategoryPreferenceFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                var state = FacebookSdkUtils.toStateKind(it as Result<List<PrefCategory>>)
                // Keeps the original throwable but swaps in a screen-specific message, so the
                // footer shows readable text.
                if (state is FooterError) {
                    state = FooterError(
                        CitySelectionErrorMessage(fragment.getString(2132017409), state.throwable)
                    )
                }
                fragment.cysaTraAdapter.updateFooterValue(state)
                // Other result kinds leave the current list in place; only idle and success
                // results submit data.
                when (it) {
                    is CitySelectionIdle<*> -> {
                        fragment.cysaTraAdapter.submitList(it.data as List<Any>?)
                    }

                    is Success<*> -> {
                        fragment.cysaTraAdapter.submitList(it.data as List<Any>?)
                    }

                    else -> Unit
                }
            }

            else -> {
                (it as Event<Int>).getContentIfNotHandled()?.let { it ->
                    when (it) {
                        1 -> {
                            fragment.setPreviousNavigationResult(
                                bundleOf("navigation_result_key" to "category_pref_completed")
                            )
                            fragment.findNavController().navigateUp()
                        }

                        else -> {
                            // Any event code other than 1 crashes here, so each new code needs its
                            // own branch.
                            throw IllegalArgumentException("No Event handler have")
                        }
                    }
                }
            }
        }
    }
}
