package download

data class FileRequestOptions constructor(
    val fileUrl: String,
    val filePath: String,
    val groupId: Int = 0,
    val tag: String? = null
) {
    // Identifies a request by its URL and target path only
    @JvmField
    val hash = (31 * fileUrl.hashCode()) + filePath.hashCode()

    /**
     * Tag is excluded from hash, so tagged copies still match the original request.
     */
    fun withTag(tag: String?) = copy(tag = tag)
}
