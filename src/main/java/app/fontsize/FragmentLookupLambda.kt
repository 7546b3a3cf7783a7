/*
 * Produces fragments and view-model store owners for view-model lookups, with a single class
 * covering all of them through the kind value.
 */
package app.fontsize

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.valbeto.features.apptheme.font.ui.FontSizeBottomSheetFragment
import com.valbeto.features.apptheme.font.ui.FontSizeFragment
import com.valbeto.features.apptheme.font.ui.darkmode.DarkModeDialogFragment
import com.valbeto.features.userprofile.ui.UserProfileFragment

// One lambda body shared by several call sites; kind selects what is produced.
class FragmentLookupLambda(
    private val source: Any,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Even kinds 0 to 6 return the source cast to a fragment type. Odd kinds 1 to 7 invoke a
     * nested instance and cast its result to ViewModelStoreOwner, so
     * FragmentLookupLambda(FragmentLookupLambda(f, 2), 3) yields f as a store owner.
     */
    override fun invoke(): Any? {
        return when (kind) {
            7 -> ((source as FragmentLookupLambda).invoke() as ViewModelStoreOwner)
            6 -> (source as UserProfileFragment)
            5 -> ((source as FragmentLookupLambda).invoke() as ViewModelStoreOwner)
            4 -> (source as DarkModeDialogFragment)
            3 -> ((source as FragmentLookupLambda).invoke() as ViewModelStoreOwner)
            2 -> (source as FontSizeFragment)
            1 -> ((source as FragmentLookupLambda).invoke() as ViewModelStoreOwner)
            0 -> (source as FontSizeBottomSheetFragment)
            8 -> ((source as Function0<ViewModelStoreOwner>).invoke() as ViewModelStoreOwner)
            else -> (source as View).invalidate()
        }
    }
}
