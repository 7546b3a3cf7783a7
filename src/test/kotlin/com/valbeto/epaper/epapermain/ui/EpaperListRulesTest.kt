/*
 * Builds an EpaperAdapter by hand, without showing the fragment, and checks how each list entry
 * maps to a row kind, a grid span and a bound view holder. Entries are told apart by their code:
 * -3 carries a NudgeInfo, -1 closes the list, and positive codes are editions. The same four-item
 * list is checked three ways, in order: view types, then span sizes from EpaperSpanSizeLookup,
 * then holders created and bound against a themed two-column RecyclerView.
 */
package com.valbeto.epaper.epapermain.ui

import android.view.ContextThemeWrapper
import com.valbeto.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.EpaperAdapter
import app.ui.holder.ItemViewHolder
import app.ui.holder.SectionViewHolder
import com.valbeto.AppStatics
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.valbeto.epaper.epapermain.data.model.NudgeInfo
import epaper.subscription.intro.OrderViewHolder
import epaper.ui.support.EpaperSpanSizeLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The e-paper list's rows (EpaperAdapter with EpaperSpanSizeLookup): the subscription nudge (-3) and the
 * closing city row (-1) get their own row kinds and the full width of the two-span grid; each edition
 * takes one span and shows its name and date.
 */
@RunWith(RobolectricTestRunner::class)
class EpaperListRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Every edition shares the same display date and ISO date, so the rows differ only by code and
     * name.
     */
    private fun edition(code: Int, name: String) = EpaperInfo(code, name, "14 Dec 2026", "", "2026-12-14")

    @Test
    fun `nudge and closing rows span the grid, editions take one span each`() {
        val fragment = EpaperFragment()
        val adapter = EpaperAdapter(fragment, fragment, fragment)
        // EpaperSpanSizeLookup is given only the fragment, so the adapter has to be reachable from
        // the fragment before any span is asked for.
        fragment.epaperAdapter = adapter
        val nudge = EpaperInfo(-3, "", "", "", "").apply { nudgeInfo = NudgeInfo("Go premium", "Read <b>all</b> editions", "TRIAL", "Start trial") }
        adapter.submitList(listOf(nudge, edition(101, "Indore"), edition(102, "Indore City"), EpaperInfo(-1, "", "", "", "")))
        // submitList applies the list asynchronously; idling the main looper lets it land before
        // itemCount is read.
        ShadowLooper.idleMainLooper()

        val lookup = EpaperSpanSizeLookup(fragment)
        // The nudge gets view type 4, each edition type 1 and the closing row type 2.
        assertEquals(listOf(4, 1, 1, 2), (0 until adapter.itemCount).map(adapter::getItemViewType))
        // In a two-span grid a size of 2 is the full width. The nudge and the closing row each
        // fill a row, and the two editions share one row.
        assertEquals(listOf(2, 1, 1, 2), (0 until adapter.itemCount).map(lookup::getSpanSize))

        // Rows are inflated under the app theme so their themed attributes resolve.
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = RecyclerView(themed).apply { layoutManager = GridLayoutManager(context, 2) }
        // Creating and then binding a holder for each position does what RecyclerView does, giving
        // one holder per item.
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        assertEquals(
            listOf(OrderViewHolder::class, SectionViewHolder::class, SectionViewHolder::class, ItemViewHolder::class),
            holders.map { it::class },
        )
        val row = (holders[2] as SectionViewHolder).binding
        assertEquals("Indore City", row.titleView.text.toString())
        assertEquals("14 Dec 2026", row.subtitleView.text.toString())
        val nudgeRow = (holders[0] as OrderViewHolder).binding
        assertEquals("Go premium", nudgeRow.titleText.text.toString())
        // The nudge message is HTML: the <b> tags are rendered, so the plain text no longer
        // contains them.
        assertEquals("Read all editions", nudgeRow.messageText.text.toString())
        // The nudge's action text lands on the row's retryButton.
        assertEquals("Start trial", nudgeRow.retryButton.text.toString())
    }
}
