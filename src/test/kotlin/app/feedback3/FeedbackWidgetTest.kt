/*
 * Drives the article feedback block through a real RecyclerView under Robolectric and checks what
 * its two callbacks receive. showWidget builds an outer list of three items whose last is the
 * FeedbackWidgetViewHolder, lays it out twice so the block's inner question list creates and binds
 * its rows, and returns the holder. row looks up a question row by adapter position. The tests
 * click its options and then read updates and suggestionClicks, the fields the callbacks write to.
 * JUnit makes a new instance for each test, so both fields start empty.
 */
package app.feedback3

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback2.FeedbackQuestion
import app.feedback2.FeedbackWidget
import feedback.databinding.FeedbackWidgetViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * News detail: the article feedback block. A yes/no answer on one of its questions is
 * reported with the block's position and the question's row; the rows show the stored answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackWidgetTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every FeedbackUpdateInfo passed to the update callback, in click order; the first test
     * compares the whole list.
     */
    private val updates = mutableListOf<FeedbackUpdateInfo>()
    /**
     * Incremented by the suggestion callback, once per click on the suggestion view.
     */
    private var suggestionClicks = 0

    /** The widget as the detail list shows it: at position 2 of an outer list. */
    private fun showWidget(vararg questions: FeedbackQuestion): FeedbackWidgetViewHolder {
        // A layout manager is required: without one the RecyclerView lays out no children, and no
        // holder would ever be created.
        val outer = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Assigned inside onCreateViewHolder, so reading it before layout has created the block
        // throws UninitializedPropertyAccessException.
        lateinit var widget: FeedbackWidgetViewHolder
        outer.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            // Only position 2 gets view type 1, so the block is the third item and every update
            // reports block position 2.
            override fun getItemViewType(position: Int) = if (position == 2) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                if (viewType == 1) {
                    FeedbackWidgetViewHolder(
                        FeedbackWidgetViewBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false),
                        FeedbackWidgetViewBindingParams({ suggestionClicks++ }, { updates += it }),
                    ).also { widget = it }
                } else {
                    // The filler rows take only a small height, which keeps the block inside the
                    // 4000-pixel viewport so it is laid out.
                    object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
                }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each bind wraps the questions in a new FeedbackWidget, in the order given to
                // showWidget, which becomes the row order.
                if (holder is FeedbackWidgetViewHolder) holder.bind(FeedbackWidget(arrayListOf(*questions)))
            }
        }
        val root = FrameLayout(context).apply { addView(outer) }
        // The first pass creates and binds the outer items. The second pass lets the inner
        // question list, attached during the first pass, lay out its own rows so
        // findViewHolderForAdapterPosition can find them.
        layout(root)
        layout(root)
        return widget
    }

    private fun layout(view: View) {
        // Exact 1080 by 4000 specs give every pass the same fixed size, whatever the content.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1080, 4000)
    }

    private fun row(widget: FeedbackWidgetViewHolder, position: Int): FeedbackQuestionViewHolder {
        val rows = widget.itemView.findViewById<RecyclerView>(com.valbeto.R.id.feedback_questions)
        // The cast fails when no row is laid out at that position, for example past the last
        // question.
        return rows.findViewHolderForAdapterPosition(position) as FeedbackQuestionViewHolder
    }

    private fun FeedbackQuestionViewHolder.view(id: Int) = itemView.findViewById<View>(id)

    @Test
    fun answeringAQuestionReportsItWithTheBlockAndRowPositions() {
        val q1 = FeedbackQuestion("q1", "Was this article useful?", -1, false)
        val q2 = FeedbackQuestion("q2", "Was it easy to read?", -1, false)
        val widget = showWidget(q1, q2)

        // Row 1 is clicked before row 0, so each update is shown to carry the clicked question's
        // row, not the click order.
        row(widget, 1).view(com.valbeto.R.id.option_yes).performClick()
        row(widget, 0).view(com.valbeto.R.id.option_no).performClick()

        // Yes is reported as 0 and No as 1 (the option indices are swapped on click).
        assertEquals(
            listOf(
                FeedbackUpdateInfo(2, ResponseUpdatedInfo(1, q2, 0)),
                FeedbackUpdateInfo(2, ResponseUpdatedInfo(0, q1, 1)),
            ),
            updates,
        )
        // The suggestion view reaches its own callback, apart from the answer updates.
        widget.itemView.findViewById<View>(com.valbeto.R.id.feedback_suggestion).performClick()
        assertEquals(1, suggestionClicks)
    }

    @Test
    fun rowsShowTheStoredAnswerAndASelectedOptionSendsNothingAgain() {
        // Here 0 is the stored Yes and 1 the stored No, the same indices the first test reports.
        // Those questions used -1 and accepted either option.
        val answeredYes = FeedbackQuestion("q1", "Useful?", 0, false)
        val answeredNoDisabled = FeedbackQuestion("q2", "Easy?", 1, true)
        val widget = showWidget(answeredYes, answeredNoDisabled)

        val first = row(widget, 0)
        assertTrue(first.view(com.valbeto.R.id.option_yes).isSelected)
        assertFalse(first.view(com.valbeto.R.id.option_no).isSelected)
        // Clicking the option that is already selected must not call the update callback.
        first.view(com.valbeto.R.id.option_yes).performClick()
        assertTrue(updates.isEmpty())

        // A disabled answer shows the chosen option neither selected nor clickable.
        val second = row(widget, 1)
        assertFalse(second.view(com.valbeto.R.id.option_no).isSelected)
        assertFalse(second.view(com.valbeto.R.id.option_no).isEnabled)
        // Only the chosen option of a disabled answer is switched off; the other option stays
        // enabled.
        assertTrue(second.view(com.valbeto.R.id.option_yes).isEnabled)
    }
}
