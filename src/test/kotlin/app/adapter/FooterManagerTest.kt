/*
 * Puts two rows, with view types -3 and -9, into a FooterManager whose notifier records each
 * position and RowState. Rows are shown in list order and only while isVisible holds. Positions
 * therefore shift as earlier rows appear or disappear.
 */
package app.adapter

import android.app.Application
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The extra rows (banner, prompt, retry footer) that the feed adapters put around their items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FooterManagerTest {

    private class Row(override val viewType: Int) : RecyclerViewFooter<String>("") {
        override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> = error("not created here")
        override fun isVisible(): Boolean = value.isNotEmpty()
    }

    private val first = Row(-3)
    private val second = Row(-9)
    private val events = mutableListOf<Pair<Int, RowState>>()
    private val manager = FooterManager(listOf(first, second)).apply {
        notifier = { position, state -> events += position to state }
    }

    @Test
    fun aRowAppearsOnlyOnceItHasAVisibleValue() {
        assertEquals(0, manager.count())

        second.updateWith("prompt")
        // Setting "" on a row that is already hidden sends no event.
        first.updateWith("")

        assertEquals(listOf(0 to RowState.INSERTED), events)
        assertEquals(1, manager.count())
        // second sits at position 0 because first, earlier in the list, is hidden.
        assertEquals(second, manager.footerAt(0))
        assertEquals(true, manager.owns(-9))
        assertEquals(false, manager.owns(-1))
    }

    @Test
    fun changesAndRemovalsAreReportedAtTheRowsShownPosition() {
        second.updateWith("prompt")
        // first is inserted at 0 and pushes second to 1, so the change to second is reported at 1.
        first.updateWith("banner")
        second.updateWith("prompt 2")
        // Setting an identical value sends no event.
        second.updateWith("prompt 2")
        // first leaves from position 0, which leaves one row shown.
        first.updateWith("")

        assertEquals(
            listOf(0 to RowState.INSERTED, 0 to RowState.INSERTED, 1 to RowState.CHANGED, 0 to RowState.REMOVED),
            events,
        )
        assertEquals(1, manager.count())
    }
}
