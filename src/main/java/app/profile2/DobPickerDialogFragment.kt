/*
 * Dialog that lets the user pick a date of birth no later than three years before today. It reads
 * a "dd/MM/yyyy" string from its arguments and falls back to 1 January 1990 if the string is
 * absent or unparsable. The starting year, month and day are held in one DateProperties object,
 * and that same object is handed to both the picker's change listener and the done button's
 * listener.
 */
package app.profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valbeto.R
import com.valbeto.features.userprofile.ui.UserProfileFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DobPickerDialogFragment : DialogFragment() {
    init {
        // Lets the dialog be dismissed with back or an outside tap.
        isCancelable = true
    }

    // The user's details screen that opened this picker (the role of the R8-merged
    // ViewModelFactoryProvider kind 23); null when shown elsewhere.
    internal val lazyBinding = lazy { parentFragment as? UserProfileFragment }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_dob_picker, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val doneButton = view.findViewById<TextView>(R.id.dob_done_button)
        val datePicker = view.findViewById<DatePicker>(R.id.dob_date_picker)

        // Latest selectable date of birth is three years before today
        datePicker.maxDate =
            Calendar
                .getInstance()
                .apply {
                    add(Calendar.YEAR, -3)
                }.timeInMillis

        // requireArguments throws if the dialog was shown without arguments; a missing DOB_VALUE
        // key gives null and leads to the default date.
        val dobString = requireArguments().getString(DOB_VALUE)
        // A fixed locale keeps parsing independent of the device's language settings.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val parsedDate =
            try {
                // A string that cannot be parsed gives null, so the picker starts at the default
                // date.
                dobString?.let { dateFormat.parse(it) }
            } catch (e: ParseException) {
                null
            }

        val parts =
            if (parsedDate != null) {
                // Calendar.MONTH is zero-based, so a string with month 03 yields month 2.
                val cal = Calendar.getInstance().apply { time = parsedDate }
                DateProperties(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH),
                )
            } else {
                // Calendar.JANUARY is 0, matching the zero-based month that DatePicker expects.
                DateProperties(1990, Calendar.JANUARY, 1)
            }

        // The picker starts at these values, and later changes go to the listener that holds the
        // same parts object.
        datePicker.init(parts.year, parts.month, parts.day, DateChangeListener(parts))
        doneButton.setOnClickListener(DobDoneClickListener(this, parts))
    }

    companion object {
        /**
         * Argument key under which the caller passes the existing date of birth string.
         */
        const val DOB_VALUE = "dob_value"
    }
}
