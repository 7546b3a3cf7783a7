/*
 * One carousel entry: image URL or drawable, caption, optional header map.
 */
package app.carousel

import android.graphics.drawable.Drawable

data class CarouselItem(
    val imageUrl: String?,
    val imageDrawable :Drawable? = null,
    val caption: String?,
    val headers: Map<String, String>? = null,
)
