/*
 * A function object that returns the same crop fragment each time it is invoked.
 */
package bravizo

import androidx.fragment.app.Fragment
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment

internal class FragmentProvider(private val fragment: EpaperCropFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
