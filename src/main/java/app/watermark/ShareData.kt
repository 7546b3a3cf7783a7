package app.watermark

import android.net.Uri

/**
 * Share payload; uri defaults to null when only text, URL or path is known.
 */
data class ShareData(
    val text: String,
    val imageUrl: String?,
    val filePath: String?,
    val uri: Uri? = null,
    /** The kind of share the caller names (an article share passes its tag); nothing reads it yet. */
    val shareType: String? = null,
)
