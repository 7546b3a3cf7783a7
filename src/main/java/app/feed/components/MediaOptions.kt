/*
 * Settings for media holders; DEFAULT auto-sizes images but has no bundle, so it never stores the
 * heights.
 */
package app.feed.components

import android.os.Bundle
import app.image2.ImageOptions

data class MediaOptions(
  val imageOptions: ImageOptions? = null,
  val autoUpdateImageSize: Boolean = true,
  val extraInfoBundle: Bundle? = null
) {
  companion object {
    val DEFAULT = MediaOptions()
  }
}
