/*
 * Logs a failed download action for one request id, with the message chosen by the result flag;
 * the error is only logged, never acted on.
 */
package download

import errors.DownloadError
import app.transport.ErrorCallback
import logging.LoggerHolder

class DownloadErrorHandler(
    val listener: Int,
    val result: Int,
) : ErrorCallback<DownloadError> {

    override fun onError(error: DownloadError) {
        // Result 0 reports a failed retry and any other value a failed cancel; both messages
        // include the listener value and the error.
        when (result) {
            0 -> {
                val logger = LoggerHolder.logger
                if (LoggerHolder.trees.size > 0) logger.log(
                    6,
                    null,
                    "FileDownloadHelper: could not retry file download for fileRequestId : $listener $error"
                )
            }

            else -> {
                val logger = LoggerHolder.logger
                if (LoggerHolder.trees.size > 0) logger.log(
                    6,
                    null,
                    "FileDownloadHelper: could not cancel file download for fileRequestId : $listener $error"
                )
            }
        }
    }

}
