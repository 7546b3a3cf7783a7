/*
 * Checks how GlideImageCache rewrites image URLs, under a Robolectric application whose build
 * defaults name the CDN host. A URL on that host with a nonzero size gets thumb/WxH inserted after
 * the host. A zero size, or any other host, leaves the URL as given.
 */
package app.image2

import android.app.Application
import imagehost.ImageHostApplication
import imagehost.ImageHostDefaults
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app whose CDN host the image cache asks thumbnails of. */
class CdnHostApplication : Application(), ImageHostApplication {
    /**
     * Image URLs on this host are the only ones the tests expect to be rewritten.
     */
    override val buildDefaults = ImageHostDefaults("https://cdn.example.com")
}

/** Feed and story images: CDN images are requested at the size the view needs, as thumb/WxH. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CdnHostApplication::class)
class GlideImageCacheTest {

    private val cache = GlideImageCache(RuntimeEnvironment.getApplication())

    @Test
    fun cdnImageIsAskedAtTheRequestedSize() {
        // Only one side needs to be nonzero: a height of 0 with width 256 is still rewritten, and
        // 256x0 is kept in the path.
        assertEquals(
            "https://cdn.example.com/thumb/256x0/a/b.jpg",
            cache.buildThumbnailUrl(256, 0, "https://cdn.example.com/a/b.jpg"),
        )
    }

    @Test
    fun cdnImageWithoutSizeAndOtherHostsAreLeftAsGiven() {
        // Width and height both 0 counts as no size, so even a CDN URL comes back unchanged.
        assertEquals("https://cdn.example.com/a/b.jpg", cache.buildThumbnailUrl(0, 0, "https://cdn.example.com/a/b.jpg"))
        assertEquals("https://other.example.org/a/b.jpg", cache.buildThumbnailUrl(300, 200, "https://other.example.org/a/b.jpg"))
    }
}
