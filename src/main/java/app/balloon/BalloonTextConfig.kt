/*
 * Holds text settings that a caller may change; each starts from a fixed default.
 */
package app.balloon

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat

class BalloonTextConfig(val context: Context) {

    var text: String = ""
    var textSize = 12f
    var textColor: Int = 0xffffffff.toInt()
    var textGravity = Gravity.CENTER

    /**
     * Overwrites the initial color with one taken from a color resource through the context.
     */
    fun resetTextColor() {
        this.textColor = ContextCompat.getColor(
            context,
            2131100564
        )
    }
}
