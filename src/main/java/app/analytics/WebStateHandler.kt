/*
 * Applies web-screen state updates to the owner fragment: kind 0 consumes a one-shot reload event
 * and reloads the web view, and any other kind reads a night mode value from a UI state and passes
 * the web view to a helper. Both paths cast the argument, so a mismatched kind throws
 * ClassCastException.
 */
package app.analytics

import app.facebook.FacebookSdkUtils
import logging.Logger
import app.uievents.OneShotEvent
import app.uistate.UiState
import com.valbeto.library.web.ui.CustomWebView
import com.valbeto.library.web.ui.WebViewFragment
import kotlin.time.TimeSource

/**
 * Reacts to state updates of the web screen.
 *
 * @param owner The web screen the updates are applied to.
 * @param kind 0 handles the reload event, any other value the night mode state.
 */
class WebStateHandler(
    val owner: WebViewFragment,
    val kind: Int,
): Function1<Any?, Unit> {

    override fun invoke(`object`: Any?) {
        when(kind){
            0->{
                val event = `object` as OneShotEvent
                val webViewFragment = owner
                // The reload and the timestamp run only when consume() gives a non-null value; the
                // mark comes from the monotonic clock, so later comparisons ignore wall-clock
                // changes.
                if(event.consume() != null){
                    val binding = webViewFragment.binding
                    (binding.appWebView as CustomWebView).reload()
                    val viewModel = webViewFragment.getViewModel()
                    viewModel.lastRefreshRequestMark = TimeSource.Monotonic.markNow()


                }
                return
            }
            else->{
                val webViewFragment = owner
                val state = `object` as UiState
                // When this lookup gives null, the state is ignored.
                val nightmode : Int?= FacebookSdkUtils.dataOrNull(state) as Int?
                if(nightmode != null){
                    val tree = Logger.forest
                    if (Logger.trees.size > 0) {
                        tree.log(2, null, "Night mode web state : $nightmode")
                    }
                    val binding = webViewFragment.binding
                    val customWebView: CustomWebView = binding.appWebView as CustomWebView
                    com.bumptech.glide.d_2.t(customWebView)

                }
                return
            }
        }

    }

}
