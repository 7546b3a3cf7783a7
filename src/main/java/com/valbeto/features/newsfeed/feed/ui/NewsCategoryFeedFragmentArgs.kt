/*
 * Holds the navigation arguments for the category feed screen as three boolean flags. Their
 * defaults are bottom bar off, mini player on and offering bar off. They can be written to and
 * read from a Bundle or a SavedStateHandle under the same three keys. Reading back what was
 * written gives the same values. A missing key gives that flag's default.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsCategoryFeedFragmentArgs(
  val showBottomBar: Boolean = false,
  val showMiniPlayer: Boolean = true,
  val showOfferingBar: Boolean = false
) : NavArgs {
  /**
   * All three flags are always written, so a bundle made here never falls back to defaults when it
   * is read by fromBundle.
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
    fun fromBundle(bundle: Bundle): NewsCategoryFeedFragmentArgs {
      bundle.setClassLoader(NewsCategoryFeedFragmentArgs::class.java.classLoader)
      val __showBottomBar : Boolean
      // The key is checked first because getBoolean returns false for a missing key. Without the
      // check, a missing showMiniPlayer would turn off even though its default is true.
      if (bundle.containsKey("showBottomBar")) {
        __showBottomBar = bundle.getBoolean("showBottomBar")
      } else {
        __showBottomBar = false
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
      return NewsCategoryFeedFragmentArgs(__showBottomBar, __showMiniPlayer, __showOfferingBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsCategoryFeedFragmentArgs {
      // Unlike fromBundle, a key that is present but holds null throws IllegalArgumentException
      // instead of falling back to the default.
      val __showBottomBar : Boolean?
      if (savedStateHandle.contains("showBottomBar")) {
        __showBottomBar = savedStateHandle["showBottomBar"]
        if (__showBottomBar == null) {
          throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
        }
      } else {
        // An absent key takes the same default as the constructor. So an empty handle gives the
        // same result as NewsCategoryFeedFragmentArgs().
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
      return NewsCategoryFeedFragmentArgs(__showBottomBar, __showMiniPlayer, __showOfferingBar)
    }
  }
}
