/*
 * Routes a QrInfoFragment's LiveData emissions by kind: 0 opens a one-time deep link, 1 sets the
 * toolbar title, and any other kind applies a load result to the list adapter. Each branch casts
 * the value to the type its source emits. The title and result branches read the fragment's
 * binding with !!, so they must run only while the view exists.
 */
package app.factory

import app.result.unwrapOrNull
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.Event
import errors.MessageException
import app.facebook.FacebookSdkUtils
import logging.LoggerHolder
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import app.result.ErrorState
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.NetworkState
import app.result.Result
import app.result.Success
import com.valbeto.features.rewardsqr.ui.QrInfo
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.google.android.material.appbar.MaterialToolbar

// The kind selects which of the fragment's observers this instance acts as.
class QrInfoObserver(
    val fragment: QrInfoFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // getContentIfNotHandled yields the link only once, so a redelivered event does
                // not open it again.
                val deepLink = (value as Event<*>).getContentIfNotHandled() as DeepLinkResult?
                if (deepLink != null) {
                    val context = fragment.requireContext()
                    NavHelpers.openDeepLink(deepLink, context)
                }
            }
            1 -> {
                // A null title leaves the toolbar unchanged; an empty title falls back to a string
                // resource.
                var title = value as String?
                if (title != null) {
                    if (title.isEmpty()) {
                        title = fragment.resources.getString(2132017955)
                    }
                    val binding = fragment.binding!!
                    binding.toolbar.title = title
                }
            }
            else -> {
                val result = value as Result<*>
                if (LoggerHolder.trees.isNotEmpty()) {
                    LoggerHolder.forest.log(2, null, result.toString())
                }
                val binding = fragment.binding!!
                val adapter = binding.list.adapter as QrInfoAdapter
                // Maps the result to the footer's network state. An error is rewrapped with a
                // localized message and keeps the original throwable.
                var networkState: NetworkState = FacebookSdkUtils.toStateKind(result)
                if (networkState is ErrorState) {
                    val throwable = networkState.throwable
                    val message = fragment.getString(2132017729)
                    networkState = ErrorState(MessageException(message, throwable))
                }
                adapter.updateFooterValue(networkState)
                // Success and CitySelectionIdle both replace the list with their data; Failure and
                // Loading only change the footer and keep the current rows.
                when (result) {
                    is Success -> adapter.submitList(result.data as List<QrInfo>?)
                    is CitySelectionIdle -> adapter.submitList(result.data as List<QrInfo>?)
                    is Failure, Loading -> Unit
                }
            }
        }
    }
}
