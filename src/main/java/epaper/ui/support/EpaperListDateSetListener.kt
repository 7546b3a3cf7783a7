/*
 * Writes the picked day into the fragment's view model and starts a fresh load of the list for it.
 */
package epaper.ui.support

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The e-paper list's date picker answer (the list's kind of the merged bravizo.EpaperDateSetListener):
 * the picked day becomes the view model's date (yyyy-MM-dd) and the list is fetched again.
 */
class EpaperListDateSetListener(val fragment: EpaperFragment) : DatePickerDialog.OnDateSetListener {

    /**
     * month is zero based, matching Calendar.MONTH, so it is set without adjustment.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        val viewModel = fragment.epaperViewModel
        // The view model's own calendar is changed in place, so fields not set here, such as the
        // time of day, keep their earlier values.
        val c = viewModel.calendar
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DATE, day)
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        viewModel.selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.time)
        viewModel.reloadEpaper()
    }
}
