/*
 * Custom view that inflates an info layout with an action button, a lead image and a title, binds
 * them by id and shows a TrendingTopicsEvent. setData stores the event and fills the views. The
 * click listener reads that stored event at click time, so setData and setOnActionClickListener
 * can be called in either order.
 */
package com.valbeto.libraries.androidcommons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valbeto.libraries.androidcommons.R
import com.valbeto.libraries.androidcommons.databinding.LayoutInfoViewBinding as InfoViewBinding
import app.tabs.TrendingTopicsEvent
import app.util.Preconditions

class InfoView : FrameLayout {

    private val binding: InfoViewBinding

    private var data: TrendingTopicsEvent? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 0)

    init {
        // The layout is inflated unattached and then added, so its root becomes a child of this
        // FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_info_view, this, false)
        addView(root)
        binding = bind(root)
    }

    private fun bind(root: View): InfoViewBinding {
        // id follows the view currently being looked up, so the exception below names the first
        // missing one. The root must also be a LinearLayout, or the cast fails.
        var id = 2131361859
        val btnAction = ViewBindings.findChildViewById<Button>(root, 2131361859)
        if (btnAction != null) {
            id = 2131362464
            val ivLeadImage = ViewBindings.findChildViewById<ImageView>(root, 2131362464)
            if (ivLeadImage != null) {
                id = 2131363396
                val title = ViewBindings.findChildViewById<TextView>(root, 2131363396)
                if (title != null) {
                    return InfoViewBinding(root as LinearLayout, btnAction, ivLeadImage, title)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each call replaces the stored event and always hides the lead image, whatever the event
     * holds.
     */
    fun setData(data: TrendingTopicsEvent) {
        this.data = data

        with(binding) {
            (title as TextView).text = data.title
            (btnAction as Button).text = data.action

            (ivLeadImage as ImageView).visibility = View.GONE
            (title as TextView).setTextColor(Preconditions.getColorFromAttr(2130968914, context))
        }
    }

    /**
     * Passing null clears the click listener. A click that comes before any setData call hands
     * null to the listener.
     */
    fun setOnActionClickListener(listener: ((TrendingTopicsEvent?) -> Unit)?) {
        (binding.btnAction as Button).setOnClickListener(listener?.let { View.OnClickListener { _ -> it(data) } })
    }
}
