/*
 * Carries three boolean navigation flags for the category grid screen and converts them to and
 * from a Bundle or a SavedStateHandle. Both writers and both readers use the same three keys. A
 * key missing on read falls back to the constructor defaults: false, true, false. A round trip
 * therefore returns an equal object, and reading an empty Bundle gives
 * CategoryGridFragmentArgs(false, true, false).
 */
package com.valbeto.features.newsfeed.grid.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of CategoryGridFragment.
 */
data class CategoryGridFragmentArgs(
    val showBottomBar: Boolean = false,
    val showMiniPlayer: Boolean = true,
    val showOfferingBar: Boolean = false
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle = Bundle().apply {
        // Every flag is written here, so fromBundle never has to fall back to defaults for a
        // Bundle built by this method.
        putBoolean("showBottomBar", this@CategoryGridFragmentArgs.showBottomBar)
        putBoolean("showMiniPlayer", this@CategoryGridFragmentArgs.showMiniPlayer)
        putBoolean("showOfferingBar", this@CategoryGridFragmentArgs.showOfferingBar)
    }

    /**
     * Uses the same keys as toBundle, so every flag is present when fromSavedStateHandle reads the
     * result.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("showBottomBar", this@CategoryGridFragmentArgs.showBottomBar)
        set("showMiniPlayer", this@CategoryGridFragmentArgs.showMiniPlayer)
        set("showOfferingBar", this@CategoryGridFragmentArgs.showOfferingBar)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryGridFragmentArgs {
            // The class loader is set before any read, so unparcelling uses this class's loader.
            bundle.classLoader = CategoryGridFragmentArgs::class.java.classLoader
            val __showBottomBar : Boolean
            // containsKey tells an absent flag, which takes the default, apart from a stored
            // false.
            if (bundle.containsKey("showBottomBar")) {
                __showBottomBar = bundle.getBoolean("showBottomBar")
            } else {
                __showBottomBar = false
            }
            val __showMiniPlayer : Boolean
            if (bundle.containsKey("showMiniPlayer")) {
                __showMiniPlayer = bundle.getBoolean("showMiniPlayer")
            } else {
                // This is the only flag whose default is true, so an absent showMiniPlayer key
                // still shows the mini player.
                __showMiniPlayer = true
            }
            val __showOfferingBar : Boolean
            if (bundle.containsKey("showOfferingBar")) {
                __showOfferingBar = bundle.getBoolean("showOfferingBar")
            } else {
                __showOfferingBar = false
            }
            return CategoryGridFragmentArgs(
                showBottomBar = __showBottomBar,
                showMiniPlayer = __showMiniPlayer,
                showOfferingBar = __showOfferingBar
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryGridFragmentArgs {
            val __showBottomBar : Boolean
            // Unlike fromBundle, a key that is present but holds null throws
            // IllegalArgumentException instead of taking the default. Only an absent key falls
            // back to the default.
            if (savedStateHandle.contains("showBottomBar")) {
                __showBottomBar = savedStateHandle["showBottomBar"]
                        ?: throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
            } else {
                __showBottomBar = false
            }
            val __showMiniPlayer : Boolean
            if (savedStateHandle.contains("showMiniPlayer")) {
                __showMiniPlayer = savedStateHandle["showMiniPlayer"]
                        ?: throw IllegalArgumentException("Argument \"showMiniPlayer\" of type boolean does not support null values")
            } else {
                __showMiniPlayer = true
            }
            val __showOfferingBar : Boolean
            if (savedStateHandle.contains("showOfferingBar")) {
                __showOfferingBar = savedStateHandle["showOfferingBar"]
                        ?: throw IllegalArgumentException("Argument \"showOfferingBar\" of type boolean does not support null values")
            } else {
                __showOfferingBar = false
            }
            return CategoryGridFragmentArgs(
                showBottomBar = __showBottomBar,
                showMiniPlayer = __showMiniPlayer,
                showOfferingBar = __showOfferingBar
            )
        }
    }
}
