/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom; nextPercent returns a value from
 * 0 through 99.
 */
package app.random.threadlocal

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {

    override val random: Random get() = ThreadLocalRandom.current()

    override fun nextPercent(): Int = ThreadLocalRandom.current().nextInt(0, 100)
}
