/*
 * Shows the preference categories in a grid with a retry footer and turns each row click into a
 * selection toggle. A click message from a view holder reaches handleMessage. That method flips
 * the category's selected flag, updates the fragment view model's selectedIds set, posts whether
 * any id is still selected to mutableCanSave and redraws only that row. The set and the flags have
 * to stay in step, because restoreSelection rebuilds the set from the flags.
 */
package cysatra

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import com.valbeto.features.categorypreference.data.models.PrefCategory
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment

class CategoryPreferenceAdapter(
    private val fragment: CategoryPreferenceFragment,
    retryCallback: () -> Any
) : FooterListAdapter<Any>(diffCallback as DiffUtil.ItemCallback<Any>, RetryStateItem { retryCallback() }) {

    // Number of grid columns; the span lookup gives the footer this many columns so it fills a
    // whole row.
    val spanCount = 3

    override fun getViewType(position: Int) = REGULAR

    override fun onCreateVH(
        viewGroup: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> = when (viewType) {
        REGULAR -> CategoryPreferenceViewHolder.create(viewGroup, messageCallback)
        else -> throw IllegalArgumentException("No view type $viewType supported")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> handleMessage(position: Int, dataItem: Any, message: AdapterMessage): R {
        // Only categories are expected as items here; any other item type fails this cast with a
        // ClassCastException.
        val category = dataItem as PrefCategory

        return when (message) {
            is AdapterEventListener -> {
                val isSelected = !category.selected
                category.selected = isSelected

                fragment.viewModel.apply {
                    val currentSelectedIds = selectedIds
                    val categoryId = category.id

                    if (currentSelectedIds.contains(categoryId)) {
                        // remove the id
                        currentSelectedIds.remove(categoryId)
                    } else {
                        // it will be selected, add the id
                        currentSelectedIds.add(categoryId)
                    }

                    // postValue lets this run from any thread; for example, deselecting the only
                    // chosen category leaves the set empty and posts false, which disables saving.
                    mutableCanSave.postValue(currentSelectedIds.isNotEmpty())
                }
                notifyItemChanged(position)
            }

            else -> throw NotImplementedError("click handling not implemented")
        } as R
    }

    companion object {
        private const val REGULAR = 1
        private val diffCallback = CategoryDiffCallback()
    }
}
