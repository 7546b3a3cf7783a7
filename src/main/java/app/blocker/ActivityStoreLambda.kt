/*
 * Acts as a zero-argument function that returns the target activity's viewModelStore when id is 0,
 * and its defaultViewModelCreationExtras for any other id.
 */
package app.blocker

import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda(val target: BlockerScreenActivity, val id: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (id) {
            0 -> target.viewModelStore
            else -> target.defaultViewModelCreationExtras
        }
    }
}
