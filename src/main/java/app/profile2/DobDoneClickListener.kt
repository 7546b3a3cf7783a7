/*
 * Turns the picked day, month and year into dd/MM/yyyy text, posts it into the host screen's
 * profile request, and then dismisses the picker.
 */
package app.profile2

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import userprofile.UserProfileData

/**
 * The date of birth picker's done button (the role of the R8-merged app.feed.ui.OnClickHandler
 * type 1): the picked date, as dd/MM/yyyy, goes into the details screen's request; the dialog
 * closes either way.
 */
class DobDoneClickListener(
    private val fragment: DobPickerDialogFragment,
    private val props: DateProperties,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // getInstance starts from the current time; only the date fields are replaced, and the
        // time of day is dropped by the pattern anyway.
        val calendar = Calendar.getInstance()
        // Calendar months count from 0, so props.month must already be zero-based.
        calendar.set(props.year, props.month, props.day)
        // Locale.ENGLISH keeps the output in Western digits; for example, year 1990, month 4 and
        // day 9 format as 09/05/1990.
        val formattedDob = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(calendar.timeInMillis)

        // lazyBinding.value is the host screen; when it is null, nothing is posted but the dialog
        // still closes.
        val profileFragment = fragment.lazyBinding.value
        if (profileFragment != null) {
            val viewModel = profileFragment.viewModel
            val currentRequest = viewModel.mutableRequest.value
            // Keeps the gender of the current request; a null request is posted when none was set.
            val newRequest = if (currentRequest != null) UserProfileData(formattedDob, currentRequest.component2()) else null
            // postValue delivers on the main thread later, so observers see the new request only
            // after this handler returns.
            viewModel.mutableRequest.postValue(newRequest)
        }
        fragment.dismiss()
    }
}
