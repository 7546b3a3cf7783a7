/*
 * Turns observed values into changes on the intro fragment's views, with one observer instance per
 * observed stream and an integer type choosing how the value is read. Type 0 expects an
 * IntroUiState and sets progress, retry and layout visibility, then copies any non-null texts onto
 * the title and buttons. Types 1 and 2 expect one-shot Boolean events that close the fragment with
 * the open-epaper result. Any other type expects a String event shown as a toast. Each branch
 * casts without checking, so the type given must match the observed value, and the binding!! reads
 * require the fragment's binding to exist when a value arrives.
 */
package epaper.subscription.intro

import android.widget.Toast
import androidx.core.view.isVisible
import app.base.Event
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
import epaper.subscription.model.IntroUiState

/**
 * Observer callbacks of [EpaperDetailSubscriptionIntroFragment]; [observerType] selects
 * which observed value is handled.
 */
class IntroUiObserver(
    private val fragment: EpaperDetailSubscriptionIntroFragment,
    private val observerType: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (observerType) {
            0 -> {
                val state = value as IntroUiState
                fragment.binding!!.progressBar.isVisible = state.isLoading
                fragment.binding!!.buttonThird.isVisible = state.showRetry
                fragment.binding!!.rootLayout.isVisible = state.showLayout

                // A null text leaves the view's current text in place, so a state without
                // introText keeps labels set by an earlier state.
                state.introText?.detailHeader?.let {
                    fragment.binding!!.titleView.text = it
                }
                state.introText?.premiumCtaText?.let {
                    fragment.binding!!.buttonSecond.text = it
                }
                state.introText?.trialCtaText?.let {
                    fragment.binding!!.buttonFirst.text = it
                }
            }
            1 -> {
                val event = value as Event<Boolean>
                // Content is acted on only when getContentIfNotHandled returns non-null; otherwise
                // the value is dropped.
                event.getContentIfNotHandled()?.let { shouldNavigate ->
                    if (shouldNavigate) {
                        fragment.closeWithResult(
                            "subscription_detail_intro_open_epaper"
                        )
                    } else {
                        // A false value re-enables the trial button instead of navigating.
                        fragment.binding!!.buttonFirst.isEnabled = true
                    }
                }
            }
            // Unlike type 1, a false value here does nothing and leaves the trial button as it is.
            2 -> {
                val event = value as Event<Boolean>
                event.getContentIfNotHandled()?.let { shouldNavigate ->
                    if (shouldNavigate) {
                        fragment.closeWithResult(
                            "subscription_detail_intro_open_epaper"
                        )
                    }
                }
            }
            else -> {
                // Every type other than 0, 1 and 2, negative ones included, lands here and is cast
                // to a String event.
                val event = value as Event<String>
                event.getContentIfNotHandled()?.let { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
