/*
 * Builds JPEG paths for ePaper downloads in the app cache's FetchDownload/Epaper folder, joining
 * the download's fields and a URL hash with underscores.
 */
package epaper.support

import android.content.Context

class DownloadFilePaths(appContext: Context) {
    private val cacheDirPath = appContext.cacheDir.toString() + "/FetchDownload/Epaper/"

    /**
     * Builds `cacheDirPath/<type>_<date>_<title>_<cropped>_<hash>.jpg` for fetch downloads.
     */
    fun buildFilePath(
        type: Int,
        cropped: Int,
        date: String,
        title: String?,
        url: String,
    ): String {
        val hashUrl = url.hashCode()
        // A null title is written into the name as the text null.
        return cacheDirPath + type + "_" + date + "_" + title + "_" + cropped + "_" + hashUrl + ".jpg"
    }
}
