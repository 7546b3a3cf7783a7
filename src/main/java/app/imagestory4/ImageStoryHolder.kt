/*
 * Holds an ImageStoryApiService instance in a public read-only property for callers.
 */
package app.imagestory4

class ImageStoryHolder(
    val imageStoryAPIService: ImageStoryApiService,
)
