package di

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment

/*
* Click listener: type 0 only touches the view model, type 1 clears the search text,
* any other type navigates back
* */
class CountryCodeClickListener(
    val fragment: CountryCodeFragment,
    val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // Only reads the view model, which can force its lazy creation; nothing else happens.
            0 -> fragment.viewModel
            1 -> {
                // Fails if the binding is already released, such as after the view is destroyed.
                val binding = fragment.binding!!
                binding.searchEditText.requestFocus()
                binding.searchEditText.setText("")
            }
            else -> fragment.findNavController().navigateUp()
        }
    }

}
