/*
 * Result state that holds data while a load goes on; data and value refer to the same object.
 */
package app.result

/**
 * Success data while loading goes on (the SuccessAndLoading state). Carries data like Success;
 * runSuspendCatching maps it and keeps this state.
 */
class CitySelectionIdle<out T>(@JvmField val data: T) : Result<T>() {
    @JvmField
    val value: T = data
}
