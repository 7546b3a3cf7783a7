/*
 * Handles a picked date on the edition pages by driving the fragment's view model in a fixed
 * order. Consumption is tracked first, while the view model still holds the old date. Then its
 * calendar moves to the picked day, the display and selected dates are posted, and content is
 * reloaded. Finally a date-selection event carrying the new stored date is sent, named by the view
 * model's content type.
 */
package com.valbeto.epaper.epaperedition.ui.support

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.tracking.TrackingManager
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import epaper.support.EpaperAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The edition pages' date picker answer (kind 0 of the merged bravizo.EpaperDateSetListener): the
 * viewing so far is reported, the picked day becomes the view model's date and that day's pages of
 * the same edition are loaded.
 */
class EpaperDetailDateSetListener(val fragment: EpaperDetailFragment) : DatePickerDialog.OnDateSetListener {

    /**
     * month is zero based, matching Calendar.MONTH, so it is set without adjustment.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        val viewModel = fragment.viewModel
        // Runs before the calendar and dates change, so whatever it reads still belongs to the day
        // being left.
        viewModel.trackContentConsumed()
        // The view model's own calendar is changed in place; only year, month and day are set, so
        // its time of day and other fields stay as they were.
        val c = viewModel.calendar
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DATE, day)

        // The display date is dd-MM-yyyy, while the stored and selected date use yyyy-MM-dd; for
        // example 5 March 2024 becomes 05-03-2024 shown and 2024-03-05 stored.
        val readableFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        viewModel.displayDate.postValue(readableFormat.format(c.time))
        val tempDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.time)
        // publishedDate is assigned directly before loadContent, while the LiveData values below
        // are posted asynchronously and may reach observers after loading has started.
        viewModel.publishedDate = tempDate
        viewModel.selectedDate.postValue(tempDate)
        viewModel.loadContent()
        val payload: Map<String, String?> = mapOf("Source" to "e-Paper Section", "Date Selected" to tempDate)

        // A null contentType counts as 1, so only contentType 2 is tracked as a magazine date.
        TrackingManager.trackEvent(
            if ((viewModel.contentType ?: 1) == 2) "Magazine Date Selected" else "e-Paper Date Selected",
            payload,
            EpaperAnalytics.defaultOptions
        )
    }
}
