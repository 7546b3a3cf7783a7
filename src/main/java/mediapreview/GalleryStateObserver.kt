/*
 * Observes two gallery streams, chosen by kind. Kind 0 pushes image lists into the fragment's
 * adapter, and any other kind renders a FullImageGalleryUiState onto the fragment's views. Each
 * Event field is read through getContentIfNotHandled, so a value is acted on once even when the
 * same state is delivered again.
 */
package mediapreview

import android.util.Log
import android.view.View
import logging.Logger
import app.ui.SwitchedRunnable
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class GalleryStateObserver(
    private val fragment: FullImageGalleryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<ImageUiComponent>
                val adapter = fragment.adapter
                // With no adapter yet, the list is dropped rather than kept for later.
                if (adapter != null) {
                    adapter.submitList(list, SwitchedRunnable(fragment, 6))
                }
            }

            else -> {
                val h = p1 as FullImageGalleryUiState
                // Example: position 0 of 5 shows 1/5, hides previous and shows next; position 4 of
                // 5 shows 5/5 and hides next.
                h.selectionChangeEvent.getContentIfNotHandled()?.let { j ->
                    val counterText = "${j.position + 1}/${j.total}"
                    val logger = Logger.forest
                    if (Logger.trees.isNotEmpty()) {
                        logger.log(Log.VERBOSE, null, "bindItemChangeEvent $counterText  -> $j")
                    }
                    fragment.binding!!.previousButton.visibility =
                        if (j.position != 0) View.VISIBLE else View.GONE
                    fragment.binding!!.nextButton.visibility =
                        if (j.position != j.total - 1) View.VISIBLE else View.GONE
                    // The counter text is set in a later posted step, and the safe calls skip it
                    // if the binding is gone by then.
                    fragment.binding!!.pageCounter.post {
                        fragment.binding?.pageCounter?.text = counterText
                    }
                }
                h.showShareProgress.getContentIfNotHandled()?.let { showProgress ->
                    fragment.binding!!.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
                }
                h.initialSelectionEvent.getContentIfNotHandled()?.let { integer ->
                    val logger = Logger.forest
                    if (Logger.trees.isNotEmpty()) {
                        logger.log(Log.VERBOSE, null, "bindInitialSelection : -> $integer")
                    }
                    fragment.binding!!.viewPager.setCurrentItem(integer, false)
                }
            }
        }
    }
}
