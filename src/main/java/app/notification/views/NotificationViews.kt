/*
 * Helpers for custom notification RemoteViews. getMarkupLinks builds a spanned message with an
 * optional coloured tag prefix and coloured ranges, roundCorners draws a centre-cropped bitmap
 * with rounded corners, and applyLimit puts the default image into the image slot. Colours come
 * from payload strings, and any string that fails to parse is skipped instead of raising an error.
 */
package app.notification.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import com.valbeto.notification.R
import com.valbeto.notification.model.Markup
import com.valbeto.notification.model.Tag

/*
 * The view helpers of the custom pushed-notification layouts (NotificationHelper2): the message
 * text with its coloured markups and tag, the rounded story image, and the image slot of a
 * notification whose image is not (yet) loaded.
 */

/** A colour string of the payload, or null when it is missing or badly formed. */
private fun parseColorOrNull(color: String?): Int? =
    color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

/**
 * The message with each markup's colour over its [Markup.start]..[Markup.end] range (clamped to the
 * text), after the [tag] text, if any, drawn in the tag's text and background colours.
 */
fun getMarkupLinks(context: Context, message: String, markups: List<Markup>?, tag: Tag?): CharSequence {
    val text = SpannableStringBuilder()
    val tagText = tag?.text
    if (!tagText.isNullOrBlank()) {
        // The tag is padded with a space on each side, so its background colour reaches past the
        // letters. Both spans cover everything built so far.
        text.append(" ").append(tagText).append(" ")
        parseColorOrNull(tag.bgColor)?.let {
            text.setSpan(BackgroundColorSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        parseColorOrNull(tag.textColor)?.let {
            text.setSpan(ForegroundColorSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // This space is appended after the EXCLUSIVE_EXCLUSIVE spans were set, so it stays
        // uncoloured and separates the tag from the message.
        text.append(" ")
    }
    // Markup ranges count from the start of the message, so they are shifted by the prefix length.
    // Example: tag "NEW" gives the prefix " NEW " plus one space, 6 characters, so a markup 0..4
    // colours 6..10.
    val offset = text.length
    text.append(message)
    markups?.forEach { markup ->
        val color = parseColorOrNull(markup.color) ?: return@forEach
        // end is clamped into 0..message length, then start into 0..end. For a 10-character
        // message, 8..15 becomes 8..10, while 12..5 becomes 5..5 and is skipped.
        val end = markup.end.coerceIn(0, message.length)
        val start = markup.start.coerceIn(0, end)
        if (start < end) {
            text.setSpan(ForegroundColorSpan(color), offset + start, offset + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return text
}

/** The [bitmap] scaled to cover [width] x [height] (centre crop), its corners rounded by [radius]. */
fun roundCorners(bitmap: Bitmap, width: Int, height: Int, radius: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Taking the larger ratio makes the image cover the whole target. Example: a 200x100 bitmap
    // into 100x100 gives scale max(0.5, 1) = 1, and the translate of (100 - 200) / 2 = -50 crops
    // 50 pixels from each side.
    val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    val matrix = Matrix().apply {
        setScale(scale, scale)
        postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
    }
    // The local matrix maps bitmap pixels into output coordinates, so the shader paints the
    // scaled, centred image.
    val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
    // Only the rounded rectangle is painted, so the corners outside it stay transparent in the new
    // ARGB_8888 bitmap.
    Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
    return output
}

/**
 * The image slot of a notification shown without its image: the app's default image, described by
 * the notification's limit category.
 */
fun applyLimit(views: RemoteViews, limitCategoryName: String) {
    views.setImageViewResource(R.id.result_image, R.drawable.ic_default_db)
    views.setContentDescription(R.id.result_image, limitCategoryName)
}
