/*
 * Carries three boolean visibility flags for a navigation destination and converts them to and
 * from a Bundle or a SavedStateHandle under fixed string keys. The sender builds an instance and
 * calls toBundle or toSavedStateHandle. The receiver rebuilds it with fromBundle or
 * fromSavedStateHandle. Both readers fall back to the constructor defaults when a key is absent,
 * so keys and defaults must stay identical in all four methods.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Defaults must match the readers' fallbacks; for example, an empty Bundle yields
 * showBottomBar=false, showMiniPlayer=true, showOfferingBar=false.
 */
data class NewsFeedTrendingTopicsHostFragmentArgs(
    val showBottomBar: Boolean = false,
    val showMiniPlayer: Boolean = true,
    val showOfferingBar: Boolean = false
) : NavArgs {

    /**
     * Writes every flag, so passing the result to fromBundle returns an instance equal to this
     * one.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("showBottomBar", showBottomBar)
        putBoolean("showMiniPlayer", showMiniPlayer)
        putBoolean("showOfferingBar", showOfferingBar)
    }


    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("showBottomBar", showBottomBar)
        set("showMiniPlayer", showMiniPlayer)
        set("showOfferingBar", showOfferingBar)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFeedTrendingTopicsHostFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = NewsFeedTrendingTopicsHostFragmentArgs::class.java.classLoader
            val __showBottomBar: Boolean
            if (bundle.containsKey("showBottomBar")) {
                __showBottomBar = bundle.getBoolean("showBottomBar")
            } else {
                __showBottomBar = false
            }
            val __showMiniPlayer: Boolean
            // The containsKey check matters: getBoolean returns false for a missing key, which
            // would silently override this flag's default of true.
            if (bundle.containsKey("showMiniPlayer")) {
                __showMiniPlayer = bundle.getBoolean("showMiniPlayer")
            } else {
                __showMiniPlayer = true
            }
            val __showOfferingBar: Boolean
            if (bundle.containsKey("showOfferingBar")) {
                __showOfferingBar = bundle.getBoolean("showOfferingBar")
            } else {
                __showOfferingBar = false
            }
            return NewsFeedTrendingTopicsHostFragmentArgs(__showBottomBar, __showMiniPlayer, __showOfferingBar)
        }


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NewsFeedTrendingTopicsHostFragmentArgs {
            val __showBottomBar: Boolean?
            if (savedStateHandle.contains("showBottomBar")) {
                // A key that is present but mapped to null is rejected instead of falling back to
                // the default, because the flag cannot hold null.
                __showBottomBar = savedStateHandle["showBottomBar"]
                if (__showBottomBar == null) {
                    throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
                }
            } else {
                __showBottomBar = false
            }
            val __showMiniPlayer: Boolean?
            if (savedStateHandle.contains("showMiniPlayer")) {
                __showMiniPlayer = savedStateHandle["showMiniPlayer"]
                if (__showMiniPlayer == null) {
                    throw IllegalArgumentException("Argument \"showMiniPlayer\" of type boolean does not support null values")
                }
            } else {
                __showMiniPlayer = true
            }
            val __showOfferingBar: Boolean?
            if (savedStateHandle.contains("showOfferingBar")) {
                __showOfferingBar = savedStateHandle["showOfferingBar"]
                if (__showOfferingBar == null) {
                    throw IllegalArgumentException("Argument \"showOfferingBar\" of type boolean does not support null values")
                }
            } else {
                __showOfferingBar = false
            }
            // The null checks above let these nullable locals pass as non-null Booleans.
            return NewsFeedTrendingTopicsHostFragmentArgs(__showBottomBar, __showMiniPlayer,
                __showOfferingBar)
        }
    }
}
