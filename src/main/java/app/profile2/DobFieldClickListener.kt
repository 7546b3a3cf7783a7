/*
 * Opens the date-of-birth picker from the details screen, seeding it with the text the field
 * currently shows.
 */
package app.profile2

import android.view.View
import androidx.core.os.bundleOf
import com.valbeto.features.userprofile.ui.UserProfileFragment

/**
 * The details screen's date of birth field (the role of the R8-merged app.feed.ui.OnClickHandler
 * type 2): opens the date picker with the shown date, at most one picker at a time.
 */
class DobFieldClickListener(private val fragment: UserProfileFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val stateHolder = fragment.stateHolder
        // A new picker is made only when none is stored or the stored one is not visible, so a
        // dismissed dialog left in stateHolder gets replaced.
        if (stateHolder == null || !stateHolder.isVisible) {
            // The shown text is passed as is, possibly empty, so the picker must cope with
            // whatever the field displays.
            val currentDob = fragment.binding.dobText.text.toString()
            val dialog = DobPickerDialogFragment()
            dialog.arguments = bundleOf(DobPickerDialogFragment.DOB_VALUE to currentDob)
            // Stored before show so a quick second tap sees the dialog already set.
            fragment.stateHolder = dialog
            dialog.show(fragment.childFragmentManager, "DateOfBirthDialog")
        }
    }
}
