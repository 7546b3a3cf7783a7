/*
 * Finds Throwable's public addSuppressed method by reflection once, when the object is first used.
 */
package reflection

import java.lang.reflect.Method

internal object SuppressedExceptionLookup {
    /**
     * Null when no public method takes exactly one Throwable.
     */
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var addSuppressed: Method? = null

        for (m in methods) {
            if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                addSuppressed = m
                break
            }
        }

        addSuppressedMethod = addSuppressed

        for (m in methods) {
            if (m.name == "getSuppressed") {
                break
            }
        }
    }
}
