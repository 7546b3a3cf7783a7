/*
 * Holds views of fragment_orders that were found elsewhere. It has no inflate or bind, so whoever
 * constructs it supplies every view.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of fragment_orders that the orders screen uses (OrdersFragment binds them by hand): the
 * no-orders view, the toolbar, the loading spinner and the order list.
 */
class FragmentOrdersBinding(
    private val rootView: CoordinatorLayout,
    val noDataView: RelativeLayout,
    val toolbar: MaterialToolbar,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * Returns the CoordinatorLayout passed in, as the View that the ViewBinding interface asks
     * for.
     */
    override fun getRoot(): View = rootView
}
