/*
 * Routes a view click to one of several handlers, picked by `source`, with `id` choosing the
 * action inside that handler. `target` is cast to the type that the chosen source expects. A
 * mismatched pairing fails with a ClassCastException at click time, not at construction. Sources 1
 * and 3 forward the id and view unchanged. Source 2 drives the autostart prompt buttons, source 4
 * the category list, and source 0 a selection toggle. Every other source notifies a holder's
 * notifier.
 */
package app.ui.listener

import app.ui.callback.ClickHandler
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import logging.LoggerHolder
import app.location.databinding.ContentBinding
import jobs.JobCancelHelper
import app.ui.binding2.CategoryListBinding
import app.ui.listener2.IndexedViewConsumer
import android.view.View
import androidx.lifecycle.viewModelScope
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import kotlinx.coroutines.launch

class ActionClickListener(
    private val id: Int,
    private val source: Int,
    private val target: Any

) : View.OnClickListener {

    /**
     * `v` may be null and is only passed on for sources 1 and 3.
     */
    override fun onClick(v: View?) {

        when (source) {

            1 -> (target as ClickHandler).onClick(id, v)

            2 -> {
                (target as ContentBinding).viewModel?.let {
                    if (id == 1) {
                        val autoStartViewModel = (it as NotificationAutoStartFragment)
                        val logger = LoggerHolder.logger
                        // priority 3 is debug; only logged when a tree is planted
                        if (LoggerHolder.trees.size > 0) {
                            logger.log(3, null, "AUTOSTART: click on next button to show dialog")
                        }
                        // The flag is set before tracking and before dismiss() runs.
                        autoStartViewModel.isDismissed = true
                        with(autoStartViewModel) {
                            val model = viewModel
                            val tracker = model.tracker
                            // The event takes its Source from the tracker's source info and its
                            // title from the prompt's promptTitle.
                            TrackingManager.trackEvent(
                                "In-App Prompt Clicked",
                                mapOf(
                                    "Source" to tracker.sourceInfo.source,
                                    "Prompt Type" to "Pop-Up",
                                    "Prompt Title" to promptTitle,
                                    "Prompt Category" to "Notification Autostart",
                                    "Prompt Position" to "Bottom"
                                ),
                                TrackingOptions(false, false, false, false, 63)
                            )
                            // The settings-opened event is tracked only when autostart is
                            // available, but dismiss() runs either way.
                            if (model.autoStartChecker.isAutoStartAvailable()) {
                                tracker.trackAutostartSettingsOpened()
                            }
                            dismiss()
                        }
                    } else if (id == 2) {
                        val fragment = (it as NotificationAutoStartFragment)
                        val logger = LoggerHolder.logger
                        // Uses the same tree-count gate as the next-button log.
                        if (LoggerHolder.trees.size > 0) {
                            logger.log(3, null, "AUTOSTART: click on button to dismiss dialog")
                        }
                        fragment.dismiss()
                    }
                }
            }

            3 -> (target as IndexedViewConsumer).accept(id, v)

            // A null viewModel means nothing happens for any id.
            4 -> (target as CategoryListBinding).viewModel?.run {
                when (id) {
                    // Ids 1 and 2 lead to the same call.
                    1, 2 -> finishSelection()

                    // With an empty selection no save is launched, and any earlier saveJob keeps
                    // running.
                    3 -> if (selectedIds.isNotEmpty()) {
                        // The previous save is cancelled before a new one is stored. After two
                        // quick clicks, only the second save is left uncancelled.
                        saveJob?.let { JobCancelHelper.cancel(it) }
                        saveJob = viewModelScope.launch {
                            postCategoriesUseCase(selectedIds)
                        }
                    }
                }
            }

            // Passes id and the holder's selection to select when isSelected(id) is true, and to
            // deselect otherwise.
            0 -> (target as SelectionHolder).run {
                if (isSelected(id))
                    select(id, selection)
                else
                    deselect(id, selection)
            }

            else -> (target as NotifierHolder).let {
                // If the reference yields null, the click is dropped. Otherwise the holder's index
                // and the id are both passed.
                it.notifierRef.get()?.notifyChanged(it.index, id)
            }
        }
    }
}
