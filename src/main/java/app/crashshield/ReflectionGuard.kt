/*
 * Forwards to CrashShieldHandler as static calls. isCrashing is the same check as isShielded, and
 * handleThrowable is the same call as recordCrash, so each pair of names behaves the same way.
 */
package app.crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Crash shield of the Facebook SDK (CrashShieldHandler): code skips an object (or class) that
 * crashed before and hands a new crash to the shield instead of throwing it.
 */
object ReflectionGuard {

    @JvmStatic
    fun isShielded(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun isCrashing(target: Any): Boolean = isShielded(target)

    @JvmStatic
    fun recordCrash(target: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, target)

    @JvmStatic
    fun handleThrowable(target: Any, t: Throwable) = recordCrash(target, t)
}
