/*
 * Observes a one-shot Boolean event for an order and either refreshes the e-paper list or shows a
 * long toast.
 */
package epaper.ui.support

import android.widget.Toast
import androidx.lifecycle.Observer
import app.base.Event
import com.valbeto.R
import com.valbeto.epaper.epapermain.ui.EpaperFragment

/**
 * The e-paper list's order result (kind 0 of the merged EpaperResultHandler): a successful order
 * reloads the list, a failed one says "try again".
 */
class EpaperOrderResultHandler(private val fragment: EpaperFragment) : Observer<Event<Boolean>?> {

    override fun onChanged(value: Event<Boolean>?) {
        // A consumed event yields null, so the result acts only once.
        val result = value?.getContentIfNotHandled() ?: return
        if (result) {
            fragment.epaperViewModel.reloadEpaper()
        } else {
            // requireContext needs the fragment still attached when the failure event arrives, as
            // it is read twice for the toast and its text.
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().resources.getText(R.string.try_again),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
