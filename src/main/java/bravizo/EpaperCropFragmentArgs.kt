/*
 * Holds the typed navigation arguments of the e-paper crop screen. fromBundle builds them through
 * the parser, which throws if a required argument is missing.
 */
package bravizo

import android.os.Bundle
import androidx.navigation.NavArgs

public data class EpaperCropFragmentArgs(
  public val name: String,
  public val date: String,
  public val imgageUrl: String,
  public val shareUrl: String,
  public val pageTitle: String,
  public val ecode: Int,
  public val type: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EpaperCropFragmentArgs {
      return EpaperCropFragmentArgsParser.parse(bundle)
    }
  }
}
