/*
 * Runs a UserConfigLoader built on the local data source as the block, on its default dispatcher.
 */
package app.webbridge

import kotlinx.coroutines.withContext

import app.userconfig6.UserConfigLoader

suspend fun BaseWebBridgeViewModel.runBridgeRefresh() = withContext(
    baseBridgeRepository.localDataSource.defaultDispatcher,
    UserConfigLoader(baseBridgeRepository.localDataSource)
)
