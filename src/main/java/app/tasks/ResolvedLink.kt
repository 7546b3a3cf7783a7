package app.tasks

import android.net.Uri

/** Keeps only the resolved links; the source uri and web url are not stored. */
class ResolvedLink(uri: Uri?, links: ArrayList<*>?, webUrl: Uri) {
    /**
     * Null when no links were passed.
     */
    val links: List<*>? = links
}
