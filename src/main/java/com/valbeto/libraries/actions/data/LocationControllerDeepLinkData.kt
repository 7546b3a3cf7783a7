/*
 * Carries the location controller screen's arguments as a serializable data class. It pairs a
 * deep-link pattern, whose placeholders match its properties, with the serializer that encodes and
 * decodes them.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import app.model3.SessionBase
import bundle.BundleDecoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class LocationControllerDeepLinkData(
  val source: String,
  val skippable: Boolean = false,
  val selectedId: Long? = null,
  val openCityIfRajyaSelected: Boolean = false,
  val showGdprConsent: Boolean = false,
  val isOnboarding: Boolean = false,
) : SessionBase() {
  /**
   * Each {placeholder} spells a constructor property name exactly, so keep the two in step when
   * adding or renaming arguments.
   */
  override fun getName(): String = "dbapp://location/locationcontroller/?" +
        "source={source}&" +
        "skippable={skippable}&" +
        "selectedId={selectedId}&" +
        "openCityIfRajyaSelected={openCityIfRajyaSelected}&" +
        "showGdprConsent={showGdprConsent}&" +
        "isOnboarding={isOnboarding}"

  /**
   * Returns the plugin-generated serializer for this class, the same one fromBundle uses to
   * decode.
   */
  override fun getCache(): SerializationStrategy<*> = serializer()

  companion object {
    /** The screen's arguments read back from its destination (androidx navArgs calls this). */
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationControllerDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
  }
}
