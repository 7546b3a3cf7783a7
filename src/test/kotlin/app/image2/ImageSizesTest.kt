/*
 * Checks ImageSizes.selectImageSize against a resolver that answers only the
 * imageOptions_sizeLarge key. The stored value is rounded down to a standard width, with 1080 when
 * no value is stored and 128 as the floor.
 */
package app.image2

import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.remoteconfig.ConfigKey
import imageconfig.ImageSizeValueProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Feed images are requested at the largest standard width the remote config allows. */
class ImageSizesTest {

    /**
     * Drops every resolver, then adds one that answers only imageOptions_sizeLarge. When largest
     * is null nothing is added, so the default path is taken.
     */
    private fun configure(largest: Long?) {
        FeatureResolver.resolvers.clear()
        if (largest != null) {
            FeatureResolver.resolvers.add(object : ResultStore {
                override fun size(): Int = 0
                override fun isCached(cfgKey: ConfigKey): Boolean = cfgKey.key == "imageOptions_sizeLarge"
                override fun fetch(cfgKey: ConfigKey): Any = largest
            })
        }
    }

    @Before
    fun provide() {
        ImageSizes.provider = ImageSizeValueProvider()
    }

    @After
    fun clear() {
        FeatureResolver.resolvers.clear()
        // The provider and the resolver list are shared statics, so both are reset to keep tests
        // apart.
        ImageSizes.provider = null
    }

    @Test
    fun withoutARemoteValueTheDefaultLargeWidthIsUsed() {
        configure(null)
        assertEquals(1080, ImageSizes.selectImageSize())
    }

    @Test
    fun aValueBetweenStandardWidthsRoundsDown() {
        // There is no standard width between 730 and 1000, so 1000 rounds down to 730. 1280 is
        // itself standard and is kept as it is.
        configure(1000L)
        assertEquals(730, ImageSizes.selectImageSize())
        configure(1280L)
        assertEquals(1280, ImageSizes.selectImageSize())
    }

    @Test
    fun aValueBelowTheSmallestWidthFallsBackTo128() {
        // 100 is below every standard width, so the floor of 128 is returned.
        configure(100L)
        assertEquals(128, ImageSizes.selectImageSize())
    }
}
