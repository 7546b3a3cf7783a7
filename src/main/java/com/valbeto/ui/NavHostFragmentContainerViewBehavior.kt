/*
 * Keeps a view above a bottom navigation bar and snackbars inside a CoordinatorLayout by changing
 * its bottom margin. The coordinator calls it whenever one of those views changes or is removed,
 * and both paths share one helper. That helper sums the heights of the dependencies now shown and
 * sets the margin only when the total differs, reporting whether anything changed.
 */
package com.valbeto.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar.SnackbarLayout

/**
 * Behavior used to move views up and down as the [BottomNavigationView] and [Snackbar] appear and
 * disappear.
 */
class NavHostFragmentContainerViewBehavior<V : View>(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>(
    context,
    attrs
) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Only these two view types trigger margin updates; all other siblings are ignored.
        return dependency is BottomNavigationView || dependency is SnackbarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        // The || short-circuits: when the margin changed, the super call is skipped and true is
        // returned.
        return updateBottomMargin(parent, child) || super.onDependentViewChanged(
            parent,
            child,
            dependency
        )
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        // Recomputed after removal so the margin no longer counts the removed view's height.
        updateBottomMargin(parent, child)
    }

    companion object {
        /** Updates the child's bottom margin to display above dependencies correctly.  */
        private fun updateBottomMargin(parent: CoordinatorLayout, child: View): Boolean {
            val dependencies = parent.getDependencies(child)
            var additionalBottomMargin = 0
            dependencies.forEach { dependency ->
                additionalBottomMargin += if (dependency.isShown) {
                    // Hidden dependencies add nothing, e.g. a shown 56 px bar plus a shown 48 px
                    // snackbar give 104, and only 56 once the snackbar hides.
                    dependency.height
                } else {
                    0
                }
            }

            val lp = child.layoutParams
            // A child without margin layout params counts as having a zero margin in this
            // comparison.
            if (((lp as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != additionalBottomMargin) {
                (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = additionalBottomMargin
                // Assigning the layout params again requests a layout, which makes the new margin
                // take effect.
                child.layoutParams = lp
                // True tells the coordinator that the child's position changed.
                return true
            }
            return false
        }
    }
}
