/*
 * Gives each thread its own Random, created on first use and reused afterwards.
 */
package app.random

import java.util.Random

internal class CachedRandomSource : RandomSource() {

    private val cache: ThreadLocal<Random> = ThreadLocal.withInitial { Random() }

    override val random: Random
        get() = cache.get()
}
