/*
 * Immutable data record for one download entry, compared by all six fields.
 */
package download

data class DownloadInfo(
    val id: Int,
    val total: Long,
    val tag: String?,
    val group: Int,
    val createdAt: Long,
    val filePath: String,
)
