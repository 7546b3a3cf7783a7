/*
 * Holds the already-found views of the country code screen and of one row of its list, each with
 * its root. Both classes only store what they are given; getRoot returns the root so the owner can
 * use it as its content view or as a row's item view.
 */
package binding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of fragment_country_code, the country code list (CountryCodeFragment): the search
 * box with its frame and close button, the list, the text shown when the search finds nothing and
 * the toolbar.
 */
class CountryCodeBinding(
    private val rootView: CoordinatorLayout,
    val searchEditText: EditText,
    val frameLayout: FrameLayout,
    val closeButton: ImageView,
    val recyclerView: RecyclerView,
    val textViewNoSearchResult: TextView,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    /**
     * Typed as CoordinatorLayout, so callers need no cast to use the screen's root.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}

/** View binding of item_country_code, one row of the country code list. */
class ItemCountryCodeBinding(
    private val rootView: RelativeLayout,
    val ivCountryCheck: ImageView,
    val ivCountryFlag: ImageView,
    val textCountryName: TextView,
) : ViewBinding {
    /**
     * Typed as the row's RelativeLayout root.
     */
    override fun getRoot(): RelativeLayout = rootView
}
