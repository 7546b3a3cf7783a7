/*
 * Implements three separate callbacks. It prints a log message to standard output, supplies a
 * SHA-256 digest wrapped in DigestHolder, and points a MediaExtractor or MediaMetadataRetriever at
 * a region of an AssetFileDescriptor.
 */
package app.media3

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.crypto.DigestSupplier
import app.hash.DigestHolder
import app.mediasource.MediaSourceSetter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MediaSourceHelper : AdapterMessageCallback, DigestSupplier, MediaSourceSetter {
    override fun logSegment(message: LogMessage) {
        val closure = message.kind.toString()
        println("[Segment $closure ${message.message}")
    }

    override fun createDigest(): Any {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            DigestHolder(digest)
        } catch (e: NoSuchAlgorithmException) {
            // If SHA-256 is not available, the checked exception is rethrown as an unchecked
            // RuntimeException that wraps it.
            throw java.lang.RuntimeException(e)
        }
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, o: Any) {
        val afd = o as AssetFileDescriptor
        // The offset and length limit reading to the asset's own slice of the descriptor. This
        // matters when the asset lies inside a larger file.
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, o: Any) {
        val afd = o as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
}
