/*
 * Drives an expandable table in a RecyclerView: items holds the group rows, a GroupedRow's group
 * supplies its child rows, and the view type chosen in getGroupViewType decides how
 * onCreateViewHolder builds a row. Each non-button row is a horizontal LinearLayout of columnCount
 * text views. Their ids and stored ParagraphViewHolder tags come from columnViewIds, so
 * bindRowColumns can find them again by column index. onBindViewHolder resolves the flat position
 * through the base adapter and records it on the holder. It then binds a child row, the single
 * button of a full-span CTA row, or a group row whose click toggles expansion and reports it
 * through updateRowStateInSet.
 */
package app.feed.table

import com.valbeto.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import logging.logv as logVerbose
import app.theme.ThemeUtils.resolveColorAttr as color
import app.util.DimensionUtils.dpToPx
import app.ui.listener.ExpandableItemAdapter
import app.feed.components.ActionClickListener
import app.feed.components.NoOpClickHandler
import app.feed.components.ParagraphViewHolder
import app.feed.components.TextComponentViewHolder
import app.feed.components.TextItemViewBinding
import app.feed.components.MovementState
import android.view.View
import com.google.android.material.button.MaterialButton
import app.uicomponents.models.ListingModel
import com.valbeto.libraries.uicomponents.models.Column
import com.valbeto.libraries.uicomponents.models.FullSpanButtonT1Row
import com.valbeto.libraries.uicomponents.models.GroupedRow
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.google.android.material.textview.MaterialTextView

/**
 * columnCount fixes how many text views each row gets when it is created, whatever number of
 * columns a row's data has; buttonClickHandler receives the action of a CTA row's button.
 */
class GroupedRowAdapter(
    val columnCount: Int,
    val updateRowStateInSet: (rowId: String, isExpanded: Boolean) -> Unit,
    val buttonClickHandler: ActionClickListener,
) : ExpandableItemAdapter<GroupedRowViewHolder>() {
    /**
     * Backing list for the groups: getGroupCount returns its size and getRow indexes it directly,
     * so a position outside it throws IndexOutOfBoundsException.
     */
    val items = ArrayList<ListingModel>()

    override fun getChildrenCount(groupPosition: Int): Int {
        // Only a GroupedRow has children; any other row, or a GroupedRow whose group is null,
        // reports 0.
        return getRow(groupPosition).let { (it as? GroupedRow)?.group?.size ?: 0 }
    }

    override fun getGroupViewType(position: Int): Int {
        // The checks run in order, so an enabled row becomes DRAWABLE_EXPAND even when it is a
        // GroupedRow or FullSpanButtonT1Row, and only a disabled GroupedRow gets DRAWABLE_BULLET.
        return when {
            getRow(position).isEnabled -> ViewType.DRAWABLE_EXPAND
            getRow(position) is GroupedRow -> ViewType.DRAWABLE_BULLET
            getRow(position) is FullSpanButtonT1Row -> ViewType.DRAWABLE_CTA_TYPE1
            else -> ViewType.TYPE_DEFAULT
        }
    }

    /**
     * Binds one row model onto a layout built by bindColumnViews, one data column per text view:
     * it fills the text through the ParagraphViewHolder kept in the view's tag, sets the end icon,
     * recolours the start bullet and applies the column weight.
     */
    @Suppress("MagicNumber")
    fun bindRowColumns(row: ListingModel, holder: GroupedRowViewHolder, viewType: Int) {
        // A column whose id is not in this row's layout, for example an index at or past
        // columnCount, finds no view and is skipped.
        row.children.forEachIndexed { index, _ ->
            val textView = holder.itemView.findViewById<TextView>(
                columnViewIds[index],
            ) ?: return@forEachIndexed
            val columnDataComponent = (row.children[index] as Column).data
            // A column with null data leaves the view's text untouched, so a reused view keeps
            // whatever it showed before.
            columnDataComponent?.let {
                (
                    textView.getTag(
                        columnViewIds[index],
                    ) as? ParagraphViewHolder
                    )?.bindComponent(it as ParagraphUiComponent)
            }
            // Only the first column of a GroupedRow gets an end icon; every other column gets
            // null, which clears any end icon set at creation or by an earlier bind.
            val foreDrawable = when {
                row is GroupedRow && index == 0 -> {
                    // The group's first column shows the collapse icon when the base reports true, otherwise the expand icon
                    AppCompatResources.getDrawable(
                        textView.context,
                        if (isRowFirst(viewType)) R.drawable.drawable_collapse else R.drawable.drawable_expand,
                    )?.apply {
                        // Tinted with the primary header text colour, the same colour the column
                        // text uses for every type except DRAWABLE_EXPAND.
                        DrawableCompat.setTint(
                            this,
                            color(R.attr.themeHeaderTextColorPrimary, textView.context),
                        )
                    }
                }
                else -> null
            }
            // Reuses the start drawable from bindColumnViews, which is the bullet for column 0 and
            // nothing for the others. It tints it with the column's bulletColor, a string such as
            // "#FF0000" read by Color.parseColor. Without a bulletColor the drawable keeps its
            // earlier tint, which starts out transparent.
            val startDrawable = textView.compoundDrawables.getOrNull(0)?.let {
                val bulletColor = (row.children[index] as Column).bulletColor
                if (null != bulletColor) {
                    it.setTintList(
                        ColorStateList.valueOf(Color.parseColor(bulletColor)),
                    )
                }
                it.mutate()
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, foreDrawable?.mutate(), null)
            val param = textView.layoutParams
            if (param is LinearLayout.LayoutParams) {
                // Weight is read as a percentage: a column weight of 25 becomes 0.25, and because
                // bindColumnViews creates each view with width 0, the LinearLayout splits its
                // width by these weights.
                param.weight = (row.children[index] as Column).weight.div(100.toFloat())
            }
        }
    }

    fun getRow(position: Int): ListingModel = items[position]

    companion object {
        /**
         * Holds 20 entries, one per column index; bindColumnViews uses entry i as both the id and
         * the tag key of column i, and bindRowColumns looks views and holders up by the same
         * entry.
         */
        @JvmField
        val columnViewIds = intArrayOf(
            2131363424, 2131363435, 2131363437, 2131363438, 2131363439, 2131363440, 2131363441,
            2131363442, 2131363443, 2131363425, 2131363426, 2131363427, 2131363428, 2131363429,
            2131363430, 2131363431, 2131363432, 2131363433, 2131363434, 2131363436,
        )

        @JvmStatic
        fun createRowLayout(parent: ViewGroup, viewType: Int, collapsed: Boolean): LinearLayout {
            return LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT,
                ).apply {
                    val margin = parent.context.resources.getDimension(
                        R.dimen.view_decorator_view_dimen,
                    ).toInt()
                    setMargins(margin, 0, margin, 0)
                }
                setPadding(
                    dpToPx(11),
                    dpToPx(8),
                    dpToPx(5),
                    dpToPx(8),
                )

                if (viewType == ViewType.DRAWABLE_EXPAND) {
                    setBackgroundResource(R.drawable.drawable_table_row_expanded)
                } else if (!collapsed) {
                    setBackgroundResource(R.drawable.drawable_table_row_collapsed)
                }
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        /**
         * bindColumnViews compares against the literals 1 and 3, and RowDividerDecoration gives
         * every positive type except DRAWABLE_CTA_TYPE1 a double-height divider, so renumbering
         * these changes both.
         */
        object ViewType {
            const val DRAWABLE_EXPAND = 1
            const val DRAWABLE_BULLET = 3
            const val TYPE_DEFAULT = 2
            const val DRAWABLE_CTA_TYPE1 = 4
        }
    }

    /**
     * Adds columnCount text views to a new row layout, each wrapped by a ParagraphViewHolder that
     * bindRowColumns later fetches from the view's tag.
     */
    fun bindColumnViews(
        layout: LinearLayout,
        viewType: Int,
        context: Context,
        collapsed: Boolean,
    ) {
        logVerbose { "viewType $viewType" }
        repeat(columnCount) {
            layout.addView(
                MaterialTextView(context, null).apply {
                    val holder = ParagraphViewHolder.createParagraphHolder(
                        TextItemViewBinding(layout, this),
                        MovementState.OFF,
                        NoOpClickHandler.alternateInstance,
                    )
                    val paramsNew = LinearLayout.LayoutParams(0, WRAP_CONTENT)
                    // Views past the end of columnViewIds get no id, no stored holder and no
                    // two-line limit.
                    if (it < columnViewIds.size) {
                        maxLines = 2
                        setTag(columnViewIds[it], holder)
                        id = columnViewIds[it]
                    }
                    compoundDrawablePadding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        context.resources.displayMetrics,
                    ).toInt()
                    // For DRAWABLE_BULLET rows the first column starts with the expand icon at its
                    // end; this must run before the when below, which keeps slot 2 when it puts
                    // the bullet at the start.
                    if (viewType == 3 && it == 0) {
                        AppCompatResources.getDrawable(context, R.drawable.drawable_expand)?.apply {
                            DrawableCompat.setTint(
                                this,
                                color(R.attr.themeHeaderTextColorPrimary, context),
                            )
                        }?.let { colorDrawable ->
                            val drawables = compoundDrawables
                            setCompoundDrawablesWithIntrinsicBounds(drawables.getOrNull(0), null, colorDrawable, null)
                        }
                    }
                    when (it) {
                        0 -> {
                            gravity = Gravity.CENTER_VERTICAL
                            // The bullet is tinted 0, fully transparent, so it stays invisible
                            // until bindRowColumns applies a bulletColor.
                            AppCompatResources.getDrawable(context, R.drawable.drawable_key_value_row_bullet)
                                ?.apply {
                                    DrawableCompat.setTint(this, 0)
                                }
                                ?.mutate()
                                ?.let { colorDrawable ->
                                    val drawables = compoundDrawables
                                    setCompoundDrawablesWithIntrinsicBounds(colorDrawable, null, drawables.getOrNull(2), null)
                                }
                        }
                        else -> {
                            gravity = Gravity.CENTER
                        }
                    }
                    layoutParams = paramsNew
                    // The column views take no input, so a tap reaches the row layout, where
                    // onBindViewHolder sets the expand listener.
                    isEnabled = false
                    isFocusable = false
                    isClickable = false
                    isLongClickable = false
                    // DRAWABLE_EXPAND rows use the tag colour and cta_text_h2; all other types use
                    // the primary header colour, with cta_text_h2 when collapsed is true and
                    // cta_text_h14 otherwise.
                    if (viewType == 1) {
                        setTextColor(color(R.attr.themeTagColor, context))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.cta_text_h2))
                    } else {
                        setTextColor(color(R.attr.themeHeaderTextColorPrimary, context))
                        if (collapsed) {
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.cta_text_h2),
                            )
                        } else {
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.cta_text_h14),
                            )
                        }
                    }
                    typeface = ResourcesCompat.getFont(context, R.font.v_regular)
                    includeFontPadding = false
                },
            )
        }
    }

    override fun getGroupCount(): Int = items.size

    // Group rows (positive view types) use the group text size and no background; the children of
    // an expanded group use the smaller text on the expanded-block background; the full-span CTA row
    // holds one button.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedRowViewHolder {
        // isGroup comes from the base adapter, and its result sets both the background in
        // createRowLayout and the text size in bindColumnViews.
        val groupRow = isGroup(viewType)
        val layout = createRowLayout(parent, viewType, groupRow)
        // A CTA row holds exactly one MaterialButton as child 0, which onBindViewHolder reads back
        // with getChildAt(0).
        if (viewType == ViewType.DRAWABLE_CTA_TYPE1) {
            layout.addView(
                MaterialButton(parent.context).apply { id = View.generateViewId() },
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT),
            )
        } else {
            bindColumnViews(layout, viewType, parent.context, groupRow)
        }
        return GroupedRowViewHolder(layout)
    }

    override fun onBindViewHolder(holder: GroupedRowViewHolder, position: Int) {
        val itemPosition = getItemPosition(position)
        // Stored on the holder because the click listener below reads it at click time, so a row
        // that has moved since binding still toggles its current group.
        holder.layoutItemPosition = itemPosition
        val row = getRow(itemPosition.groupPosition)
        val childPosition = itemPosition.childPosition
        val viewType = getItemViewType(position)
        when {
            childPosition != null -> {
                // A child row binds the group's model at childPosition with the same column logic
                // as a group row, and its listener is cleared because holders are reused across
                // rows.
                bindRowColumns((row as GroupedRow).group[childPosition], holder, viewType)
                holder.itemView.setOnClickListener(null)
            }
            row is FullSpanButtonT1Row -> {
                val button = (holder.itemView as LinearLayout).getChildAt(0) as MaterialButton
                // Text and action are read from buttonUIComponent at bind and click time; a null
                // component or action makes the click do nothing.
                button.text = row.buttonUIComponent?.text
                button.setOnClickListener {
                    row.buttonUIComponent?.action?.let { buttonClickHandler.onButtonClicked(it) }
                }
            }
            else -> {
                bindRowColumns(row, holder, viewType)
                // Only a GroupedRow with at least one child is clickable: toggle's Boolean result
                // is passed on with the row's id as the new expanded state.
                if (row is GroupedRow && row.group.isNotEmpty()) {
                    holder.itemView.setOnClickListener {
                        val group = holder.layoutItemPosition.groupPosition
                        updateRowStateInSet(getRow(group).id, toggle(group))
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }
}
