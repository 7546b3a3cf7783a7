/*
 * Runs one EpaperDetailFragment action chosen by the position fixed at construction: save as JPEG
 * or PDF and dismiss the options dialog, share, step the pager back or forward by one, or navigate
 * up for any other position.
 */
package bravizo

import android.view.View
import androidx.navigation.fragment.findNavController
import app.download.DownloadFormat
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment

class EpaperDetailClickListener(val fragment: EpaperDetailFragment, val position: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        when (position) {
            0 -> fragment.saveCurrentPageImage(DownloadFormat.JPEG).also{ fragment.optionsDialog?.dismiss() }
            1 -> fragment.saveCurrentPageImage(DownloadFormat.PDF).also{ fragment.optionsDialog?.dismiss() }
            2 -> fragment.sharePage()
            3 -> fragment.binding.viewPager.currentItem = fragment.binding.viewPager.currentItem - 1
            4 -> fragment.binding.viewPager.currentItem = fragment.binding.viewPager.currentItem + 1
            else -> fragment.findNavController().navigateUp()
        }
    }
}
