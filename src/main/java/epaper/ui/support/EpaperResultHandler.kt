/*
 * Handles results for an EpaperFragment as a plain function, with kind selecting the branch. Kind
 * 0 takes a Boolean event: true reloads the epaper, false shows a long try-again toast, and null
 * content does nothing. Any other kind casts the value to Boolean and shows or hides the share
 * card.
 */
package epaper.ui.support

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.base.Event
import com.valbeto.epaper.epapermain.R
import com.valbeto.epaper.epapermain.ui.EpaperFragment

class EpaperResultHandler(private val fragment: EpaperFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val result = (value as Event<Boolean>).getContentIfNotHandled()
                if(null != result){
                    if(result){
                        fragment.epaperViewModel.reloadEpaper()
                    }
                    else{
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.requireContext().resources.getText(R.string.try_again),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> {
                // A null value fails this cast because Boolean is non-null.
                val isShareEnabled = value as Boolean
                fragment.binding.shareLayout.findViewById<View>(R.id.cardShare).isVisible =
                    isShareEnabled
            }
        }
    }
}
