/*
 * Reacts to three view model streams on the selection fragment, chosen by branch: a Boolean that
 * shows or hides a persistent snackbar, a Result list that feeds the adapter's footer and items,
 * and a Boolean that enables the action button. Every branch reads fragment.binding with !!, so it
 * must run while the view binding is set.
 */
package app.cityselection

import errors.MessageException
import logging.Logger
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.locationselection.ui.adapter.RajyaSelectionListAdapter
import com.google.android.material.snackbar.Snackbar
import app.result.ErrorState
import app.result.Failure
import app.state.NetworkState
import app.result.Result
import app.result.Success

class RajyaSelectionObserver(
    private val fragment: RajyaSelectionFragment,
    private val branch: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (branch) {
        0 -> {
            val isRajyaCountInit = p1 as Boolean

            if (!isRajyaCountInit) {
                val binding = fragment.binding!!
                val message = fragment.getString(2132017854)
                // LENGTH_INDEFINITE keeps the message up until a true value arrives, which is why
                // the snackbar is stored on the fragment for dismissal.
                Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_INDEFINITE)
                    .also { fragment.snackbar = it }
                    .show()
            } else {
                fragment.snackbar?.dismiss()
            }
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val result = p1 as Result<List<RajyaItem>>
            val adapter = fragment.binding!!.recyclerView.adapter as RajyaSelectionListAdapter

            var networkState: NetworkState = result.toStateKind()
            // Error footer carries a user-facing message together with the original cause
            if (networkState is ErrorState) {
                networkState = ErrorState(
                    MessageException(fragment.getString(2132017850), networkState.throwable)
                )
            }
            // The footer is set from the state before the result type is examined, so loading and
            // error footers show even when the list is not replaced.
            adapter.updateFooterValue(networkState)

            when (result) {
                is Success -> {
                    adapter.submitList(result.data)

                    // A pending fragment.delayMillis is applied once, after the list is submitted,
                    // then cleared so later Success emissions do not select it again.
                    fragment.delayMillis?.run {
                        fragment.viewModel.updateSelectedCity(
                            this.toLong(),
                            true,
                        )
                        fragment.delayMillis = null
                    }
                }

                is Failure -> {
                    fragment.viewModel.locationSelectionTelemetry.logLocationSelectionError(
                        result.errorMessage
                    )
                }

                else -> {
                    val forest = Logger.forest
                    if (Logger.trees.isNotEmpty()) {
                        forest.log(2, null, "Case not require to handle SuccessAndLoading and Loading ")
                    }
                }
            }
        }
        else -> {
            val enable = p1 as Boolean?
            val binding = fragment.binding!!
            binding.actionButton.isEnabled = enable!!
        }
        }
        return Unit
    }
}
