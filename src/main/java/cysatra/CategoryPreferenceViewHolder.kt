/*
 * Draws one category tile and reports clicks to the adapter. Each bind picks a colour attribute
 * from the selected flag. It tints a fresh, mutable copy of the background drawable with that
 * colour and uses the same colour for the title, then pushes the category into the data binding. A
 * click sends only the message; the adapter's handleMessage receives the row position and the
 * item.
 */
package cysatra

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.ui.binding2.CategoryItemBinding
import app.ui.binding2.CysaTraItemBinding
import com.valbeto.features.categorypreference.data.models.PrefCategory
import app.util.Preconditions.getColorFromAttr

class CategoryPreferenceViewHolder(
    private val binding: CategoryItemBinding,
    messageCallback: AdapterMessageCallback
) : BaseMessageViewHolder<Any?>(binding.root, messageCallback) {

    init {
        // The listener is set once per holder rather than on every bind, so recycled holders never
        // stack listeners.
        itemView.setOnClickListener {
            sendMessage(AdapterEventListener)
        }
    }

    override fun bind(data: Any?) {
        val category = data as PrefCategory

        val selectedResId = 2130968943
        val unselectedResId = 2130968907
        val colorResId = if (category.selected) selectedResId else unselectedResId

        val drawable =
            requireNotNull(
                AppCompatResources.getDrawable(itemView.context, 2131231095)
            ).mutate()
        DrawableCompat.setTint(drawable, getColorFromAttr(colorResId, itemView.context))

        binding.container.background = drawable
        binding.titleView.setTextColor(getColorFromAttr(colorResId, itemView.context))
        binding.setCategory(category)
        // Applies the binding now rather than on the next frame, so a recycled row never briefly
        // shows the previous category.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            messageCallback: AdapterMessageCallback
        ): CategoryPreferenceViewHolder {
            val binding = CysaTraItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CategoryPreferenceViewHolder(binding, messageCallback)
        }
    }
}
