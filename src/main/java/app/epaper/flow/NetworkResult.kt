package app.epaper.flow

import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.first

/**
 * Runs a network-only resource to its end and returns its one Success or Failure (the Loading
 * that asFlow emits first is skipped).
 */
suspend fun <RequestType, ResultType> NetworkBoundResource2<RequestType, ResultType>.fetchResult(): Result<ResultType> =
    asFlow().first { it !is Loading }
