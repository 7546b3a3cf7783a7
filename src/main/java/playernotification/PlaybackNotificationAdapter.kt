/*
 * Supplies the player notification's title, text, tap intent and large icon from the current media
 * metadata. Artwork comes through GlideImageCache, and the last loaded URL and bitmap are kept, so
 * repeated icon requests for the same item return the cached bitmap without another load.
 */
package playernotification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import app.image2.GlideImageCache
import com.valbeto.R

internal class PlaybackNotificationAdapter(
    private val context: Context,
    private val contentIntent: PendingIntent?,
) : PlayerNotificationManager.MediaDescriptionAdapter {

    private var cachedArtworkUrl: String? = null

    private var cachedBitmap: Bitmap? = null

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return contentIntent
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return player.mediaMetadata.albumTitle ?: ""
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return player.mediaMetadata.displayTitle ?: ""
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback,
    ): Bitmap? {
        // A null artworkUri becomes the string "null", so items without artwork still share one
        // cache key.
        val artworkUri = player.mediaMetadata.artworkUri.toString()

        // On a match the stored bitmap is returned directly and no load or callback happens.
        cachedArtworkUrl?.takeIf { it == artworkUri }?.let {
            return cachedBitmap
        }

        val glideImageCache = GlideImageCache.getInstance(context)
        // Artwork is loaded asynchronously; a placeholder icon is shown until it arrives
        glideImageCache.loadBitmap(artworkUri) { bitmap ->
            cachedArtworkUrl = artworkUri
            cachedBitmap = bitmap
            callback.onBitmap(bitmap)
        }

        // Returned on every cache miss; the callback swaps in the artwork once loadBitmap delivers
        // it.
        return BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification)
    }
}
