/*
 * Builds the smallest FooterListAdapter over strings, with a footer that stays hidden and a holder
 * that binds nothing. The test checks that a holder never attached to a position gets null from
 * sendMessage, and that the adapter's handleMessage is never called.
 */
package app.adapter

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The list adapter with a footer row: messages its rows send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FooterListAdapterTest {

    /**
     * A message that carries no data; its identity is all the test needs.
     */
    private object Click : AdapterMessage

    private class Holder(view: View, callback: AdapterMessageCallback) : BaseMessageViewHolder<Any>(view, callback) {
        override fun bind(data: Any) = Unit
    }

    private class Footer : RecyclerViewFooter<String>("") {
        override val viewType = -1
        /**
         * Throws if ever reached, so the test fails should the hidden footer be asked for a
         * holder.
         */
        override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> = error("not created here")
        /**
         * The value is "", so the footer is never visible and adds no row.
         */
        override fun isVisible() = value.isNotEmpty()
    }

    private class Adapter : FooterListAdapter<String>(
        object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        },
        Footer(),
    ) {
        val clicked = mutableListOf<String>()
        override fun getViewType(position: Int) = 0
        override fun onCreateVH(parent: ViewGroup, viewType: Int, callback: AdapterMessageCallback) =
            Holder(View(parent.context), callback)
        // Records the data item so the test can tell whether a message reached the adapter. The
        // Unit cast satisfies the generic return type.
        override fun <R> handleMessage(position: Int, dataItem: String, message: AdapterMessage): R {
            clicked += dataItem
            @Suppress("UNCHECKED_CAST")
            return Unit as R
        }
    }

    @Test
    fun aRowThatLeftTheListSendsNothing() {
        val adapter = Adapter()
        adapter.submitList(listOf("story"))
        // A row being removed (here: never laid out) has no adapter position when it is tapped.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)

        // A null result means the message was dropped before it reached handleMessage.
        assertNull(holder.sendMessage(Click))
        assertTrue(adapter.clicked.isEmpty())
    }
}
