/*
 * Feeds refreshing values straight into a FooterValueObserver bound to a VideoAdapterDelegate,
 * with no LiveData in between. Each RowState the delegate reports through onStateChanged is
 * recorded. The test then asks the delegate for a view holder to check what the refreshing row
 * shows.
 */
package app.ui.actions

import android.app.Application
import android.widget.FrameLayout
import android.widget.ProgressBar
import org.robolectric.RuntimeEnvironment
import app.adapter.RowState
import app.videodetail.FooterValueObserver
import com.valbeto.AppStatics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The video feed's refreshing row: the view model's `refreshing` LiveData reaches
 * VideoAdapterDelegate through FooterValueObserver, and the row is inserted while refreshing and
 * removed after.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRefreshRowRulesTest {

    /**
     * AppStatics is reset after each test, so its static state does not carry into the next.
     */
    @After
    fun tearDown() = AppStatics.reset()

    @Test
    fun refreshingRowIsInsertedWhileRefreshingAndRemovedAfter() {
        val row = VideoAdapterDelegate()
        val changes = mutableListOf<RowState>()
        row.onStateChanged = { changes += it }
        val observer = FooterValueObserver(row, 0)

        // Going false while no row is shown reports no change.
        observer.onChanged(false)
        assertFalse(row.hasExtraRow())
        observer.onChanged(true)
        assertTrue(row.hasExtraRow())
        // A repeated true reports no second insert.
        observer.onChanged(true)
        observer.onChanged(false)
        assertFalse(row.hasExtraRow())
        // Exactly one insert and one remove were reported, in that order.
        assertEquals(listOf(RowState.INSERTED, RowState.REMOVED), changes)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = row.createViewHolder(parent)
        assertTrue(holder is BasicTitleViewHolder)
        // The row's holder is a FrameLayout whose first child is a ProgressBar.
        assertTrue((holder.itemView as FrameLayout).getChildAt(0) is ProgressBar)
    }
}
