/*
 * Shorthand for the common load call, leaving both optional arguments null.
 */
package app.image2

import android.widget.ImageView

/**
 * Loads [url] into [target] with no thumbnail and no completion listener.
 */
fun ImageLoader.load(target: ImageView, url: String?, options: ImageOptions?) {
    load(target, url, options, null, null)
}
