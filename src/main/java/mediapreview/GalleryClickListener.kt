/*
 * Handles the gallery's navigation buttons by a fixed action code. Code 0 navigates up, code 1
 * moves the pager one page forward, and any other code moves it one page back, with both moves
 * animated.
 */
package mediapreview

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment

class GalleryClickListener(
    private val fragment: FullImageGalleryFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            1 -> {
                // The binding is force-unwrapped, so a click must arrive while the fragment's view
                // exists.
                val binding = fragment.binding!!
                val currentItem = binding.viewPager.currentItem
                binding.viewPager.setCurrentItem(currentItem + 1, true)
            }

            else -> {
                val binding = fragment.binding!!
                val currentItem = binding.viewPager.currentItem
                binding.viewPager.setCurrentItem(currentItem - 1, true)

            }
        }
    }
}
