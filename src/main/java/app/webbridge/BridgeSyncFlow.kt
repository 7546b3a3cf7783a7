/*
 * Runs a DeviceInfoEncoder built on the local data source as the block, on its default dispatcher.
 */
package app.webbridge

import kotlinx.coroutines.withContext

import app.userconfig6.DeviceInfoEncoder

suspend fun BaseWebBridgeViewModel.runBridgeSync() = withContext(
    baseBridgeRepository.localDataSource.defaultDispatcher,
    DeviceInfoEncoder(baseBridgeRepository.localDataSource)
)
