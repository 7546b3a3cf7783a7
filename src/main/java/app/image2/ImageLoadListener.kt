/*
 * Turns Glide's request callbacks into one Result<Unit> callback. A failure wraps the
 * GlideException, which may be null, in CitySelectionErrorMessage; a success reports Unit. Both
 * return false, so Glide still puts the resource or error drawable into the target itself.
 */
package app.image2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import download.CitySelectionErrorMessage
import app.result.Failure
import app.result.Result
import app.result.Success

class ImageLoadListener(
    private val callback: (Result<Unit>) -> Unit
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback(Failure(CitySelectionErrorMessage(e)))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback(Success(Unit))
        return false
    }
}
