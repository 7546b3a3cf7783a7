/*
 * Carries the optional content id and source for an offer data request.
 */
package app.subscription4

data class OfferDataRequestParams(
	val contentId: String?,
	val source: String?,
)
