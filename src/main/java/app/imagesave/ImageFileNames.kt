/*
 * Picks the MediaStore image collection URI once, by SDK level. Turns free text into file names by
 * replacing each character outside the pattern's allowed letters, digits and symbols with an
 * underscore, then appending .jpg or .pdf.
 */
package app.imagesave

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.util.regex.Pattern

object ImageFileNames {

    /** URI to the table containing images on the external volume. */
    val imageCollectionUri: Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

    fun toJpgFileName(fileName: String): String {
        // For example, "my file/1" becomes "my_file_1.jpg". The pattern is compiled again on every
        // call.
        val p = Pattern.compile("[^a-zA-Z0-9-_.]")
        val m = p.matcher(fileName)
        val jpgFileName = m.replaceAll("_") + ".jpg"
        return jpgFileName
    }

    fun toPdfFileName(fileName: String): String {
        val p = Pattern.compile("[^a-zA-Z0-9-_.]")
        val m = p.matcher(fileName)
        val pdfFileName = m.replaceAll("_") + ".pdf"
        return pdfFileName
    }
}
