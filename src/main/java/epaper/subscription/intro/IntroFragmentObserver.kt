/*
 * Routes values from one of four intro-screen streams into the fragment. The UI state drives
 * visibility and texts, order and open-epaper events navigate back with a result, and string
 * events show a long toast.
 */
package epaper.subscription.intro

import android.widget.Toast
import androidx.core.view.isVisible
import app.base.Event
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionIntroFragment
import epaper.subscription.model.IntroUiState

// kind selects what is observed: 0 the UI state, 1 the order result, 2 the open-epaper event, anything else a toast message
class IntroFragmentObserver(
  private val fragment: EpaperSubscriptionIntroFragment,
  private val kind: Int,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    with(fragment) {
      when (kind) {
        0 -> {
          val state = value as IntroUiState
          // Throws when binding is null, so this kind must be observed only while the view exists.
          binding!!.run {
            progressBar.isVisible = state.isLoading
            buttonThird.isVisible = state.showRetry
            rootLayout.isVisible = state.showLayout
            // Components are taken by position as named here, so the subtitle lands on
            // buttonSecond; any null part leaves its view unchanged.
            state.introText?.let { (title, buttonText, subtitle) ->
              if (title != null) {
                titleView.text = title
              }
              if (subtitle != null) {
                buttonSecond.text = subtitle
              }
              if (buttonText != null) {
                buttonFirst.text = buttonText
              }
            }
          }
        }
        1 -> {
          val opened = (value as Event<*>).getContentIfNotHandled() as Boolean?
          if (opened != null) {
            if (opened) {
              navigateBackWithResult("subscription_intro_open_epaper")
            } else {
              // A false order result turns buttonFirst back on; null content changes nothing.
              binding!!.buttonFirst.isEnabled = true
            }
          }
        }
        // Unlike kind 1, a false payload is ignored here.
        2 -> {
          val opened = (value as Event<*>).getContentIfNotHandled() as Boolean?
          if (opened == true) {
            navigateBackWithResult("subscription_intro_open_epaper")
          }
        }
        else -> {
          val message = (value as Event<*>).getContentIfNotHandled() as String?
          if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
              .show()
          }
        }
      }
    }
  }

}
