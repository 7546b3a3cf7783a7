package app.random

import java.util.Random
import serialization.ValueCache

internal class CachedRandomSource : RandomSource() {

    /**
     * Each get() is served from this cache of 14 Random instances rather than building a new one
     * per call.
     */
    private val cache = ValueCache<Random>(14)

    override val random: Random
        get() = cache.get()
}
