/*
 * Carries five navigation arguments for the news feed view-pager host screen and converts them to
 * and from a Bundle or a SavedStateHandle, each stored under a key equal to its property name. The
 * writers store every value, and the readers rebuild an equal object from that output. When a key
 * is absent, each reader falls back to the constructor default: "App Launch" for source and true
 * for each flag. A key that is present but mapped to null throws IllegalArgumentException instead
 * of defaulting.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsFeedViewPagerHostFragmentArgs(
    val source: String = "App Launch",
    val showBottomBar: Boolean = true,
    val showMiniPlayer: Boolean = true,
    val isHome: Boolean = true,
    val showOfferingBar: Boolean = true
) : NavArgs {
    /**
     * Writes all five values, including those equal to their defaults, so fromBundle finds every
     * key on this output.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putBoolean("showBottomBar", this.showBottomBar)
        result.putBoolean("showMiniPlayer", this.showMiniPlayer)
        result.putBoolean("isHome", this.isHome)
        result.putBoolean("showOfferingBar", this.showOfferingBar)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle reads this handle back to an equal
     * object.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("source", this.source)
        result.set("showBottomBar", this.showBottomBar)
        result.set("showMiniPlayer", this.showMiniPlayer)
        result.set("isHome", this.isHome)
        result.set("showOfferingBar", this.showOfferingBar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFeedViewPagerHostFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read, since
            // Bundle uses it when unparcelling its contents.
            bundle.classLoader = NewsFeedViewPagerHostFragmentArgs::class.java.classLoader
            val source: String
            // getString alone returns null both for a missing key and for one mapped to null, so
            // containsKey separates the default case from the error case.
            if (bundle.containsKey("source")) {
                val sourceValue = bundle.getString("source")
                if (sourceValue == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
                source = sourceValue
            } else {
                source = "App Launch"
            }
            // getBoolean returns false for a missing key, so each containsKey check is what makes
            // an absent flag default to true. For example, an empty bundle yields "App Launch"
            // with all four flags true.
            return NewsFeedViewPagerHostFragmentArgs(
                source = source,
                showBottomBar = if (bundle.containsKey("showBottomBar")) bundle.getBoolean("showBottomBar")
                else true,
                showMiniPlayer = if (bundle.containsKey("showMiniPlayer")) bundle.getBoolean("showMiniPlayer") else true,
                isHome = if (bundle.containsKey("isHome")) bundle.getBoolean("isHome") else true,
                showOfferingBar = if (bundle.containsKey("showOfferingBar")) bundle.getBoolean("showOfferingBar") else true
            )
        }

        /**
         * Unlike fromBundle, a boolean key that is present but mapped to null throws here, since a
         * SavedStateHandle can hold null under any key.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            NewsFeedViewPagerHostFragmentArgs {
            val source: String
            if (savedStateHandle.contains("source")) {
                source = savedStateHandle["source"] ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
            } else {
                source = "App Launch"
            }
            val showBottomBar: Boolean
            if (savedStateHandle.contains("showBottomBar")) {
                showBottomBar = savedStateHandle["showBottomBar"] ?: throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
            } else {
                showBottomBar = true
            }
            val showMiniPlayer: Boolean
            if (savedStateHandle.contains("showMiniPlayer")) {
                showMiniPlayer = savedStateHandle["showMiniPlayer"] ?: throw IllegalArgumentException("Argument \"showMiniPlayer\" of type boolean does not support null values")
            } else {
                showMiniPlayer = true
            }
            val isHome: Boolean
            if (savedStateHandle.contains("isHome")) {
                isHome = savedStateHandle["isHome"] ?: throw IllegalArgumentException("Argument \"isHome\" of type boolean does not support null values")
            } else {
                isHome = true
            }
            val showOfferingBar: Boolean
            if (savedStateHandle.contains("showOfferingBar")) {
                showOfferingBar = savedStateHandle["showOfferingBar"] ?: throw IllegalArgumentException("Argument \"showOfferingBar\" of type boolean does not support null values")
            } else {
                showOfferingBar = true
            }
            // Positional order must match the constructor: source, showBottomBar, showMiniPlayer,
            // isHome, showOfferingBar.
            return NewsFeedViewPagerHostFragmentArgs(source, showBottomBar, showMiniPlayer, isHome,
                showOfferingBar)
        }
    }
}
