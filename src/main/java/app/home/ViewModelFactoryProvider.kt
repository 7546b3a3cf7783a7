/*
 * Zero-argument function whose result depends on type: type 0 clears the activity's pendingAction
 * and returns Unit, while every other type returns the activity's viewModelFactory.
 */
package app.home

import com.valbeto.ui.MainActivity

internal class ViewModelFactoryProvider(
    private val activity: MainActivity,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                activity.pendingAction = null
                return Unit
            }

            1 -> {
                return activity.viewModelFactory
            }

            2 -> {
                return activity.viewModelFactory
            }

            else -> {
                return activity.viewModelFactory
            }
        }
    }
}
