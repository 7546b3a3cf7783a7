/*
 * Carries three boolean screen options for the sub-category feed between a navigation Bundle or
 * SavedStateHandle and a typed value. toBundle and toSavedStateHandle write each flag under its
 * own string key, and fromBundle and fromSavedStateHandle read them back. When a key is absent,
 * the readers fall back to the same defaults as the constructor. The key strings must match
 * exactly across all four methods, or a round trip quietly yields defaults instead of the stored
 * flags.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsSubCategoryFeedFragmentArgs(
  val showBottomBar: Boolean = false,
  val showMiniPlayer: Boolean = true,
  val showOfferingBar: Boolean = false
) : NavArgs {
  /**
   * Writes all three flags, so fromBundle on the result gives back an equal instance; for example
   * (true, false, false) returns unchanged.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showBottomBar", this.showBottomBar)
    result.putBoolean("showMiniPlayer", this.showMiniPlayer)
    result.putBoolean("showOfferingBar", this.showOfferingBar)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showBottomBar", this.showBottomBar)
    result.set("showMiniPlayer", this.showMiniPlayer)
    result.set("showOfferingBar", this.showOfferingBar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsSubCategoryFeedFragmentArgs {
      bundle.setClassLoader(NewsSubCategoryFeedFragmentArgs::class.java.classLoader)
      val __showBottomBar : Boolean
      if (bundle.containsKey("showBottomBar")) {
        __showBottomBar = bundle.getBoolean("showBottomBar")
      } else {
        __showBottomBar = false
      }
      val __showMiniPlayer : Boolean
      // The containsKey check matters most here, because getBoolean returns false for a missing
      // key, which would override the true default.
      if (bundle.containsKey("showMiniPlayer")) {
        __showMiniPlayer = bundle.getBoolean("showMiniPlayer")
      } else {
        __showMiniPlayer = true
      }
      val __showOfferingBar : Boolean
      if (bundle.containsKey("showOfferingBar")) {
        __showOfferingBar = bundle.getBoolean("showOfferingBar")
      } else {
        __showOfferingBar = false
      }
      return NewsSubCategoryFeedFragmentArgs(__showBottomBar, __showMiniPlayer, __showOfferingBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NewsSubCategoryFeedFragmentArgs {
      // Read as nullable because a present key can hold an explicit null. That case throws, while
      // a missing key takes the default.
      val __showBottomBar : Boolean?
      if (savedStateHandle.contains("showBottomBar")) {
        __showBottomBar = savedStateHandle["showBottomBar"]
        if (__showBottomBar == null) {
          throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
        }
      } else {
        __showBottomBar = false
      }
      val __showMiniPlayer : Boolean?
      if (savedStateHandle.contains("showMiniPlayer")) {
        __showMiniPlayer = savedStateHandle["showMiniPlayer"]
        if (__showMiniPlayer == null) {
          throw IllegalArgumentException("Argument \"showMiniPlayer\" of type boolean does not support null values")
        }
      } else {
        __showMiniPlayer = true
      }
      val __showOfferingBar : Boolean?
      if (savedStateHandle.contains("showOfferingBar")) {
        __showOfferingBar = savedStateHandle["showOfferingBar"]
        if (__showOfferingBar == null) {
          throw IllegalArgumentException("Argument \"showOfferingBar\" of type boolean does not support null values")
        }
      } else {
        __showOfferingBar = false
      }
      return NewsSubCategoryFeedFragmentArgs(__showBottomBar, __showMiniPlayer, __showOfferingBar)
    }
  }
}
