package app.subscription4

import app.epaper.flow.NetworkBoundResource2

/**
 * A network-only call (the lambda form of imagestory.SuspendingRemoteCall): asFlow() emits Loading,
 * then the call's answer as Success or its error as Failure.
 */
class RemoteCall<T>(private val call: suspend () -> T) : NetworkBoundResource2<T, T>() {

    override suspend fun fetchFromNetwork(): T = call()

    override suspend fun processResponse(response: T): T = response
}
