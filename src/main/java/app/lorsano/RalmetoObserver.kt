/*
 * Observes two kinds of LiveData for RalmetoFragment, chosen by kind. With 0 it renders a load
 * Result: the adapter's footer gets the state, with errors reworded, and the progress bar, page
 * head and list follow the state. Any other kind treats the value as an Event carrying deep-link
 * data and navigates when content comes out of it.
 */
package app.lorsano

import app.registry3.toDeepLink
import android.view.View
import androidx.lifecycle.Observer
import app.base.Event
import download.CitySelectionErrorMessage
import app.nav.util.NavHelpers
import app.ralmeto.DbRalmeto
import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.facebook.FacebookSdkUtils
import com.valbeto.features.ralmeto.R
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import com.valbeto.libraries.actions.data.WebFullDeepLinkData

class RalmetoObserver(
    private val fragment: RalmetoFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Any value that is not a Result throws ClassCastException here.
                val state = value as Result<*>
                val footerAdapter = fragment.adapter
                // The footer is updated only when the adapter exists; the view updates below run
                // even without it.
                if (footerAdapter != null) {
                    var footerState = FacebookSdkUtils.toStateKind(state)
                    // The new ErrorState keeps the original throwable alongside the string
                    // resource text.
                    if (footerState is ErrorState) {
                        // show a readable message in the footer instead of the raw error
                        footerState = ErrorState(
                            CitySelectionErrorMessage(
                                fragment.getString(R.string.lable_failed_to_load),
                                footerState.throwable
                            )
                        )
                    }
                    footerAdapter.updateFooterValue(footerState)
                }
                // Loading shows the progress bar and every other handled state hides it; idle and
                // success render the content in the same way.
                when (state) {
                    is Loading -> {
                        val rashiFicpBinding = fragment.binding
                        rashiFicpBinding.progressBar.visibility = View.VISIBLE
                    }

                    is Failure -> {
                        val rashiFicpBinding2 = fragment.binding
                        rashiFicpBinding2.progressBar.visibility = View.GONE
                    }

                    is CitySelectionIdle -> {
                        val rashiFicpBinding3 = fragment.binding
                        rashiFicpBinding3.progressBar.visibility = View.GONE
                        rashiFicpBinding3.textPageHead.visibility = View.VISIBLE
                        // The payload must be a DbRalmeto, or this cast throws.
                        val content = state.value as DbRalmeto
                        rashiFicpBinding3.textPageHead.text = content.pageHead
                        // The list is submitted only when the adapter is set.
                        fragment.adapter?.submitList(content.data)
                    }

                    is Success -> {
                        val rashiFicpBinding4 = fragment.binding
                        rashiFicpBinding4.progressBar.visibility = View.GONE
                        rashiFicpBinding4.textPageHead.visibility = View.VISIBLE
                        val content = state.value as DbRalmeto
                        rashiFicpBinding4.textPageHead.text = content.pageHead
                        fragment.adapter?.submitList(content.data)
                    }

                }
            }

            else -> {
                // The content is cast to WebFullDeepLinkData, and a null result skips navigation.
                val data = (value as Event<*>).getContentIfNotHandled() as WebFullDeepLinkData?
                if (data != null) {
                    val action = data.toDeepLink()
                    val context = fragment.requireContext()
                    NavHelpers.navigate(action, context, null, 14)
                }
            }
        }
    }

}
