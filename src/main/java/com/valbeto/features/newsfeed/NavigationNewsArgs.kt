/*
 * Carries one navigation argument, source, which defaults to "App Launch", and converts it to and
 * from a Bundle or a SavedStateHandle under the key "source". Both readers follow the same rules:
 * a missing key gives the default, and a key that holds null throws.
 */
package com.valbeto.features.newsfeed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NavigationNewsArgs(
    val source: String = "App Launch",

    ) : NavArgs {
    /**
     * Writes source under the key that fromBundle reads, so toBundle followed by fromBundle gives
     * back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)

        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, and fromSavedStateHandle reads back the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["source"] = this.source
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationNewsArgs {
            // Gives the bundle this class's loader before anything is read from it.
            bundle.classLoader = NavigationNewsArgs::class.java.classLoader
            val `__newsfeed_itemSource_highLevelCategories`: String?
            if (bundle.containsKey("source")) {
                `__newsfeed_itemSource_highLevelCategories` = bundle.getString("source")
                // A key that is present but holds null is rejected rather than replaced by the
                // default, because only a missing key falls back.
                if (`__newsfeed_itemSource_highLevelCategories` == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                `__newsfeed_itemSource_highLevelCategories` = "App Launch"
            }

            return NavigationNewsArgs(`__newsfeed_itemSource_highLevelCategories`)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NavigationNewsArgs {
            val `__newsfeed_itemSource_highLevelCategories`: String?
            if (savedStateHandle.contains("source")) {
                `__newsfeed_itemSource_highLevelCategories` = savedStateHandle["source"]
                // Same rule as fromBundle: a present null throws, while an absent key gets "App
                // Launch".
                if (`__newsfeed_itemSource_highLevelCategories` == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
                }
            } else {
                `__newsfeed_itemSource_highLevelCategories` = "App Launch"
            }

            return NavigationNewsArgs(`__newsfeed_itemSource_highLevelCategories`)
        }
    }
}
