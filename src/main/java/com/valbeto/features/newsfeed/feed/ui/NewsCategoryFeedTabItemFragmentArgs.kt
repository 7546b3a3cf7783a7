/*
 * Holds the navigation arguments for the category tab-item screen. It uses the same three keys and
 * the same Bundle and SavedStateHandle round trip as the category feed arguments. Here, however,
 * showBottomBar defaults to true, so both the bottom bar and the mini player are on unless the
 * arguments say otherwise.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsCategoryFeedTabItemFragmentArgs(
  val showBottomBar: Boolean = true,
  val showMiniPlayer: Boolean = true,
  val showOfferingBar: Boolean = false
) : NavArgs {
  /**
   * Every flag is written, even when it equals its default, so fromBundle reads back exactly these
   * values.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showBottomBar", this.showBottomBar)
    result.putBoolean("showMiniPlayer", this.showMiniPlayer)
    result.putBoolean("showOfferingBar", this.showOfferingBar)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showBottomBar", this.showBottomBar)
    result.set("showMiniPlayer", this.showMiniPlayer)
    result.set("showOfferingBar", this.showOfferingBar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsCategoryFeedTabItemFragmentArgs {
      bundle.setClassLoader(NewsCategoryFeedTabItemFragmentArgs::class.java.classLoader)
      val __showBottomBar : Boolean
      // The key is checked before getBoolean because a missing key reads as false. Here that
      // matters for both showBottomBar and showMiniPlayer, since both default to true.
      if (bundle.containsKey("showBottomBar")) {
        __showBottomBar = bundle.getBoolean("showBottomBar")
      } else {
        __showBottomBar = true
      }
      val __showMiniPlayer : Boolean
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
      return NewsCategoryFeedTabItemFragmentArgs(__showBottomBar, __showMiniPlayer,
          __showOfferingBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NewsCategoryFeedTabItemFragmentArgs {
      // A key that is present but holds null throws IllegalArgumentException. Only an absent key
      // falls back to the default.
      val __showBottomBar : Boolean?
      if (savedStateHandle.contains("showBottomBar")) {
        __showBottomBar = savedStateHandle["showBottomBar"]
        if (__showBottomBar == null) {
          throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
        }
      } else {
        // This default matches the constructor, so fromSavedStateHandle(SavedStateHandle()) equals
        // NewsCategoryFeedTabItemFragmentArgs().
        __showBottomBar = true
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
      return NewsCategoryFeedTabItemFragmentArgs(__showBottomBar, __showMiniPlayer,
          __showOfferingBar)
    }
  }
}
