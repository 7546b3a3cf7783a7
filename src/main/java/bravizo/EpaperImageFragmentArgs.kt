/*
 * Holds the navigation arguments of an e-paper image page and rebuilds them from a Bundle.
 * fromBundle reads five required string keys, each of which must be present and non-null or an
 * IllegalArgumentException is thrown, then two Int keys that fall back to 0. The bundle keys are
 * snake_case while the properties are camelCase, so a rename on either side must be mirrored in
 * the key strings here.
 */
package bravizo

import android.os.Bundle
import androidx.navigation.NavArgs

data class EpaperImageFragmentArgs(
        val name: String,
        val date: String,
        val imgageUrl: String,
        val shareUrl: String,
        val shareImgUrl: String,
        val noOfPages: Int,
        val pageNumber: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpaperImageFragmentArgs {
            // The class loader is set before any read so parcelled values are resolved with this
            // class's loader.
            bundle.classLoader = EpaperImageFragmentArgs::class.java.classLoader
            // Checks run in property order, so only the first missing or null string is reported,
            // and a key present with a null value gets its own message, distinct from an absent
            // key.
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __date : String?
            if (bundle.containsKey("date")) {
                __date = bundle.getString("date")
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __imgageUrl : String?
            if (bundle.containsKey("imgage_url")) {
                __imgageUrl = bundle.getString("imgage_url")
                if (__imgageUrl == null) {
                    throw IllegalArgumentException("Argument \"imgage_url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imgage_url\" is missing and does not have an android:defaultValue")
            }
            val __shareUrl : String?
            if (bundle.containsKey("share_url")) {
                __shareUrl = bundle.getString("share_url")
                if (__shareUrl == null) {
                    throw IllegalArgumentException("Argument \"share_url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"share_url\" is missing and does not have an android:defaultValue")
            }
            val __shareImgUrl : String?
            if (bundle.containsKey("share_img_url")) {
                __shareImgUrl = bundle.getString("share_img_url")
                if (__shareImgUrl == null) {
                    throw IllegalArgumentException("Argument \"share_img_url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"share_img_url\" is missing and does not have an android:defaultValue")
            }
            val __nos : Int
            // After this branch an explicit 0 and an absent key look the same, so callers cannot
            // tell whether a page count was given.
            if (bundle.containsKey("no_of_pages")) {
                __nos = bundle.getInt("no_of_pages")
            } else {
                __nos = 0
            }
            val __pageNumber : Int
            if (bundle.containsKey("page_number")) {
                __pageNumber = bundle.getInt("page_number")
            } else {
                __pageNumber = 0
            }
            // Arguments follow the constructor's parameter order, and the five strings are known
            // non-null at this point.
            return EpaperImageFragmentArgs(__name, __date, __imgageUrl, __shareUrl, __shareImgUrl, __nos, __pageNumber)
        }
    }
}
