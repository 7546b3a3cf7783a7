/*
 * Settings for a text view's compound drawables. Each side takes a resource id or a Drawable, plus
 * optional padding, icon size, tint and size resources. tintColor has no default, so callers must
 * pass it even as null, and isRtlLayout is the only mutable field.
 */
package app.widget

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

data class VectorTextViewParams(

    @DrawableRes
    val drawableStartRes: Int? = null,
    @DrawableRes
    val drawableEndRes: Int? = null,
    @DrawableRes
    val drawableBottomRes: Int? = null,
    @DrawableRes
    val drawableTopRes: Int? = null,
    val drawableStart: Drawable? = null,
    val drawableEnd: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    val contentDescription: CharSequence = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    val tintColor: Int?,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null
)
