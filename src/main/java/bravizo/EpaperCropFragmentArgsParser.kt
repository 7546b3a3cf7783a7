/*
 * Reads the crop screen's arguments from a Bundle and turns each missing or null required value
 * into an IllegalArgumentException that names the argument.
 */
package bravizo

import android.os.Bundle

internal object EpaperCropFragmentArgsParser {
    fun parse(bundle: Bundle): EpaperCropFragmentArgs {
        // Setting the class loader before the first read lets the Bundle unpack its values with
        // this module's classes.
        bundle.classLoader = EpaperCropFragmentArgs::class.java.classLoader
        // All five string arguments follow one rule: an absent key and a key holding null both
        // fail, each with its own message.
        val name = if (bundle.containsKey("name")) {
            bundle.getString("name") ?: throw IllegalArgumentException(
                "Argument \"name\" is marked as non-null but was passed a null value.",
            )
        } else {
            throw IllegalArgumentException(
                "Required argument \"name\" is missing and does not have an android:defaultValue",
            )
        }
        val date = if (bundle.containsKey("date")) {
            bundle.getString("date") ?: throw IllegalArgumentException(
                "Argument \"date\" is marked as non-null but was passed a null value.",
            )
        } else {
            throw IllegalArgumentException(
                "Required argument \"date\" is missing and does not have an android:defaultValue",
            )
        }
        // Callers must store the image URL under the key imgage_url for this read to succeed.
        val imageUrl = if (bundle.containsKey("imgage_url")) {
            bundle.getString("imgage_url") ?: throw IllegalArgumentException(
                "Argument \"imgage_url\" is marked as non-null but was passed a null value.",
            )
        } else {
            throw IllegalArgumentException(
                "Required argument \"imgage_url\" is missing and does not have an android:defaultValue",
            )
        }
        val shareUrl = if (bundle.containsKey("share_url")) {
            bundle.getString("share_url") ?: throw IllegalArgumentException(
                "Argument \"share_url\" is marked as non-null but was passed a null value.",
            )
        } else {
            throw IllegalArgumentException(
                "Required argument \"share_url\" is missing and does not have an android:defaultValue",
            )
        }
        val pageTitle = if (bundle.containsKey("page_title")) {
            bundle.getString("page_title") ?: throw IllegalArgumentException(
                "Argument \"page_title\" is marked as non-null but was passed a null value.",
            )
        } else {
            throw IllegalArgumentException(
                "Required argument \"page_title\" is missing and does not have an android:defaultValue",
            )
        }
        // type is the only optional argument and defaults to 1 when absent. When present, getInt
        // returns 0 if the stored value is not an int.
        val type = if (bundle.containsKey("type")) bundle.getInt("type") else 1
        // ecode is required but, as an Int, has no null case, so only an absent key fails.
        val ecode = if (bundle.containsKey("ecode")) {
            bundle.getInt("ecode")
        } else {
            throw IllegalArgumentException(
                "Required argument \"ecode\" is missing and does not have an android:defaultValue",
            )
        }
        // The constructor takes ecode before type, the reverse of the order they are read.
        return EpaperCropFragmentArgs(name, date, imageUrl, shareUrl, pageTitle, ecode, type)
    }
}
