// Stand-in for Fetch2's DownloadInfo (com.tonyodev.fetch2:fetch2), which no registry serves: the
// stored record of one download. The app's own download engine keeps the status as its ordinal
// and the error as its own error value, so those two fields are untyped here.
package com.tonyodev.fetch2.database

class DownloadInfo : com.tonyodev.fetch2.Download {
    override var id: Int = 0
    var namespace: String = ""
    var url: String = ""
    override var file: String = ""
    override var group: Int = 0
    /**
     * A plain Int here; Fetch2 uses its Priority enum.
     */
    var priority: Int = 0
    var headers: Map<String, String> = mutableMapOf()
    var downloaded: Long = 0L
    override var total: Long = -1L
    var status: Int = 0
    var error: Any? = null
    /**
     * A plain Int here; Fetch2 uses its NetworkType enum.
     */
    var networkType: Int = 0
    override var created: Long = System.currentTimeMillis()
    override var tag: String? = null
    /**
     * A plain Int here; Fetch2 uses its EnqueueAction enum.
     */
    var enqueueAction: Int = 0
    var identifier: Long = 0L
    var downloadOnEnqueue: Boolean = true
    /**
     * A plain map here; Fetch2 holds an Extras object.
     */
    var extras: Map<String, String> = mutableMapOf()
    var autoRetryMaxAttempts: Int = 0
    var autoRetryAttempts: Int = 0

    /** Download progress in percent, or -1 while the total size is unknown. */
    val progress: Int
        get() = when {
            total < 1L -> -1
            downloaded >= total -> 100
            else -> (downloaded.toDouble() / total * 100).toInt()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadInfo) return false
        return id == other.id && namespace == other.namespace && url == other.url &&
            file == other.file && group == other.group && downloaded == other.downloaded &&
            total == other.total && status == other.status && tag == other.tag &&
            identifier == other.identifier
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + namespace.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + group
        return result
    }

    override fun toString(): String =
        "DownloadInfo(id=$id, namespace='$namespace', url='$url', file='$file', group=$group, " +
            "downloaded=$downloaded, total=$total, status=$status, error=$error, tag=$tag)"
}
