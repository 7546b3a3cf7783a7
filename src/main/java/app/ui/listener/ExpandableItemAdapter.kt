/*
 * Flattens groups and their visible children into one RecyclerView list. Expanded state is a set
 * of group indices. Every position lookup walks the groups, counting one row per group plus its
 * children when the group is expanded. View types encode the row kind. expand and collapse update
 * the set and send the matching change, insert and remove notifications.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Expandable list adapter (the role of pokercc's ExpandableAdapter, which no registry serves):
 * groups and, under each expanded group, its children, flattened into adapter positions.
 * Group rows get positive view types (getGroupViewType), child rows negative ones; the row of an
 * expanded group also carries [EXPANDED_GROUP_FLAG], which [isRowFirst] reports.
 */
abstract class ExpandableItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Holds group indices, so it follows positions, not group identities.
     */
    private val expandedGroups = HashSet<Int>()

    abstract fun getGroupCount(): Int

    abstract fun getChildrenCount(groupPosition: Int): Int

    open fun getGroupViewType(position: Int): Int = 1

    fun isExpanded(groupPosition: Int): Boolean = groupPosition in expandedGroups

    /** True for the view type of an expanded group's row. */
    fun isRowFirst(viewType: Int): Boolean = viewType > 0 && viewType and EXPANDED_GROUP_FLAG != 0

    /** True for the view type of a group's row (children have negative view types). */
    fun isGroup(viewType: Int): Boolean = viewType > 0

    /**
     * A collapsed group contributes only its own row.
     */
    private fun visibleChildren(groupPosition: Int): Int =
        if (isExpanded(groupPosition)) getChildrenCount(groupPosition) else 0

    override fun getItemCount(): Int =
        (0 until getGroupCount()).sumOf { 1 + visibleChildren(it) }

    /** The group and (for a child row) the child index of an adapter position. */
    fun getItemPosition(adapterPosition: Int): ItemPosition {
        // Example: group 0 expanded with 2 children, group 1 collapsed, then group 2. Positions 0
        // to 4 are g0, g0c0, g0c1, g1 and g2. Position 2 gives group 0, child 1, and position 3
        // gives group 1.
        var remaining = adapterPosition
        for (group in 0 until getGroupCount()) {
            if (remaining == 0) return ItemPosition(group, null)
            remaining--
            val children = visibleChildren(group)
            if (remaining < children) return ItemPosition(group, remaining)
            remaining -= children
        }
        // A position at or past the item count ends here.
        throw IndexOutOfBoundsException("position $adapterPosition, count $itemCount")
    }

    fun getGroupAdapterPosition(groupPosition: Int): Int =
        (0 until groupPosition).sumOf { 1 + visibleChildren(it) }

    override fun getItemViewType(position: Int): Int {
        val itemPosition = getItemPosition(position)
        val groupType = getGroupViewType(itemPosition.groupPosition)
        return when {
            // getGroupViewType must return positive values below the flag. A child of type 1 gets
            // -1, and an expanded group of type 1 gets 0x101.
            itemPosition.childPosition != null -> -groupType
            isExpanded(itemPosition.groupPosition) -> groupType or EXPANDED_GROUP_FLAG
            else -> groupType
        }
    }

    /** Shows the group's children; [anim] is accepted for the callers' form (changes apply at once). */
    fun expand(groupPosition: Int, anim: Boolean) {
        // A group that is already expanded or out of range is ignored, so repeated calls send no
        // duplicate notifications.
        if (isExpanded(groupPosition) || groupPosition !in 0 until getGroupCount()) return
        expandedGroups.add(groupPosition)
        val position = getGroupAdapterPosition(groupPosition)
        // The group row changes because its view type gains the flag; its children are then
        // inserted right after it.
        notifyItemChanged(position)
        val children = getChildrenCount(groupPosition)
        if (children > 0) notifyItemRangeInserted(position + 1, children)
    }

    /** Hides the group's children; [anim] is accepted for the callers' form (changes apply at once). */
    fun collapse(groupPosition: Int, anim: Boolean) {
        if (!isExpanded(groupPosition)) return
        // The count is taken first. The group leaves the set even when its index is out of range,
        // but then nothing is notified.
        val children = getChildrenCount(groupPosition)
        expandedGroups.remove(groupPosition)
        if (groupPosition !in 0 until getGroupCount()) return
        val position = getGroupAdapterPosition(groupPosition)
        notifyItemChanged(position)
        if (children > 0) notifyItemRangeRemoved(position + 1, children)
    }

    /** Expands a collapsed group or collapses an expanded one; returns whether it is now expanded. */
    fun toggle(groupPosition: Int): Boolean {
        if (isExpanded(groupPosition)) collapse(groupPosition, true) else expand(groupPosition, true)
        // The result is the state after the change, so a group that is out of range reports false.
        return isExpanded(groupPosition)
    }

    companion object {
        const val EXPANDED_GROUP_FLAG = 0x100
    }
}
