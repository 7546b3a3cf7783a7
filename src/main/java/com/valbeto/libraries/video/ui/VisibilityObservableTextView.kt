/*
 * A text view that passes each visibility change to an optional listener.
 */
package com.valbeto.libraries.video.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

class VisibilityObservableTextView (context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs, 0) {

    var visibilityChangeListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(visibility)  // Trigger the callback with the current visibility state
        }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // This runs after super, so the view already has the new value. It fires on every call,
        // even when the visibility did not change.
        visibilityChangeListener?.invoke(visibility)
    }
}
