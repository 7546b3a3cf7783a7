// Stand-in for Fetch2's Download (com.tonyodev.fetch2:fetch2), which no registry serves: the
// read-only view of one download record (only the members the app reads).
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val file: String
    val group: Int
    val total: Long
    val created: Long
    val tag: String?
}
