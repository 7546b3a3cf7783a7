package app.analytics

import app.adapter.RetryStateViewHolder
import android.widget.ViewSwitcher
import app.uistate.LoadingState
import com.valbeto.library.web.ui.CustomWebView
import com.valbeto.library.web.ui.WebViewFragment
import kotlin.time.TimeSource

/**
 * Actions of the web screen.
 *
 * @param owner The web screen the action works on.
 * @param kind 0 retries loading the page, 1 returns the view model factory, any other value refreshes the page.
 */
class WebReloadAction(
    val owner: WebViewFragment,
    val kind: Int,
): Function0<Any> {

    /**
     * Every kind except 1 returns Unit; kind 1 returns the view model factory.
     */
    override fun invoke(): Any {
        val aContainer = Unit
        val webViewFragment = owner
        when(kind){
            0 ->{
                val binding = webViewFragment.binding
                (binding.viewSwitcher as ViewSwitcher).setDisplayedChild(1)

                // The retry path requires the state view holder to exist; a null holder throws
                // instead of silently skipping the loading state.
                val stateViewHolder: RetryStateViewHolder =
                    webViewFragment.stateViewHolder
                        ?: throw IllegalArgumentException("Required value was null.")
                stateViewHolder.showState(LoadingState(false))
                val binding2 = webViewFragment.binding
                (binding2.appWebView as CustomWebView).reload()
                val viewModel = webViewFragment.getViewModel()
                // The reload time is recorded with a monotonic mark, as on the reload event path.
                viewModel.lastRefreshRequestMark = TimeSource.Monotonic.markNow()
            return aContainer
            }
            1 -> return webViewFragment.viewModelFactory
            else -> {
                webViewFragment.getViewModel().refresh(false)
                return aContainer
            }
        }

    }

}
