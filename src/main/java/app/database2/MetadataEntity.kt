/*
 * Holds nullable section and section-category fields, including a category listing URL.
 */
package app.database2

data class MetadataEntity(
  val sectionId: String?,
  val sectionCatId: String?,
  val sectionCatName: String?,
  val sectionCatListingUrl: String?
)
