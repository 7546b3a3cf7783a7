/*
 * Runs a UserSelectedPrefFetcher built on the local data source as the withContext block, on its
 * default dispatcher.
 */
package app.webbridge

import kotlinx.coroutines.withContext

import app.userconfig6.UserSelectedPrefFetcher

suspend fun BaseWebBridgeViewModel.runBridgeRetry() = withContext(
    baseBridgeRepository.localDataSource.defaultDispatcher,
    UserSelectedPrefFetcher(baseBridgeRepository.localDataSource)
)
