/*
 * Fills FeatureResolver.resolvers with small ResultStore fakes whose size and contents are fixed,
 * then resolves one ConfigKey whose default is 1080L. The tests pin the selection rule. Only
 * stores that report the key as cached are consulted, the one with the smallest size wins, and a
 * cached null or no caching store falls back to the default.
 */
package app.features2

import app.database.provider.ResultStore
import app.remoteconfig.ConfigKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Remote switches read through FeatureResolver (image sizes, rewards, hybrid subscriptions). */
class FeatureResolverTest {

    private val key = object : ConfigKey {
        override fun getDefaultValue(): Any = 1080L
        override fun getKey(): String = "imageOptions_sizeLarge"
    }

    /**
     * size is what the resolver ranks stores by. isCached uses containsKey, so a key mapped to
     * null still counts as cached.
     */
    private class Store(private val size: Int, private val values: Map<String, Any?>) : ResultStore {
        override fun size(): Int = size
        override fun isCached(cfgKey: ConfigKey): Boolean = values.containsKey(cfgKey.key)
        override fun fetch(cfgKey: ConfigKey): Any? = values[cfgKey.key]
    }

    @After
    fun clear() = FeatureResolver.resolvers.clear()

    @Test
    fun withoutAStoreThatCachesTheKeyTheDefaultIsUsed() {
        FeatureResolver.resolvers.add(Store(1, mapOf("other" to 5L)))

        assertEquals(1080L, FeatureResolver.resolve(key))
    }

    @Test
    fun amongTheStoresThatCacheTheKeyTheSmallestWins() {
        // Sizes are 3, 1 and 0. The size-0 store lacks the key, so of the two that hold it, size 1
        // beats size 3 and 512 is returned, not 730.
        FeatureResolver.resolvers.add(Store(3, mapOf("imageOptions_sizeLarge" to 730L)))
        FeatureResolver.resolvers.add(Store(1, mapOf("imageOptions_sizeLarge" to 512L)))
        FeatureResolver.resolvers.add(Store(0, emptyMap()))

        assertEquals(512L, FeatureResolver.get<Long>(key))
    }

    @Test
    fun aCachedNullFallsBackToTheDefault() {
        FeatureResolver.resolvers.add(Store(1, mapOf("imageOptions_sizeLarge" to null)))

        assertEquals(1080L, FeatureResolver.resolve(key))
    }
}
