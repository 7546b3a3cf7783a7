package flow

import kotlinx.coroutines.flow.Flow

/**
 * A kotlinx Flow, for the flow classes written in Java that implement it by this name.
 */
interface Flow2<out T> : Flow<T>
