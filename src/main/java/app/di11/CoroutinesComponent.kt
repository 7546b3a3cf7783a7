package app.di11

/** Component that hands out the coroutine dispatchers of a feature graph. */
interface CoroutinesComponent
