/*
 * The application object exposes an ImageHostDefaults through buildDefaults; cdnUrl may be null,
 * so callers must handle a missing host.
 */
package imagehost

/**
 * An application that knows the host of its image CDN; image URLs on that host get thumbnail
 * paths and the app's request headers.
 */
interface ImageHostApplication {
    val buildDefaults: ImageHostDefaults
}

/** The build's image defaults: cdnUrl is the base URL of the image CDN, null when unknown. */
class ImageHostDefaults(val cdnUrl: String?)
