/*
 * Reacts to a category tap in the settings list. An editable category is flipped on a copy, and a
 * view model coroutine is started to send it. For any other category, its name is posted through
 * openSettingsEvent.
 */
package app.location.presenter

import androidx.lifecycle.viewModelScope
import app.base.Event
import app.notification.collectCategory
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import jobs.JobCancelHelper
import kotlinx.coroutines.launch

/**
 * A tap on a category row of the notification settings (the role of the R8-merged
 * app.blocker.ActionHandler kind 15): an editable category is switched and the new state sent to
 * the server; a fixed one only shows its name.
 */
class NotificationCategoryToggle(private val fragment: NotificationSettingsFragment) : (NotificationCategory) -> Unit {

    override fun invoke(item: NotificationCategory) {
        val viewModel = fragment.viewModel
        // A non-editable category is not toggled; its name is posted as an event instead.
        if (item.modifiable) {
            // The tapped item is left as it is; only the copy carries the flipped state.
            val updatedCategory = item.copy(toggleStatus = !item.toggleStatus)
            // Any earlier update job is cancelled first, so rapid taps leave only the latest
            // toggle running.
            JobCancelHelper.cancel(viewModel.updateCategoryCollectJob)
            // The job is stored so the next tap can cancel it. Because it belongs to
            // viewModelScope, it also stops when the view model is cleared.
            viewModel.updateCategoryCollectJob = viewModel.viewModelScope.launch {
                viewModel.collectCategory(updatedCategory)
            }
        } else {
            // postValue may be called from any thread; observers receive the value on the main
            // thread.
            viewModel.openSettingsEvent.postValue(Event(item.name))
        }
    }
}
