/*
 * Observes one of two streams for the expire screen and updates the fragment. UI state changes
 * switch between the progress bar, the second button and the main layout. A true open-epaper event
 * closes the fragment with a result.
 */
package epaper.subscription.intro

import android.view.View
import app.base.Event
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment

// kind selects what is observed: 0 is the expire UI state, anything else the open-epaper event
class ExpireFragmentObserver(
  val fragment: EpaperSubscriptionExpireFragment,
  val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      // Throws when binding is null, so this observer may receive values only while the fragment's
      // view exists.
      0 -> with(fragment.binding!!) {
        when (val state = value as ExpireUiState) {
          is SubscriptionExpireLoading -> {
            progressBar.visibility = View.VISIBLE
            buttonSecond.visibility = View.GONE
            rootLayout.visibility = View.GONE
          }

          is SubscriptionExpireError -> {
            progressBar.visibility = View.GONE
            buttonSecond.visibility = View.VISIBLE
            rootLayout.visibility = View.GONE
          }

          is SubscriptionExpireUiData -> {
            progressBar.visibility = View.GONE
            buttonSecond.visibility = View.GONE
            rootLayout.visibility = View.VISIBLE

            // A null header or call-to-action text leaves whatever the layout already shows.
            state.data.detailHeader?.let { titleView.text = it }
            state.data.premiumCtaText?.let { buttonFirst.text = it }
          }
        }
      }

      else -> {
        // Only a true payload closes the screen; false or null content leaves it open.
        val opened = (value as Event<*>).getContentIfNotHandled() as Boolean?
        if (opened == true) {
          fragment.closeWithResult("subscription_expire_open_epaper")
        }
      }
    }
  }
}
