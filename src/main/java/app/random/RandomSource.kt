/*
 * Base for random sources: each subclass supplies the generator, and nextPercent draws from it.
 */
package app.random

import java.util.Random

/** A source of random values backed by a java.util.Random that each implementation supplies. */
internal abstract class RandomSource {
    abstract val random: Random

    /** A value in 0..99. */
    open fun nextPercent(): Int = random.nextInt(100)
}
