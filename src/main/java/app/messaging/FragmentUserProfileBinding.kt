/*
 * Inflates the user profile layout and looks up its close, skip, date-of-birth, gender and submit
 * views into typed properties.
 */
package app.messaging

import android.view.LayoutInflater

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valbeto.R

/** View binding of fragment_user_profile (the user's details screen). */
class FragmentUserProfileBinding private constructor(
    val root: ConstraintLayout,
    val closeButton: ImageView,
    val skipButton: TextView,
    val dobText: EditText,
    val maleRadioButton: RadioButton,
    val femaleRadioButton: RadioButton,
    val otherRadioButton: RadioButton,
    val submitButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUserProfileBinding {
            // When attachToParent is true, inflate returns the parent itself, so the cast and the
            // lookups below apply to the parent; in that case the parent must be a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.fragment_user_profile, parent, attachToParent) as ConstraintLayout
            // Each lookup searches the inflated tree once, at inflate time; the properties keep
            // these views for the life of the binding.
            return FragmentUserProfileBinding(
                root,
                root.findViewById(R.id.close_button),
                root.findViewById(R.id.skip_button),
                root.findViewById(R.id.dob_text),
                root.findViewById(R.id.male_radio_button),
                root.findViewById(R.id.female_radio_button),
                root.findViewById(R.id.other_radio_button),
                root.findViewById(R.id.submit_button),
            )
        }
    }

}
